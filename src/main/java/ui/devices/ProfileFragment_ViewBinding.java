/*
 * Connects the @BindView fields of ProfileFragment to views in its inflated layout, and later
 * clears them. The constructor looks up one view per field by resource id and casts it to the
 * field's type. The field-name string appears only in the error ButterKnife raises when a view is
 * missing or has another type. unbind nulls every field so the fragment keeps no view references
 * once its view is gone. The fragment is held in target between the two calls, and unbind may run
 * only once.
 */
package ui.devices;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import robj.readit.tomefree.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Must run on the main thread with the fully inflated view. A missing required view stops
   * binding with an exception, leaving the fields after it unset.
   */
  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.testProfile = Utils.findRequiredViewAsType(source, R.id.test_device_profile,
        "field 'testProfile'", Button.class);
    target.cbEnabled = Utils.findRequiredViewAsType(source, R.id.cbEnabled,
        "field 'cbEnabled'", SwitchCompat.class);
    target.cbLowerVolume = Utils.findRequiredViewAsType(source, R.id.cbLowerVolume,
        "field 'cbLowerVolume'", CheckBox.class);
    target.cbTranslate = Utils.findRequiredViewAsType(source, R.id.cbTranslate,
        "field 'cbTranslate'", CheckBox.class);
    target.cbHideIcon = Utils.findRequiredViewAsType(source, R.id.cbHideIcon,
        "field 'cbHideIcon'", CheckBox.class);
    target.cbMusicStream = Utils.findRequiredViewAsType(source, R.id.cbMusicStream,
        "field 'cbMusicStream'", CheckBox.class);
    target.cbRingtoneStream = Utils.findRequiredViewAsType(source, R.id.cbRingtoneStream,
        "field 'cbRingtoneStream'", CheckBox.class);
    target.cbSpeakerFix = Utils.findRequiredViewAsType(source, R.id.cbSpeakerFix,
        "field 'cbSpeakerFix'", CheckBox.class);
    target.cbBtSco = Utils.findRequiredViewAsType(source, R.id.cbBtSco,
        "field 'cbBtSco'", CheckBox.class);
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cbPrivacy,
        "field 'cbPrivacy'", CheckBox.class);
    target.cbAskToRead = Utils.findRequiredViewAsType(source, R.id.cbAskToRead,
        "field 'cbAskToRead'", CheckBox.class);
    target.cbAskToReadAlways = Utils.findRequiredViewAsType(source, R.id.cbAskToReadAlways,
        "field 'cbAskToReadAlways'", CheckBox.class);
    target.cbAskToReadPrivacy = Utils.findRequiredViewAsType(source, R.id.cbAskToReadPrivacy,
        "field 'cbAskToReadPrivacy'", CheckBox.class);
    target.cbPriority = Utils.findRequiredViewAsType(source, R.id.cbPriority,
        "field 'cbPriority'", CheckBox.class);
    target.cbCancelButton = Utils.findRequiredViewAsType(source, R.id.cbCancelButton,
        "field 'cbCancelButton'", CheckBox.class);
    target.cbScreenOnButton = Utils.findRequiredViewAsType(source, R.id.cbScreenOnButton,
        "field 'cbScreenOnButton'", CheckBox.class);
    target.cbVoiceReply = Utils.findRequiredViewAsType(source, R.id.cbVoiceReply,
        "field 'cbVoiceReply'", CheckBox.class);
    target.cbBluetoothVoiceReplyFix = Utils.findRequiredViewAsType(source, R.id.cbBluetoothVoiceReplyFix,
        "field 'cbBluetoothVoiceReplyFix'", CheckBox.class);
    target.tellMeMore = Utils.findRequiredViewAsType(source, R.id.voiceReplyMore,
        "field 'tellMeMore'", TextView.class);
    target.bluetoothVoiceReplyFixLabel = Utils.findRequiredViewAsType(source, R.id.bluetoothVoiceReplyFixLabel,
        "field 'bluetoothVoiceReplyFixLabel'", TextView.class);
    target.repeat_announcements = Utils.findRequiredViewAsType(source, R.id.sp_repeat_announcement,
        "field 'repeat_announcements'", Spinner.class);
    target.delay_announcements = Utils.findRequiredViewAsType(source, R.id.sp_delay_announcement,
        "field 'delay_announcements'", Spinner.class);
  }

  /**
   * Subclasses that override unbind must call this version so the fields are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call fails with
    // IllegalStateException instead of clearing the fields again.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testProfile = null;
    target.cbEnabled = null;
    target.cbLowerVolume = null;
    target.cbTranslate = null;
    target.cbHideIcon = null;
    target.cbMusicStream = null;
    target.cbRingtoneStream = null;
    target.cbSpeakerFix = null;
    target.cbBtSco = null;
    target.cbPrivacy = null;
    target.cbAskToRead = null;
    target.cbAskToReadAlways = null;
    target.cbAskToReadPrivacy = null;
    target.cbPriority = null;
    target.cbCancelButton = null;
    target.cbScreenOnButton = null;
    target.cbVoiceReply = null;
    target.cbBluetoothVoiceReplyFix = null;
    target.tellMeMore = null;
    target.bluetoothVoiceReplyFixLabel = null;
    target.repeat_announcements = null;
    target.delay_announcements = null;
  }
}
