/*
 * Maps the changelog's two row layouts to their binding classes. A binding is made only when both
 * the layout id and the root view's tag match that layout. getLayoutId maps the tag back to the
 * layout, and multi-view roots and BR ids are not handled.
 */
package com.fendetix.simplechangelog.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import robj.readit.tomefree.R;

/**
 * The changelog library's mapper: its two row layouts and their bindings.
 */
public class ChangelogDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag on the inflated root names the layout variant that was inflated.
        Object tag = view.getTag();
        if (layoutId == R.layout.cl_row_changelog_content && "layout/cl_row_changelog_content_0".equals(tag)) {
            return new ChangelogContentBinding(component, view);
        }
        if (layoutId == R.layout.cl_row_changelog_title && "layout/cl_row_changelog_title_0".equals(tag)) {
            return new ChangelogTitleBinding(component, view);
        }
        // null means this mapper has no binding for that layout and tag.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Bindings built from several root views are not provided.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/cl_row_changelog_content_0".equals(tag)) {
            return R.layout.cl_row_changelog_content;
        }
        // Any other tag gives 0.
        return "layout/cl_row_changelog_title_0".equals(tag) ? R.layout.cl_row_changelog_title : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
