/*
 * Fills VoiceReplyPopup's four view fields from a source view and clears them on unbind. Each
 * lookup is required and typed, so a missing id or a view of the wrong class fails with an
 * exception at bind time instead of leaving a null field.
 */
package ui.devices.voice_reply.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import robj.readit.tomefree.R;

import ui.views.NonSwipeableViewPager;

public class VoiceReplyPopup_ViewBinding implements Unbinder {
  private VoiceReplyPopup target;

  public VoiceReplyPopup_ViewBinding(VoiceReplyPopup target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btn_neg, "field 'btnNegative'", TextView.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btn_pos, "field 'btnPositive'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceReplyPopup target = this.target;
    // The target is cleared before the fields, so a second unbind throws rather than nulling
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnNext = null;
    target.btnNegative = null;
    target.btnPositive = null;
  }
}
