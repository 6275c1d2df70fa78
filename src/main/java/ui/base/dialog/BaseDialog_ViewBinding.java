/*
 * Links BaseDialog's list, progress and empty fields to the matching views under source, and nulls
 * them on unbind. A missing id or a wrong view type fails when it is bound, not when the view is
 * first used.
 */
package ui.base.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import robj.readit.tomefree.R;

public class BaseDialog_ViewBinding implements Unbinder {
    private BaseDialog target;

    public BaseDialog_ViewBinding(BaseDialog target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", ListView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseDialog target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.progress = null;
        target.empty = null;
    }
}
