/*
 * Base for a settings row binding. It holds seven views fixed by the constructor and three
 * @Bindable variables: a row-level enabled flag, an index and an App model. Subclasses such as
 * AnnouncementItemBinding implement the three setters, which store the value, mark a dirty bit and
 * request a rebind. Their executeBindings then reads these protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import models.App;

public abstract class SettingsItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox enabledCheckBox;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final CheckBox fourthCheckBox;

  @NonNull
  public final CheckBox fifthCheckBox;

  /**
   * Separate from model.isEnabled(). In AnnouncementItemBinding this flag fades and disables the
   * row, while the model's own enabled flag sets enabledCheckBox's checked state.
   */
  @Bindable
  protected boolean enabled;

  /**
   * In AnnouncementItemBinding this index is passed to model.getIcon along with the root view's
   * context.
   */
  @Bindable
  protected int index;

  @Bindable
  protected App model;

  protected SettingsItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox enabledCheckBox, ImageView iconImage, TextView titleText, CheckBox secondCheckBox,
      CheckBox thirdCheckBox, CheckBox fourthCheckBox, CheckBox fifthCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enabledCheckBox = enabledCheckBox;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.fifthCheckBox = fifthCheckBox;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setIndex(int index);

  public abstract void setModel(App model);
}
