/*
 * Turns the run_alert_view layout into a RunAlertViewBindingImpl and reports the mappers of three
 * other modules. A static table maps the layout resource id to local index 1. getDataBinder uses
 * that index and then checks the view's tag before building the binding. getLayoutId does the
 * reverse, taking a tag back to the layout id. convertBrIdToString names only ids 0, 1 and 2.
 */
package com.quamerel.runalert;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamerel.runalert.databinding.RunAlertViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above 0, because getDataBinder treats 0 as "layout not handled".
   */
  private static final int LAYOUT_RUNALERTVIEW = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Filled in a static block, so the entry exists before any instance method can look it up.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quamerel.runalert.R.layout.run_alert_view, LAYOUT_RUNALERTVIEW);
  }

  public DataBinderMapperImpl() {
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id missing from the table gets SparseIntArray's default of 0 and falls through to
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_RUNALERTVIEW: {
          // Only the exact tag "layout/run_alert_view_0" builds a binding. Any other non-null tag
          // throws IllegalArgumentException with that tag in its message.
          if ("layout/run_alert_view_0".equals(tag)) {
            return new RunAlertViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for run_alert_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for run_alert_view, this multi-view path only checks that the first view has a tag and
    // then returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // "layout/run_alert_view_0" gives R.layout.run_alert_view. Any other tag, and null, gives 0.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public String convertBrIdToString(int localId) {
    // Ids 0, 1 and 2 map to "_all", "alertType" and "isVisible". Any other id, e.g. 5, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public List<DataBinderMapper> collectDependencies() {
    // Returns a new list of three new mapper instances on each call, in a fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.ui.DataBinderMapperImpl());
    result.add(new com.example.utils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alertType");
      sKeys.put(2, "isVisible");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // The same tag string getDataBinder compares against, so the two must stay identical.
      sKeys.put("layout/run_alert_view_0", com.quamerel.runalert.R.layout.run_alert_view);
    }
  }
}
