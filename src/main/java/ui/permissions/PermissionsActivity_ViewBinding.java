/*
 * Links the activity's view fields to the views in its layout and clears them again. The
 * constructor looks up each required view by id and type and stores it in the matching activity
 * field. unbind sets those fields to null and forgets the activity, so a second unbind throws.
 */
package ui.permissions;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import robj.readit.tomefree.R;

public class PermissionsActivity_ViewBinding implements Unbinder {
  private PermissionsActivity target;

  public PermissionsActivity_ViewBinding(PermissionsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.permissions_title, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancel'", Button.class);
  }

  @Override
  public void unbind() {
    PermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list = null;
    target.next = null;
    target.cancel = null;
  }
}
