/*
 * Tells the data binding runtime which binding class to build for each layout this mapper owns,
 * here only top_toobar_layout. A layout resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to a
 * local constant, the root's tag is checked, and the matching binding is created; unknown layouts
 * return null so the runtime can ask the mappers from collectDependencies. Two inner holders map
 * tags to layout ids and BR ids to names.
 */
package com.pelvivio.indicatorsactive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivio.indicatorsactive.databinding.TopToobarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above 0 because SparseIntArray.get returns 0 for a missing key, so 0 means not
   * handled here.
   */
  private static final int LAYOUT_TOPTOOBARLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivio.heartbeatindicator.R.layout.top_toobar_layout, LAYOUT_TOPTOOBARLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example a layout from another module is absent from the table, get yields 0, the if is
    // skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root without a tag cannot be matched to its layout, so this throws instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TOPTOOBARLAYOUT: {
          // Only the exact tag layout/top_toobar_layout_0 is accepted; any other tag throws rather
          // than building a binding over mismatched views.
          if ("layout/top_toobar_layout_0".equals(tag)) {
            return new TopToobarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_toobar_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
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
    // Even for top_toobar_layout the multi-root form returns null once the tag check passes.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the value the runtime treats as an unknown layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, _all, has a name here, so every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below; the runtime consults them for layouts this
    // mapper does not know.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // This key equals the tag checked in getDataBinder, so getLayoutId and getDataBinder agree
      // on the same layout.
      sKeys.put("layout/top_toobar_layout_0", com.pelvivio.heartbeatindicator.R.layout.top_toobar_layout);
    }
  }
}
