/*
 * Turns data binding layout ids and view tags into binding objects for this module's single
 * layout. getDataBinder maps the framework's layout id through INTERNAL_LAYOUT_ID_LOOKUP to a
 * local constant, requires a tag on the root view, and builds the binding from it, while
 * getLayoutId maps a tag string back to the layout id. All lookup tables are static, filled once
 * in static initialisers and shared by every instance.
 */
package com.quamerel.selectmodality;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamerel.selectmodality.databinding.ItemModalitySelectorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's only data binding layout, item_modality_selector. Any other layout id
 * returns null, so the mappers from collectDependencies can try it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read as
   * a layout this module does not own.
   */
  private static final int LAYOUT_ITEMMODALITYSELECTOR = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quamerel.selectmodality.R.layout.item_modality_selector, LAYOUT_ITEMMODALITYSELECTOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gives 0 here, skips the tag check and falls through to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated from this layout carries a tag, so a null tag on a known layout throws at
      // once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMMODALITYSELECTOR: {
          // Only the exact tag is accepted. Any other tag for this layout is an error rather than
          // a null result.
          if ("layout/item_modality_selector_0".equals(tag)) {
            return new ItemModalitySelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_modality_selector is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root layouts are not handled here. A null or empty array returns before views[0]
    // is read.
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
    // "layout/item_modality_selector_0" maps back to the item_modality_selector layout id, and any
    // other string gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all", and SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each mapper in the list resolves the layouts of another library or module, and every call
    // builds a new list.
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
      sKeys.put("layout/item_modality_selector_0", com.quamerel.selectmodality.R.layout.item_modality_selector);
    }
  }
}
