/*
 * Binds the seven view fields of an UpgradeActivity from a source view and clears them again.
 * inject looks up each layout id through the ButterKnife finder and casts it to the field's type.
 * reset sets every one of those fields back to null.
 */
package ui.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import robj.readit.tomefree.R;

public class UpgradeActivity$$ViewInjector<T extends ui.upgrade.UpgradeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source; the quoted field name is only
        // used to describe which binding failed.
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancel'");
        target.cancel = (Button) finder.castView(view, R.id.cancel_btn, "field 'cancel'");
        view = finder.findRequiredView(source, R.id.upgrade_btn, "field 'upgrade'");
        target.upgrade = (Button) finder.castView(view, R.id.upgrade_btn, "field 'upgrade'");
        view = finder.findRequiredView(source, R.id.upgrade_extra_text, "field 'extraText'");
        // extraText is declared as a plain View, so it is assigned without a cast.
        target.extraText = view;
        view = finder.findRequiredView(source, R.id.upgrade_text, "field 'text'");
        target.text = (TextView) finder.castView(view, R.id.upgrade_text, "field 'text'");
        view = finder.findRequiredView(source, R.id.upgrade_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.upgrade_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.upgrade_progress, "field 'progress'");
        target.progress = (ProgressBar) finder.castView(view, R.id.upgrade_progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.upgrade_pro_text, "field 'proText'");
        target.proText = (TextView) finder.castView(view, R.id.upgrade_pro_text, "field 'proText'");
    }

    /**
     * Dropping the references lets the target stop holding views after it is torn down.
     */
    @Override public void reset(T target) {
        target.cancel = null;
        target.upgrade = null;
        target.extraText = null;
        target.text = null;
        target.title = null;
        target.progress = null;
        target.proText = null;
    }
}
