/*
 * Links BaseDialogActivity's list, progress and empty fields to the views with matching ids under
 * source, and clears them on unbind. Each lookup is required, so a missing id or a wrong view type
 * fails when it is bound.
 */
package ui.base.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import robj.readit.tomefree.R;

public class BaseDialogActivity_ViewBinding implements Unbinder {
    private BaseDialogActivity target;

    public BaseDialogActivity_ViewBinding(BaseDialogActivity target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", ListView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseDialogActivity target = this.target;
        // The first unbind nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.progress = null;
        target.empty = null;
    }
}
