/*
 * Holds every view of the profile settings layout as a final, non-null field. These are the switch
 * that turns the profile on, a checkbox for each reading option, two spinners for announcement
 * delay and repeat, and the scroll view, container, progress bar, tellMeMore text and test button.
 * A subclass passes the views in through the constructor, whose parameters follow the field order.
 * The FragmentProfileBinding base receives only the component, the root and the local field count.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import robj.readit.tomefree.databinding.FragmentProfileBinding;

/**
 * Base binding for the profile settings layout (fragment_profile): it holds the layout's views,
 * which come in the order of their ids.
 */
public abstract class SettingsBaseBinding extends FragmentProfileBinding {
  @NonNull
  public final TextView bluetoothVoiceReplyFixLabel;

  @NonNull
  public final CheckBox cbAskToRead;

  @NonNull
  public final CheckBox cbAskToReadAlways;

  @NonNull
  public final CheckBox cbAskToReadPrivacy;

  @NonNull
  public final CheckBox cbBluetoothVoiceReplyFix;

  @NonNull
  public final CheckBox cbBtSco;

  @NonNull
  public final CheckBox cbCancelButton;

  /**
   * This is the only SwitchCompat among the options; every other option is a CheckBox.
   */
  @NonNull
  public final SwitchCompat cbEnabled;

  @NonNull
  public final CheckBox cbHideIcon;

  @NonNull
  public final CheckBox cbIgnoreDND;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final CheckBox cbScreenOnButton;

  @NonNull
  public final CheckBox cbSpeakerFix;

  @NonNull
  public final CheckBox cbTranslate;

  @NonNull
  public final CheckBox cbVoiceReply;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scrGeneral;

  /**
   * The two spinners are the only Spinner fields. This class stores them but sets neither their
   * items nor their selection.
   */
  @NonNull
  public final Spinner spDelayAnnouncement;

  @NonNull
  public final Spinner spRepeatAnnouncement;

  @NonNull
  public final TextView tellMeMore;

  @NonNull
  public final Button testProfileBtn;

  /**
   * Parameters arrive in field order, which is alphabetical by id. A subclass that swaps two of
   * the same type, such as two CheckBoxes, would still compile but would put the wrong view in
   * each field.
   */
  protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bluetoothVoiceReplyFixLabel,
      CheckBox cbAskToRead,
      CheckBox cbAskToReadAlways,
      CheckBox cbAskToReadPrivacy,
      CheckBox cbBluetoothVoiceReplyFix,
      CheckBox cbBtSco,
      CheckBox cbCancelButton,
      SwitchCompat cbEnabled,
      CheckBox cbHideIcon,
      CheckBox cbIgnoreDND,
      CheckBox cbPrivacy,
      CheckBox cbScreenOnButton,
      CheckBox cbSpeakerFix,
      CheckBox cbTranslate,
      CheckBox cbVoiceReply,
      LinearLayout container,
      ProgressBar progress,
      ScrollView scrGeneral,
      Spinner spDelayAnnouncement,
      Spinner spRepeatAnnouncement,
      TextView tellMeMore,
      Button testProfileBtn) {
    // Only the three base arguments go up to the base class; the views are stored here after the
    // base is built.
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothVoiceReplyFixLabel = bluetoothVoiceReplyFixLabel;
    this.cbAskToRead = cbAskToRead;
    this.cbAskToReadAlways = cbAskToReadAlways;
    this.cbAskToReadPrivacy = cbAskToReadPrivacy;
    this.cbBluetoothVoiceReplyFix = cbBluetoothVoiceReplyFix;
    this.cbBtSco = cbBtSco;
    this.cbCancelButton = cbCancelButton;
    this.cbEnabled = cbEnabled;
    this.cbHideIcon = cbHideIcon;
    this.cbIgnoreDND = cbIgnoreDND;
    this.cbPrivacy = cbPrivacy;
    this.cbScreenOnButton = cbScreenOnButton;
    this.cbSpeakerFix = cbSpeakerFix;
    this.cbTranslate = cbTranslate;
    this.cbVoiceReply = cbVoiceReply;
    this.container = container;
    this.progress = progress;
    this.scrGeneral = scrGeneral;
    this.spDelayAnnouncement = spDelayAnnouncement;
    this.spRepeatAnnouncement = spRepeatAnnouncement;
    this.tellMeMore = tellMeMore;
    this.testProfileBtn = testProfileBtn;
  }
}
