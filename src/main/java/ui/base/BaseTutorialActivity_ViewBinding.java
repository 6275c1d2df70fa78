/*
 * Links BaseTutorialActivity's pager field and its two button fields to the views with matching
 * ids under source, and clears them on unbind. Every lookup is required, so a layout missing one
 * of these ids fails when it is bound.
 */
package ui.base;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import robj.readit.tomefree.R;

import ui.views.NonSwipeableViewPager;

public class BaseTutorialActivity_ViewBinding implements Unbinder {
    private BaseTutorialActivity target;

    public BaseTutorialActivity_ViewBinding(BaseTutorialActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'next'", Button.class);
        target.later = Utils.findRequiredViewAsType(source, R.id.btn_later, "field 'later'", Button.class);
    }

    @Override
    public void unbind() {
        BaseTutorialActivity target = this.target;
        // target is nulled on the first unbind, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.next = null;
        target.later = null;
    }
}
