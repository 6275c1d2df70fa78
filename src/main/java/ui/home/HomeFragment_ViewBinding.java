/*
 * Assigns HomeFragment's snack bar from the inflated view and clears it again. ButterKnife.bind in
 * onViewCreated creates this binding.
 */
package ui.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.radicallyreusable.base.components.SnackBarView;

import robj.readit.tomefree.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The lookup throws if snack_bar is missing or is not a SnackBarView.
    target.snackBar = Utils.findRequiredViewAsType(source, R.id.snack_bar, "field 'snackBar'", SnackBarView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snackBar = null;
  }
}
