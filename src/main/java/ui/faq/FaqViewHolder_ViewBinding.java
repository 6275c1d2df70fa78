/*
 * Looks up FaqViewHolder's text view as a required TextView, failing with an exception if absent,
 * and nulls it on unbind; unbinding twice throws because the target is cleared first.
 */
package ui.faq;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FaqViewHolder_ViewBinding implements Unbinder {
  private FaqViewHolder target;

  public FaqViewHolder_ViewBinding(FaqViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    FaqViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
