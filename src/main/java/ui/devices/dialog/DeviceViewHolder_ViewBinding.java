/*
 * Looks up a DeviceViewHolder's icon and title views under a root view and nulls them on unbind.
 * Construction fails at once if either view is missing or of another type.
 */
package ui.devices.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeviceViewHolder_ViewBinding implements Unbinder {
  private DeviceViewHolder target;

  @UiThread
  public DeviceViewHolder_ViewBinding(DeviceViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw instead of silently running again.
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
