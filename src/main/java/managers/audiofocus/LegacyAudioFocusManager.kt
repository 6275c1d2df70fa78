/*
 * Requests and abandons transient audio focus through the deprecated listener-based AudioManager
 * calls, asking for AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK so other audio may keep playing at a lower
 * volume.
 */
package managers.audiofocus

import android.content.Context
import android.media.AudioManager

class LegacyAudioFocusManager(context: Context) : AudioFocusController(context) {

  override fun requestFocus(onFocusChangeListener: AudioManager.OnAudioFocusChangeListener, streamType: Int): AudioFocusRequest2<Any?> {
    @Suppress("DEPRECATION")
    val requestResult = audioManager.requestAudioFocus(onFocusChangeListener, streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
    return AudioFocusRequest2<Any?>(onFocusChangeListener, requestResult)
  }

  /**
   * The token must be the listener that requestFocus wrapped; anything else fails the cast.
   */
  override fun abandonFocus(audioFocusToken: AudioFocusRequest2<Any?>) {
    @Suppress("DEPRECATION")
    audioManager.abandonAudioFocus(audioFocusToken.token as AudioManager.OnAudioFocusChangeListener)
  }
}
