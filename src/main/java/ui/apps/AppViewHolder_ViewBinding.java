/*
 * Binds an AppViewHolder's seven widget fields to views under a root view and clears them on
 * unbind. The constructor looks up every view at once, so a missing id or a wrong widget type
 * fails at creation. unbind may then run only once, and it leaves all seven fields null.
 */
package ui.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, which marks the bindings as cleared.
   */
  private AppViewHolder target;

  @UiThread
  public AppViewHolder_ViewBinding(AppViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a field label, which appears in the error when the view is absent or of
    // another class.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, robj.readit.tomefree.R.id.name, "field 'name'", TextView.class);
    target.offOn = Utils.findRequiredViewAsType(source, robj.readit.tomefree.R.id.off_on, "field 'offOn'", CheckBox.class);
    target.expanded = Utils.findRequiredViewAsType(source, robj.readit.tomefree.R.id.extended, "field 'expanded'", CheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CheckBox.class);
    target.privacy = Utils.findRequiredViewAsType(source, robj.readit.tomefree.R.id.privacy, "field 'privacy'", CheckBox.class);
    target.priority = Utils.findRequiredViewAsType(source, robj.readit.tomefree.R.id.priority, "field 'priority'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.offOn = null;
    target.expanded = null;
    target.title = null;
    target.privacy = null;
    target.priority = null;
  }
}
