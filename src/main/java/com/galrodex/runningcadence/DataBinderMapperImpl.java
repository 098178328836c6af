/*
 * Turns layout resource ids and root-view tags into bindings for the single layout
 * cadence_indicator_layout. getDataBinder first maps the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to local id 1. It then checks the root view's tag before building a
 * CadenceIndicatorLayoutBindingImpl. getLayoutId does the reverse, mapping the tag string back to
 * the resource id. collectDependencies returns three further mappers, so layouts from those
 * packages can also be resolved.
 */
package com.galrodex.runningcadence;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrodex.runningcadence.databinding.CadenceIndicatorLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_CADENCEINDICATORLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrodex.runningcadence.R.layout.cadence_indicator_layout, LAYOUT_CADENCEINDICATORLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the tag check and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A matching layout whose root has no tag cannot be bound, so this fails hard instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CADENCEINDICATORLAYOUT: {
          // Only this exact tag string is accepted, and any other non-null tag throws
          // IllegalArgumentException.
          if ("layout/cadence_indicator_layout_0".equals(tag)) {
            return new CadenceIndicatorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cadence_indicator_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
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
    if (tag == null) {
      return 0;
    }
    // A tag missing from the map makes HashMap.get return null, which becomes 0, the same result
    // as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup holds only id 0, so, for example, convertBrIdToString(5) returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.ui.DataBinderMapperImpl());
    result.add(new com.example.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes fill their maps in static initializers that run only when the class is
   * first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/cadence_indicator_layout_0", com.galrodex.runningcadence.R.layout.cadence_indicator_layout);
    }
  }
}
