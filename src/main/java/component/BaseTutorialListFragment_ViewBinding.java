/*
 * Binds and unbinds the tap capture view of a BaseTutorialListFragment: the constructor finds the
 * required view in the source layout and stores it in the fragment, and unbind clears it again.
 */
package component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import robj.readit.tomefree.R;

public class BaseTutorialListFragment_ViewBinding implements Unbinder {
  private BaseTutorialListFragment target;

  @UiThread
  public BaseTutorialListFragment_ViewBinding(BaseTutorialListFragment target, View source) {
    this.target = target;

    target.tutorialTapCapture = Utils.findRequiredView(source, R.id.tutorial_tap_capture, "field 'tutorialTapCapture'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTutorialListFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tutorialTapCapture = null;
  }
}
