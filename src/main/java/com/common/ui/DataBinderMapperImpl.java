/*
 * Connects the cutom_sensor_layout_item layout to its binding class for the data-binding runtime.
 * A layout resource id is first turned into a local index through INTERNAL_LAYOUT_ID_LOOKUP. The
 * root view's tag is then checked against "layout/cutom_sensor_layout_item_0" before
 * CutomSensorLayoutItemBindingImpl is built. getLayoutId runs the reverse path, from tag string
 * back to resource id. Layouts this module does not own are left to the two mappers that
 * collectDependencies returns.
 */
package com.common.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.ui.databinding.CutomSensorLayoutItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because 0 is what SparseIntArray returns for an unknown layout id,
   * and 0 means "not ours".
   */
  private static final int LAYOUT_CUTOMSENSORLAYOUTITEM = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.ui.R.layout.cutom_sensor_layout_item, LAYOUT_CUTOMSENSORLAYOUTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id skips everything and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CUTOMSENSORLAYOUTITEM: {
          // The tag must match exactly. For example, "layout/cutom_sensor_layout_item_1" throws
          // IllegalArgumentException below instead of falling through to null.
          if ("layout/cutom_sensor_layout_item_0".equals(tag)) {
            return new CutomSensorLayoutItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cutom_sensor_layout_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The multi-root version only checks the first view's tag. No case here builds a binding from
    // an array, so it returns null even for the sensor item.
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
    if (tag == null) {
      return 0;
    }
    // "layout/cutom_sensor_layout_item_0" gives R.layout.cutom_sensor_layout_item, and any other
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 resolves, to "_all"; every other id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Has room for exactly the two mappers added, which keep their insertion order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.utils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/cutom_sensor_layout_item_0", com.common.ui.R.layout.cutom_sensor_layout_item);
    }
  }
}
