/*
 * ButterKnife binding for VoiceEngineViewHolder. The constructor fills label as a TextView and
 * icon as a plain View from the row, and fails if either view is missing. unbind sets both fields
 * to null and throws if it is called a second time.
 */
package ui.speech;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import robj.readit.tomefree.R;

public class VoiceEngineViewHolder_ViewBinding implements Unbinder {
  private VoiceEngineViewHolder target;

  public VoiceEngineViewHolder_ViewBinding(VoiceEngineViewHolder target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.icon = Utils.findRequiredView(source, R.id.dropdown_icon, "field 'icon'");
  }

  @Override
  public void unbind() {
    VoiceEngineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.icon = null;
  }
}
