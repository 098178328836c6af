/*
 * Defines the typed view holder for bottom_toolbar_layout under the androidx data binding library:
 * one final field per view with an id, plus a bindable view-model slot. The static inflate and
 * bind factories pass the layout resource to ViewDataBinding, which builds the concrete subclass
 * and hands the found views to the protected constructor in a fixed parameter order. Callers read
 * views straight from the fields and supply a view model through setViewmodel, whose body lives in
 * the subclass.
 */
package com.pelvivio.heartbeatindicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivio.heartbeatindicator.BottomBarIndicatorViewModel;
import com.pelvivio.heartbeatindicator.R;

public abstract class BottomToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomMenuArrow;

  @NonNull
  public final TextView bpmCounterValueCollapsed;

  @NonNull
  public final AppCompatTextView bpmCounterValueExpandedView;

  @NonNull
  public final LinearLayout collapasedBottomMenu;

  @NonNull
  public final LinearLayoutCompat collapseView;

  @NonNull
  public final AppCompatTextView collapsedEndPercentageHrRange;

  @NonNull
  public final LinearLayout collapsedHeartRateLayout;

  @NonNull
  public final LinearLayout collapsedHeartRatePercentage;

  @NonNull
  public final AppCompatTextView collapsedStartPercentageHrRange;

  @NonNull
  public final LinearLayout expandedBottomMenu;

  @NonNull
  public final LinearLayout heartRateCollapsedContainer;

  @NonNull
  public final ImageView heartRateCollapsedIndicator;

  @NonNull
  public final LinearLayout heartRateHeader;

  @NonNull
  public final RelativeLayout heartRateLayout;

  @NonNull
  public final AppCompatTextView heartRateRange;

  @NonNull
  public final AppCompatTextView mhrLabel;

  @NonNull
  public final TextView percentatgeMhrNumberCollapsed;

  @NonNull
  public final AppCompatTextView percentatgeMhrNumberView;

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
  public final LinearLayout topBottomContainer;

  @NonNull
  public final LinearLayout valuesLayout;

  @NonNull
  public final TextView zoneLabelIntentity;

  /**
   * Holds the view model last passed to setViewmodel; it stays null until then, which is why
   * getViewmodel is Nullable.
   */
  @Bindable
  protected BottomBarIndicatorViewModel mViewmodel;

  /**
   * Each view argument must match its field in type and position; the subclass passes them by
   * index from the array of found views, so swapping two arguments of the same type still compiles
   * but wires the wrong views.
   */
  protected BottomToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomMenuArrow, TextView bpmCounterValueCollapsed,
      AppCompatTextView bpmCounterValueExpandedView, LinearLayout collapasedBottomMenu,
      LinearLayoutCompat collapseView, AppCompatTextView collapsedEndPercentageHrRange,
      LinearLayout collapsedHeartRateLayout, LinearLayout collapsedHeartRatePercentage,
      AppCompatTextView collapsedStartPercentageHrRange, LinearLayout expandedBottomMenu,
      LinearLayout heartRateCollapsedContainer, ImageView heartRateCollapsedIndicator,
      LinearLayout heartRateHeader, RelativeLayout heartRateLayout,
      AppCompatTextView heartRateRange, AppCompatTextView mhrLabel,
      TextView percentatgeMhrNumberCollapsed, AppCompatTextView percentatgeMhrNumberView,
      View segmentZoneFiveExpanded, View segmentZoneFourExpanded, View segmentZoneOneExpanded,
      View segmentZoneThreeExpanded, View segmentZoneTwoExpanded,
      LinearLayout topBottomContainer, LinearLayout valuesLayout, TextView zoneLabelIntentity) {
    // The base constructor receives the root view and the count of observable local fields, which
    // the subclass passes as zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenuArrow = bottomMenuArrow;
    this.bpmCounterValueCollapsed = bpmCounterValueCollapsed;
    this.bpmCounterValueExpandedView = bpmCounterValueExpandedView;
    this.collapasedBottomMenu = collapasedBottomMenu;
    this.collapseView = collapseView;
    this.collapsedEndPercentageHrRange = collapsedEndPercentageHrRange;
    this.collapsedHeartRateLayout = collapsedHeartRateLayout;
    this.collapsedHeartRatePercentage = collapsedHeartRatePercentage;
    this.collapsedStartPercentageHrRange = collapsedStartPercentageHrRange;
    this.expandedBottomMenu = expandedBottomMenu;
    this.heartRateCollapsedContainer = heartRateCollapsedContainer;
    this.heartRateCollapsedIndicator = heartRateCollapsedIndicator;
    this.heartRateHeader = heartRateHeader;
    this.heartRateLayout = heartRateLayout;
    this.heartRateRange = heartRateRange;
    this.mhrLabel = mhrLabel;
    this.percentatgeMhrNumberCollapsed = percentatgeMhrNumberCollapsed;
    this.percentatgeMhrNumberView = percentatgeMhrNumberView;
    this.segmentZoneFiveExpanded = segmentZoneFiveExpanded;
    this.segmentZoneFourExpanded = segmentZoneFourExpanded;
    this.segmentZoneOneExpanded = segmentZoneOneExpanded;
    this.segmentZoneThreeExpanded = segmentZoneThreeExpanded;
    this.segmentZoneTwoExpanded = segmentZoneTwoExpanded;
    this.topBottomContainer = topBottomContainer;
    this.valuesLayout = valuesLayout;
    this.zoneLabelIntentity = zoneLabelIntentity;
  }

  /**
   * Abstract so that the subclass decides how storing the view model affects pending bindings.
   */
  public abstract void setViewmodel(@Nullable BottomBarIndicatorViewModel viewmodel);

  @Nullable
  public BottomBarIndicatorViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component held by DataBindingUtil; with attachToRoot false the root
   * only supplies layout parameters and the returned root view stays detached.
   */
  @NonNull
  public static BottomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bottom_toolbar_layout and returns the binding built for
    // it, typed as this class.
    return ViewDataBinding.<BottomToolbarLayoutBinding>inflateInternal(inflater, R.layout.bottom_toolbar_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container supplies layout parameters and the view is not
   * attached.
   */
  @NonNull
  public static BottomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root is passed together with false, since attaching needs a parent to attach to.
    return ViewDataBinding.<BottomToolbarLayoutBinding>inflateInternal(inflater, R.layout.bottom_toolbar_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from bottom_toolbar_layout; unlike the inflate methods it is not
   * marked NonNull.
   */
  public static BottomToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from bottom_toolbar_layout, because the lookup is keyed by
    // that layout id.
    return (BottomToolbarLayoutBinding)bind(component, view, R.layout.bottom_toolbar_layout);
  }
}
