/*
 * Base for a card binding. It holds four check boxes, a rounded image and a title, all fixed by
 * the constructor, plus two @Bindable Contact variables, leftItem and rightItem. Subclasses must
 * implement the two setters for those contacts. Nothing in this class reads the contacts itself.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import models.Contact;
import ui.views.RoundedImageView;

public abstract class ItemCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox firstCheck;

  @NonNull
  public final CheckBox secondCheck;

  @NonNull
  public final CheckBox thirdCheck;

  @NonNull
  public final CheckBox fourthCheck;

  @NonNull
  public final RoundedImageView cardImage;

  @NonNull
  public final TextView cardTitle;

  @Bindable
  protected Contact leftItem;

  @Bindable
  protected Contact rightItem;

  protected ItemCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox firstCheck, CheckBox secondCheck, CheckBox thirdCheck, CheckBox fourthCheck,
      RoundedImageView cardImage, TextView cardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheck = firstCheck;
    this.secondCheck = secondCheck;
    this.thirdCheck = thirdCheck;
    this.fourthCheck = fourthCheck;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
  }

  public abstract void setLeftItem(Contact leftItem);

  public abstract void setRightItem(Contact rightItem);
}
