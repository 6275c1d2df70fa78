/*
 * Binds the swAction view from the source view into EditActivity.enabled after the base binding
 * runs; unbind clears it.
 */
package tasker;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import robj.readit.tomefree.R;

import ui.base.dialog.BaseDialogActivity_ViewBinding;

public class EditActivity_ViewBinding extends BaseDialogActivity_ViewBinding
{
  private EditActivity activity;

  public EditActivity_ViewBinding(EditActivity activity, View source)
  {
    super(activity, source);
    this.activity = activity;

    activity.enabled = Utils.findRequiredViewAsType(source, R.id.swAction, "field 'enabled'", SwitchCompat.class);
  }

  @Override
  public void unbind()
  {
    EditActivity activity = this.activity;
    // A second unbind throws, because the first call nulls the stored activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.enabled = null;

    super.unbind();
  }
}
