/*
 * Maps layout resource ids and root view tags to binding classes for one layout, the row report.
 * getDataBinder turns the layout id into a local constant through layoutIds, checks the root
 * view's tag and builds a RowReportBindingImpl. getLayoutId and convertBrIdToString answer reverse
 * lookups from two nested holder classes, whose maps are filled when each class is first used.
 * collectDependencies adds the base adapters mapper, so layouts and ids from that module are
 * resolved too.
 */
package com.ralnovan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.ralnovan.databinding.RowReportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RalnovanDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_INVOLVDROWREPORT = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // An unknown layout id reads back as 0 from SparseIntArray.get, so the binders return null for
    // it.
    layoutIds.put(com.ralnovan.AppResources.LayoutResources.ralnovan_row_report, LAYOUT_INVOLVDROWREPORT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INVOLVDROWREPORT: {
          // On a known layout, any tag other than this exact string throws instead of returning
          // null.
          if ("layout/ralnovan_row_report_0".equals(tag)) {
            return new RowReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ralnovan_row_report is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No multi-root layout is registered, so the switch has no cases and a known layout id still
      // yields null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag with no entry maps to 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry; id 0 is the _all entry and id 1 matches
    // BindingIds.viewModelId.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Its mappings are consulted alongside this one, so bindings declared in that module resolve
    // too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 3 is only an initial size; two entries are stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/ralnovan_row_report_0", com.ralnovan.AppResources.LayoutResources.ralnovan_row_report);
    }
  }
}
