/*
 * Looks up the list, progress bar and empty-text views in the source by id, casts each one to its
 * field's type and stores it on the target, and each id is required to be present. reset sets the
 * same three fields back to null.
 */
package ui.base;

import android.view.View;

import robj.readit.tomefree.R;

/**
 * Binds the annotated views of BaseListActivity.
 */
public class BaseListActivity$$ViewInjector<T extends ui.base.BaseListActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void reset(T target) {
    target.list = null;
    target.progress = null;
    target.empty = null;
  }
}
