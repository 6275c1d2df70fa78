/*
 * Binds a PermissionViewHolder's name text view from a root view and clears it on unbind, which
 * may be called only once.
 */
package ui.permissions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import robj.readit.tomefree.R;

public class PermissionViewHolder_ViewBinding implements Unbinder {
  private PermissionViewHolder target;

  @UiThread
  public PermissionViewHolder_ViewBinding(PermissionViewHolder target, View source) {
    this.target = target;

    // The id is resolved against the app's own R class. Construction fails if the id is absent or
    // the view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
