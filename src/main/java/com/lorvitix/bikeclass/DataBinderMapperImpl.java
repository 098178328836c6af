/*
 * Connects this module's two data-binding layouts to their binding classes. A layout resource id
 * is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * is then checked against the tag string expected for that layout, and the matching BindingImpl is
 * built only when they agree. getLayoutId goes the other way, from a tag string to a resource id,
 * and convertBrIdToString turns a numeric property id back into its name. collectDependencies
 * lists the mappers of five other modules so their layouts can be resolved alongside these.
 */
package com.lorvitix.bikeclass;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvitix.bikeclass.databinding.DialogFragmetOthersStatisticsBasicBindingImpl;
import com.lorvitix.bikeclass.databinding.DialogFragmetOthersStatisticsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_DIALOGFRAGMETOTHERSSTATISTICS = 1;

  private static final int LAYOUT_DIALOGFRAGMETOTHERSSTATISTICSBASIC = 2;

  /**
   * The capacity of 2 matches the two entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvitix.bikeclass.R.layout.dialog_fragmet_others_statistics, LAYOUT_DIALOGFRAGMETOTHERSSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvitix.bikeclass.R.layout.dialog_fragmet_others_statistics_basic, LAYOUT_DIALOGFRAGMETOTHERSSTATISTICSBASIC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module's layout gives 0 here, so the method skips the tag check and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout variant. An untagged root is a hard error, and a tag other
      // than the "_0" form is rejected instead of being bound to the wrong class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFRAGMETOTHERSSTATISTICS: {
          if ("layout/dialog_fragmet_others_statistics_0".equals(tag)) {
            return new DialogFragmetOthersStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragmet_others_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMETOTHERSSTATISTICSBASIC: {
          if ("layout/dialog_fragmet_others_statistics_basic_0".equals(tag)) {
            return new DialogFragmetOthersStatisticsBasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragmet_others_statistics_basic is invalid. Received: " + tag);
        }
      }
    }
    // Returning null tells the caller that this mapper does not know the layout, so another mapper
    // can be tried.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-root form only checks that the first view carries a tag. No layout here has a
    // multi-root case, so every path ends in null.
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
    // Unknown tags give 0, the same "not found" value that INTERNAL_LAYOUT_ID_LOOKUP uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id without an entry, for example 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.ui.DataBinderMapperImpl());
    result.add(new com.example.entities.DataBinderMapperImpl());
    result.add(new com.example.network.DataBinderMapperImpl());
    result.add(new com.example.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, this table is filled only when it is first accessed, and it holds names for
   * ids 0 and 1 only.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "profileImage");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against, so both directions stay
   * consistent.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_fragmet_others_statistics_0", com.lorvitix.bikeclass.R.layout.dialog_fragmet_others_statistics);
      sKeys.put("layout/dialog_fragmet_others_statistics_basic_0", com.lorvitix.bikeclass.R.layout.dialog_fragmet_others_statistics_basic);
    }
  }
}
