/*
 * Maps this module's layout ids and layout tags to binding classes. getDataBinder looks up a
 * layout id in INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds
 * LayoutRunningTechniquesDialogBindingImpl. getLayoutId and convertBrIdToString answer the reverse
 * lookups from the two nested tables, and collectDependencies lists the mappers of the other
 * modules so their layouts resolve too.
 */
package com.quamerel.runningtechniquesdialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamerel.runningtechniquesdialog.databinding.LayoutRunningTechniquesDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTRUNNINGTECHNIQUESDIALOG = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quamerel.runningtechniquesdialog.R.layout.layout_running_techniques_dialog, LAYOUT_LAYOUTRUNNINGTECHNIQUESDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so layouts from other modules skip the
    // checks and get null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTRUNNINGTECHNIQUESDIALOG: {
          // Only this exact tag builds the binding; a tagged view with any other tag throws
          // IllegalArgumentException instead of returning null.
          if ("layout/layout_running_techniques_dialog_0".equals(tag)) {
            return new LayoutRunningTechniquesDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_running_techniques_dialog is invalid. Received: " + tag);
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
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id outside InnerBrLookup's keys 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.ui.DataBinderMapperImpl());
    result.add(new com.example.punchdetection.DataBinderMapperImpl());
    result.add(new com.example.utils.DataBinderMapperImpl());
    result.add(new com.quamerel.runalert.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alertType");
      sKeys.put(2, "isVisible");
      sKeys.put(3, "rating");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the same root tag string that getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/layout_running_techniques_dialog_0", com.quamerel.runningtechniquesdialog.R.layout.layout_running_techniques_dialog);
    }
  }
}
