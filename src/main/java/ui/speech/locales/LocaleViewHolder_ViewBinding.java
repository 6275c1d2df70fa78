/*
 * Fills LocaleViewHolder's icon and title fields from the row view by id, failing if either view
 * is missing, and clears them again on unbind.
 */
package ui.speech.locales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LocaleViewHolder_ViewBinding implements Unbinder {
  private LocaleViewHolder target;

  public LocaleViewHolder_ViewBinding(LocaleViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    LocaleViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
