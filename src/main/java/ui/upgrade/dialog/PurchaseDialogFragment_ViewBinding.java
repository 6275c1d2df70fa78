/*
 * Connects PurchaseDialogFragment's bound fields to views in a given layout and clears them again:
 * the constructor looks up each id in the source view and assigns the result to the target, and
 * unbind nulls the same fields. Each lookup is a required one, which throws when the id is missing
 * or, for the typed calls, when the view is not a TextView.
 */
package ui.upgrade.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import robj.readit.tomefree.R;

public class PurchaseDialogFragment_ViewBinding implements Unbinder {
  private PurchaseDialogFragment target;

  @UiThread
  public PurchaseDialogFragment_ViewBinding(PurchaseDialogFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.btnNoThanks = Utils.findRequiredViewAsType(source, R.id.btn_no_thanks, "field 'btnNoThanks'", TextView.class);
    target.btnBuyIt = Utils.findRequiredViewAsType(source, R.id.btn_buy_it, "field 'btnBuyIt'", TextView.class);
    target.btnPromoCode = Utils.findRequiredViewAsType(source, R.id.btn_promo_code, "field 'btnPromoCode'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.offer_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDialogFragment target = this.target;
    // unbind may run only once; a second call throws because the target reference was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.btnNoThanks = null;
    target.btnBuyIt = null;
    target.btnPromoCode = null;
    target.title = null;
  }
}
