/*
 * Requests and abandons audio focus with the AudioFocusRequest API, asking for exclusive transient
 * focus for assistant speech on the given stream. requestFocus returns the built request as the
 * token, and abandonFocus needs that same token to release focus.
 */
package managers.audiofocus

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

class OreoAudioFocusManager(context: Context) : AudioFocusController(context) {

  override fun requestFocus(onFocusChangeListener: AudioManager.OnAudioFocusChangeListener, streamType: Int): AudioFocusRequest2<Any?> {
    val audioFocusToken = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
      .setAudioAttributes(AudioAttributes.Builder()
        .setLegacyStreamType(streamType)
        .setUsage(AudioAttributes.USAGE_ASSISTANT)
        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
        .build())
      .setOnAudioFocusChangeListener(onFocusChangeListener)
      .build()

    val result = audioManager.requestAudioFocus(audioFocusToken)
    return AudioFocusRequest2<Any?>(audioFocusToken, result)
  }

  /**
   * A token made by LegacyAudioFocusManager holds a listener, not an AudioFocusRequest, so it
   * would fail this cast.
   */
  override fun abandonFocus(audioFocusToken: AudioFocusRequest2<Any?>) {
    audioManager.abandonAudioFocusRequest(audioFocusToken.token as AudioFocusRequest)
  }
}
