/*
 * Maps layout IDs, tags and property IDs for this module's data binding, and lists the mappers of
 * the modules it depends on. The lookup tables in this file are empty except for one property
 * name. As a result, this mapper never returns a binding itself and leaves real binding creation
 * to the dependencies it returns.
 */
package com.quamerel.algorithms.repcounting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * No entries are added anywhere in this file, so get returns the default of 0 for any layout ID.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    int tagged = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (tagged > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method either throws or returns null. A null result tells the caller
    // that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read, so no index exception can occur.
    if(view == null || view.length == 0) {
        return null;
    }
    int tagged = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (tagged > 0) {
      if(view[0].getTag() == null) {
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Both a null tag and a tag missing from the empty map return 0, meaning no layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is registered. Any other ID gets null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The five mappers returned here are the ones consulted for layouts and IDs this module does
    // not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.ui.DataBinderMapperImpl());
    result.add(new com.example.entities.DataBinderMapperImpl());
    result.add(new com.example.network.DataBinderMapperImpl());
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
