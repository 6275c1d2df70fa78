/*
 * Base for a device row binding. It keeps an icon and a text view, set once by the constructor,
 * and a @Bindable DeviceItem model. Subclasses such as ProfileItemBinding store and render that
 * model through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.profile_create.devicepicker.DeviceItem;

public abstract class ProfileItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  protected DeviceItem model;

  protected ProfileItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.textView = textView;
  }

  public abstract void setModel(DeviceItem model);
}
