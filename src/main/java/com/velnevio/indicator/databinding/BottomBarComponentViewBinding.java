/*
 * Declares the data binding for the bottom bar layout: one final view reference per id'd view,
 * filled once by the constructor, plus the single bindable flag mIsVisibleAll. Every inflate and
 * bind factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.bottom_bar_component_view, and the result is cast to this type. The overloads without a
 * component pass DataBindingUtil's default component. Callers read views through the fields. The
 * visibility of the two boxing metric blocks is driven by the flag, not set by hand, because each
 * binding pass that covers the flag overwrites it.
 */
package com.velnevio.indicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnevio.indicator.R;

/**
 * Binding for R.layout.bottom_bar_component_view: a menu that expands and collapses, each
 * state with its heart rate part and its boxing metrics (punches, acceleration and force).
 */
public abstract class BottomBarComponentViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView accelerationAverageValueExpanded;

  @NonNull
  public final AppCompatTextView accelerationMaxValueExpanded;

  @NonNull
  public final AppCompatTextView accelerationValueCollapsed;

  @NonNull
  public final AppCompatTextView accelerationValueExpanded;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final AppCompatImageView bottomMenuArrow;

  @NonNull
  public final AppCompatTextView bpmCounterValueCollapsed;

  @NonNull
  public final AppCompatTextView bpmCounterValueExpanded;

  /**
   * Shown or hidden together with expandedBoxingMetrics by the isVisibleAll binding, and both
   * always get the same value. A visibility set directly on it lasts only until the next rebind
   * after setIsVisibleAll or invalidateAll.
   */
  @NonNull
  public final LinearLayout collapsedBoxingMetrics;

  @NonNull
  public final LinearLayout collpasedBottomMenu;

  @NonNull
  public final LinearLayout expandedBottomMenu;

  /**
   * Follows the same visibility rule as collapsedBoxingMetrics.
   */
  @NonNull
  public final LinearLayout expandedBoxingMetrics;

  @NonNull
  public final LinearLayout fcSegment;

  @NonNull
  public final AppCompatTextView forceAverageValueExpanded;

  @NonNull
  public final AppCompatTextView forceMaxValueExpanded;

  @NonNull
  public final AppCompatTextView forceValueCollapsed;

  @NonNull
  public final AppCompatTextView forceValueExpanded;

  @NonNull
  public final AppCompatImageView heartRateCollapsedIndicator;

  @NonNull
  public final AppCompatTextView heartRateRange;

  @NonNull
  public final AppCompatTextView percentageMhrNumberExpanded;

  @NonNull
  public final AppCompatTextView percentatgeMhrNumberCollapsed;

  @NonNull
  public final AppCompatTextView punchesPerMinuteValue;

  @NonNull
  public final View segmentZoneFiveExpanded;

  @NonNull
  public final View segmentZoneFourExpanded;

  @NonNull
  public final View segmentZoneOneExpanded;

  @NonNull
  public final View segmentZoneThreeExpanded;

  @NonNull
  public final View segmentZoneTwoExpanded;

  @NonNull
  public final AppCompatTextView totalPunchesCounterValueCollapsed;

  @NonNull
  public final AppCompatTextView totalPunchesCounterValueExpanded;

  @NonNull
  public final AppCompatTextView zoneLabel;

  /**
   * False leaves only the heart rate part: the punches, acceleration and force
   * blocks of both menus are hidden.
   */
  @Bindable
  protected boolean mIsVisibleAll;

  /**
   * The subclass passes views it has already cast from its bindings array. _localFieldCount is 0
   * because no observable field is watched, which is why its onFieldChange returns false.
   */
  protected BottomBarComponentViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView accelerationAverageValueExpanded,
      AppCompatTextView accelerationMaxValueExpanded, AppCompatTextView accelerationValueCollapsed,
      AppCompatTextView accelerationValueExpanded, LinearLayout bottomMenu,
      AppCompatImageView bottomMenuArrow, AppCompatTextView bpmCounterValueCollapsed,
      AppCompatTextView bpmCounterValueExpanded, LinearLayout collapsedBoxingMetrics,
      LinearLayout collpasedBottomMenu, LinearLayout expandedBottomMenu,
      LinearLayout expandedBoxingMetrics, LinearLayout fcSegment,
      AppCompatTextView forceAverageValueExpanded, AppCompatTextView forceMaxValueExpanded,
      AppCompatTextView forceValueCollapsed, AppCompatTextView forceValueExpanded,
      AppCompatImageView heartRateCollapsedIndicator, AppCompatTextView heartRateRange,
      AppCompatTextView percentageMhrNumberExpanded,
      AppCompatTextView percentatgeMhrNumberCollapsed, AppCompatTextView punchesPerMinuteValue,
      View segmentZoneFiveExpanded, View segmentZoneFourExpanded, View segmentZoneOneExpanded,
      View segmentZoneThreeExpanded, View segmentZoneTwoExpanded,
      AppCompatTextView totalPunchesCounterValueCollapsed,
      AppCompatTextView totalPunchesCounterValueExpanded, AppCompatTextView zoneLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accelerationAverageValueExpanded = accelerationAverageValueExpanded;
    this.accelerationMaxValueExpanded = accelerationMaxValueExpanded;
    this.accelerationValueCollapsed = accelerationValueCollapsed;
    this.accelerationValueExpanded = accelerationValueExpanded;
    this.bottomMenu = bottomMenu;
    this.bottomMenuArrow = bottomMenuArrow;
    this.bpmCounterValueCollapsed = bpmCounterValueCollapsed;
    this.bpmCounterValueExpanded = bpmCounterValueExpanded;
    this.collapsedBoxingMetrics = collapsedBoxingMetrics;
    this.collpasedBottomMenu = collpasedBottomMenu;
    this.expandedBottomMenu = expandedBottomMenu;
    this.expandedBoxingMetrics = expandedBoxingMetrics;
    this.fcSegment = fcSegment;
    this.forceAverageValueExpanded = forceAverageValueExpanded;
    this.forceMaxValueExpanded = forceMaxValueExpanded;
    this.forceValueCollapsed = forceValueCollapsed;
    this.forceValueExpanded = forceValueExpanded;
    this.heartRateCollapsedIndicator = heartRateCollapsedIndicator;
    this.heartRateRange = heartRateRange;
    this.percentageMhrNumberExpanded = percentageMhrNumberExpanded;
    this.percentatgeMhrNumberCollapsed = percentatgeMhrNumberCollapsed;
    this.punchesPerMinuteValue = punchesPerMinuteValue;
    this.segmentZoneFiveExpanded = segmentZoneFiveExpanded;
    this.segmentZoneFourExpanded = segmentZoneFourExpanded;
    this.segmentZoneOneExpanded = segmentZoneOneExpanded;
    this.segmentZoneThreeExpanded = segmentZoneThreeExpanded;
    this.segmentZoneTwoExpanded = segmentZoneTwoExpanded;
    this.totalPunchesCounterValueCollapsed = totalPunchesCounterValueCollapsed;
    this.totalPunchesCounterValueExpanded = totalPunchesCounterValueExpanded;
    this.zoneLabel = zoneLabel;
  }

  /**
   * The subclass stores the value, marks its dirty bit and requests a rebind. The visibility
   * change lands on the next binding pass, or at once through executePendingBindings.
   */
  public abstract void setIsVisibleAll(boolean isVisibleAll);

  /**
   * Returns the last value set. Before any call it is false, the field default, so the first
   * binding pass hides both boxing metric blocks.
   */
  public boolean getIsVisibleAll() {
    return mIsVisibleAll;
  }

  /**
   * root may be null. With attachToRoot true, the inflated tree is added to root, and root also
   * supplies the layout params.
   */
  @NonNull
  public static BottomBarComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.bottom_bar_component_view through inflateInternal and hands component on to
   * the binding as given.
   */
  @NonNull
  @Deprecated
  public static BottomBarComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomBarComponentViewBinding>inflateInternal(inflater, R.layout.bottom_bar_component_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, as the call below shows, so the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BottomBarComponentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomBarComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomBarComponentViewBinding>inflateInternal(inflater, R.layout.bottom_bar_component_view, null, false, component);
  }

  /**
   * Expects a root inflated from bottom_bar_component_view. The library's result is cast to this
   * type.
   */
  public static BottomBarComponentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomBarComponentViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomBarComponentViewBinding)bind(component, view, R.layout.bottom_bar_component_view);
  }
}
