package managers.audiofocus

import android.content.Context
import android.media.AudioManager

/** Requests and abandons audio focus; Koin picks the subclass for the device's API level. */
abstract class AudioFocusController(context: Context) {

  protected val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

  abstract fun requestFocus(onFocusChangeListener: AudioManager.OnAudioFocusChangeListener, streamType: Int): AudioFocusRequest2<Any?>

  abstract fun abandonFocus(audioFocusToken: AudioFocusRequest2<Any?>)
}

/** A focus request: the token that abandons it, and the result of requesting it. */
class AudioFocusRequest2<T>(val token: T, private val result: Int) {

  fun requestResult(): Int = result
}
