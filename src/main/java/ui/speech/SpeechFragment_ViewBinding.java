/*
 * ButterKnife view binding for SpeechFragment. The constructor looks up each of the nine annotated
 * views by id under the given root view and assigns them directly to the fragment's
 * package-private fields. unbind clears the same fields, so the fragment no longer holds
 * references to its views.
 */
package ui.speech;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import robj.readit.tomefree.R;

public class SpeechFragment_ViewBinding implements Unbinder {
  private SpeechFragment target;

  public SpeechFragment_ViewBinding(SpeechFragment target, View source) {
    this.target = target;

    // Each lookup fails when the view is missing or has the wrong type, and the quoted field
    // description is passed along for the error message.
    target.spSpeechLanguage = Utils.findRequiredViewAsType(source, R.id.sp_speech_language, "field 'spSpeechLanguage'", TextView.class);
    target.seekSpeechSpeed = Utils.findRequiredViewAsType(source, R.id.seek_speech_speed, "field 'seekSpeechSpeed'", SeekBar.class);
    target.seekSpeechPitch = Utils.findRequiredViewAsType(source, R.id.seek_speech_pitch, "field 'seekSpeechPitch'", SeekBar.class);
    target.seekSpeechVolume = Utils.findRequiredViewAsType(source, R.id.seek_speech_volume, "field 'seekSpeechVolume'", SeekBar.class);
    target.seekSpeechSpeedTitle = Utils.findRequiredViewAsType(source, R.id.seek_speech_speed_title, "field 'seekSpeechSpeedTitle'", TextView.class);
    target.seekSpeechPitchTitle = Utils.findRequiredViewAsType(source, R.id.seek_speech_pitch_title, "field 'seekSpeechPitchTitle'", TextView.class);
    target.seekSpeechVolumeTitle = Utils.findRequiredViewAsType(source, R.id.seek_speech_volume_title, "field 'seekSpeechVolumeTitle'", TextView.class);
    target.spVoiceLanguage = Utils.findRequiredViewAsType(source, R.id.sp_voice_language, "field 'spVoiceLanguage'", TextView.class);
    target.spVoiceEngine = Utils.findRequiredViewAsType(source, R.id.sp_voice_engine, "field 'spVoiceEngine'", Spinner.class);
  }

  @Override
  public void unbind() {
    SpeechFragment target = this.target;
    // A second call to unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are cleared, so any later call to unbind is rejected.
    this.target = null;

    // Every field that the constructor assigned is set back to null here, in the same order.
    target.spSpeechLanguage = null;
    target.seekSpeechSpeed = null;
    target.seekSpeechPitch = null;
    target.seekSpeechVolume = null;
    target.seekSpeechSpeedTitle = null;
    target.seekSpeechPitchTitle = null;
    target.seekSpeechVolumeTitle = null;
    target.spVoiceLanguage = null;
    target.spVoiceEngine = null;
  }
}
