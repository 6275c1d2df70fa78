/*
 * Binds and unbinds the title TextView of a FaqTitleViewHolder for ButterKnife. inject looks up
 * the required view by R.id.title and casts it into the field, and reset sets the field back to
 * null.
 */
package ui.faq;

import android.support.v4.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FaqTitleViewHolder$$ViewInjector<T extends FaqTitleViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    @Override
    public void reset(T target) {
        target.title = null;
    }
}
