/*
 * Gives typed access to every view of the treadmill_bottom_bar_session_menu layout through public
 * final fields, so callers never repeat ID lookups. Both inflate overloads inflate the layout and
 * pass its top view to bind. bind looks up each required child by ID in a fixed order, stops at
 * the first one not found and throws. Otherwise it hands every view to the private constructor.
 * The layout root must be a TreadmillBasePanelView; it is stored twice, as the value getRoot
 * returns and as the treadmillBottomBar field, and the binding stays tied to that one view tree.
 */
package app.quamerel.com.quamerel.databinding;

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
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.views.TreadmillBasePanelView;

/**
 * Implements ViewBinding, so getRoot must return the top view of the bound tree. Every field is
 * final and set exactly once, in the constructor, which makes an instance an immutable set of
 * references.
 */
public final class TreadmillBottomBarSessionMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It holds the same object as treadmillBottomBar,
   * because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  private final TreadmillBasePanelView rootView;

  @NonNull
  public final ImageView bottomMenuArrow;

  /**
   * Fields ending in Collapsed and their Expanded counterparts come from different IDs, so they
   * are distinct views. Setting one leaves the other unchanged, so code that shows a value in both
   * states must update both.
   */
  @NonNull
  public final AppCompatTextView bpmCounterValueCollapsed;

  @NonNull
  public final AppCompatTextView bpmCounterValueExpandedView;

  @NonNull
  public final LinearLayout collapasedBottomMenu;

  /**
   * The only field typed as LinearLayoutCompat; the other linear containers are plain
   * LinearLayout, and bind requests the same type for each.
   */
  @NonNull
  public final LinearLayoutCompat collapseView;

  @NonNull
  public final RelativeLayout collapsedHeartRateLayout;

  @NonNull
  public final RelativeLayout collapsedPowerLayout;

  @NonNull
  public final RelativeLayout collapsedRhythmLayout;

  @NonNull
  public final RelativeLayout collapsedSpeedLayout;

  @NonNull
  public final LinearLayout expandedBottomMenu;

  @NonNull
  public final AppCompatTextView firstSpeedCollapsedValue;

  /**
   * Typed as plain View rather than a text view, so only View methods are available without a
   * cast. The same applies to rhythmCollapsedValue, speedCollapsedValue, the divider fields and
   * the five segment zone fields.
   */
  @NonNull
  public final View heartCollapsedValue;

  @NonNull
  public final LinearLayout heartRateCollapsedContainer;

  @NonNull
  public final ImageView heartRateCollapsedIndicator;

  @NonNull
  public final View heartRateDivider;

  @NonNull
  public final LinearLayout heartRateHeader;

  @NonNull
  public final RelativeLayout heartRateLayout;

  @NonNull
  public final AppCompatTextView heartRateRange;

  @NonNull
  public final LinearLayout heartRateValues;

  @NonNull
  public final AppCompatTextView mhrLabel;

  @NonNull
  public final AppCompatTextView percentatgeMhrNumberCollapsed;

  @NonNull
  public final AppCompatTextView percentatgeMhrNumberView;

  @NonNull
  public final AppCompatTextView powerAverageValueExpanded;

  @NonNull
  public final View powerCollapsedDivider;

  @NonNull
  public final View powerDivider;

  @NonNull
  public final LinearLayout powerHeader;

  @NonNull
  public final RelativeLayout powerLayout;

  @NonNull
  public final AppCompatTextView powerMaxValueExpanded;

  @NonNull
  public final AppCompatTextView powerValueCollapsed;

  @NonNull
  public final AppCompatTextView powerValueExpanded;

  @NonNull
  public final LinearLayout resitanceValues;

  @NonNull
  public final AppCompatTextView rhythmAverageValueExpanded;

  @NonNull
  public final View rhythmCollapsedValue;

  @NonNull
  public final LinearLayout rhythmHeader;

  @NonNull
  public final RelativeLayout rhythmLayout;

  @NonNull
  public final AppCompatTextView rhythmMaxValueExpanded;

  @NonNull
  public final AppCompatTextView rhythmRange;

  @NonNull
  public final AppCompatTextView rhythmValueCollapsed;

  @NonNull
  public final AppCompatTextView rhythmValueExpanded;

  @NonNull
  public final AppCompatTextView secondSpeedCollapsedValue;

  /**
   * The five segment zone views are separate fields rather than an array. Code that walks them in
   * zone order must list them itself.
   */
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
  public final AppCompatTextView speedAverageValueExpanded;

  @NonNull
  public final View speedCollapsedValue;

  @NonNull
  public final LinearLayout speedCollapsedValues;

  @NonNull
  public final AppCompatTextView speedCounterValueCollapsed;

  @NonNull
  public final View speedDivider;

  @NonNull
  public final LinearLayout speedHeader;

  @NonNull
  public final RelativeLayout speedLayout;

  @NonNull
  public final AppCompatTextView speedMaxValueExpanded;

  @NonNull
  public final AppCompatTextView speedRange;

  @NonNull
  public final AppCompatTextView speedValueExpanded;

  /**
   * Not found by ID. bind assigns the root view itself here after casting it, so this is the same
   * object that getRoot returns.
   */
  @NonNull
  public final TreadmillBasePanelView treadmillBottomBar;

  @NonNull
  public final AppCompatTextView treadmillFirstHeartRateValue;

  @NonNull
  public final AppCompatTextView treadmillSecondHeartRateValue;

  @NonNull
  public final LinearLayout userNotDetectedLayout;

  @NonNull
  public final LinearLayout valuesLayout;

  /**
   * The only field typed as a plain TextView rather than AppCompatTextView, matching the type bind
   * requests for this ID.
   */
  @NonNull
  public final TextView zoneLabelIntentity;

  private TreadmillBottomBarSessionMenuBinding(@NonNull TreadmillBasePanelView rootView,
      @NonNull ImageView bottomMenuArrow, @NonNull AppCompatTextView bpmCounterValueCollapsed,
      @NonNull AppCompatTextView bpmCounterValueExpandedView,
      @NonNull LinearLayout collapasedBottomMenu, @NonNull LinearLayoutCompat collapseView,
      @NonNull RelativeLayout collapsedHeartRateLayout,
      @NonNull RelativeLayout collapsedPowerLayout, @NonNull RelativeLayout collapsedRhythmLayout,
      @NonNull RelativeLayout collapsedSpeedLayout, @NonNull LinearLayout expandedBottomMenu,
      @NonNull AppCompatTextView firstSpeedCollapsedValue, @NonNull View heartCollapsedValue,
      @NonNull LinearLayout heartRateCollapsedContainer,
      @NonNull ImageView heartRateCollapsedIndicator, @NonNull View heartRateDivider,
      @NonNull LinearLayout heartRateHeader, @NonNull RelativeLayout heartRateLayout,
      @NonNull AppCompatTextView heartRateRange, @NonNull LinearLayout heartRateValues,
      @NonNull AppCompatTextView mhrLabel,
      @NonNull AppCompatTextView percentatgeMhrNumberCollapsed,
      @NonNull AppCompatTextView percentatgeMhrNumberView,
      @NonNull AppCompatTextView powerAverageValueExpanded, @NonNull View powerCollapsedDivider,
      @NonNull View powerDivider, @NonNull LinearLayout powerHeader,
      @NonNull RelativeLayout powerLayout, @NonNull AppCompatTextView powerMaxValueExpanded,
      @NonNull AppCompatTextView powerValueCollapsed, @NonNull AppCompatTextView powerValueExpanded,
      @NonNull LinearLayout resitanceValues,
      @NonNull AppCompatTextView rhythmAverageValueExpanded, @NonNull View rhythmCollapsedValue,
      @NonNull LinearLayout rhythmHeader, @NonNull RelativeLayout rhythmLayout,
      @NonNull AppCompatTextView rhythmMaxValueExpanded, @NonNull AppCompatTextView rhythmRange,
      @NonNull AppCompatTextView rhythmValueCollapsed,
      @NonNull AppCompatTextView rhythmValueExpanded,
      @NonNull AppCompatTextView secondSpeedCollapsedValue,
      @NonNull View segmentZoneFiveExpanded, @NonNull View segmentZoneFourExpanded,
      @NonNull View segmentZoneOneExpanded, @NonNull View segmentZoneThreeExpanded,
      @NonNull View segmentZoneTwoExpanded,
      @NonNull AppCompatTextView speedAverageValueExpanded, @NonNull View speedCollapsedValue,
      @NonNull LinearLayout speedCollapsedValues,
      @NonNull AppCompatTextView speedCounterValueCollapsed, @NonNull View speedDivider,
      @NonNull LinearLayout speedHeader, @NonNull RelativeLayout speedLayout,
      @NonNull AppCompatTextView speedMaxValueExpanded, @NonNull AppCompatTextView speedRange,
      @NonNull AppCompatTextView speedValueExpanded,
      @NonNull TreadmillBasePanelView treadmillBottomBar,
      @NonNull AppCompatTextView treadmillFirstHeartRateValue,
      @NonNull AppCompatTextView treadmillSecondHeartRateValue,
      @NonNull LinearLayout userNotDetectedLayout, @NonNull LinearLayout valuesLayout,
      @NonNull TextView zoneLabelIntentity) {
    // Arrives already cast by bind; getRoot returns exactly this reference.
    this.rootView = rootView;
    this.bottomMenuArrow = bottomMenuArrow;
    this.bpmCounterValueCollapsed = bpmCounterValueCollapsed;
    this.bpmCounterValueExpandedView = bpmCounterValueExpandedView;
    this.collapasedBottomMenu = collapasedBottomMenu;
    this.collapseView = collapseView;
    this.collapsedHeartRateLayout = collapsedHeartRateLayout;
    this.collapsedPowerLayout = collapsedPowerLayout;
    this.collapsedRhythmLayout = collapsedRhythmLayout;
    this.collapsedSpeedLayout = collapsedSpeedLayout;
    this.expandedBottomMenu = expandedBottomMenu;
    this.firstSpeedCollapsedValue = firstSpeedCollapsedValue;
    this.heartCollapsedValue = heartCollapsedValue;
    this.heartRateCollapsedContainer = heartRateCollapsedContainer;
    this.heartRateCollapsedIndicator = heartRateCollapsedIndicator;
    this.heartRateDivider = heartRateDivider;
    this.heartRateHeader = heartRateHeader;
    this.heartRateLayout = heartRateLayout;
    this.heartRateRange = heartRateRange;
    this.heartRateValues = heartRateValues;
    this.mhrLabel = mhrLabel;
    this.percentatgeMhrNumberCollapsed = percentatgeMhrNumberCollapsed;
    this.percentatgeMhrNumberView = percentatgeMhrNumberView;
    this.powerAverageValueExpanded = powerAverageValueExpanded;
    this.powerCollapsedDivider = powerCollapsedDivider;
    this.powerDivider = powerDivider;
    this.powerHeader = powerHeader;
    this.powerLayout = powerLayout;
    this.powerMaxValueExpanded = powerMaxValueExpanded;
    this.powerValueCollapsed = powerValueCollapsed;
    this.powerValueExpanded = powerValueExpanded;
    this.resitanceValues = resitanceValues;
    this.rhythmAverageValueExpanded = rhythmAverageValueExpanded;
    this.rhythmCollapsedValue = rhythmCollapsedValue;
    this.rhythmHeader = rhythmHeader;
    this.rhythmLayout = rhythmLayout;
    this.rhythmMaxValueExpanded = rhythmMaxValueExpanded;
    this.rhythmRange = rhythmRange;
    this.rhythmValueCollapsed = rhythmValueCollapsed;
    this.rhythmValueExpanded = rhythmValueExpanded;
    this.secondSpeedCollapsedValue = secondSpeedCollapsedValue;
    this.segmentZoneFiveExpanded = segmentZoneFiveExpanded;
    this.segmentZoneFourExpanded = segmentZoneFourExpanded;
    this.segmentZoneOneExpanded = segmentZoneOneExpanded;
    this.segmentZoneThreeExpanded = segmentZoneThreeExpanded;
    this.segmentZoneTwoExpanded = segmentZoneTwoExpanded;
    this.speedAverageValueExpanded = speedAverageValueExpanded;
    this.speedCollapsedValue = speedCollapsedValue;
    this.speedCollapsedValues = speedCollapsedValues;
    this.speedCounterValueCollapsed = speedCounterValueCollapsed;
    this.speedDivider = speedDivider;
    this.speedHeader = speedHeader;
    this.speedLayout = speedLayout;
    this.speedMaxValueExpanded = speedMaxValueExpanded;
    this.speedRange = speedRange;
    this.speedValueExpanded = speedValueExpanded;
    // Receives the same reference as rootView, so the two fields always agree.
    this.treadmillBottomBar = treadmillBottomBar;
    this.treadmillFirstHeartRateValue = treadmillFirstHeartRateValue;
    this.treadmillSecondHeartRateValue = treadmillSecondHeartRateValue;
    this.userNotDetectedLayout = userNotDetectedLayout;
    this.valuesLayout = valuesLayout;
    this.zoneLabelIntentity = zoneLabelIntentity;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to TreadmillBasePanelView, so
   * callers can use the panel's own methods without a cast.
   */
  @Override
  @NonNull
  public TreadmillBasePanelView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the returned root is detached and the
   * caller must add it to a hierarchy. With no parent, the inflater has nothing to build layout
   * parameters from, so the layout_ attributes on the XML root are not applied.
   */
  @NonNull
  public static TreadmillBottomBarSessionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must also supply a non-null parent, because parent is
   * used directly in addView.
   */
  @NonNull
  public static TreadmillBottomBarSessionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for attaching. With
    // attachToRoot false it returns the inflated layout root rather than the parent, and bind
    // needs that root. The parent is still passed, so the root gets layout parameters suited to
    // that parent.
    View root = inflater.inflate(R.layout.treadmill_bottom_bar_session_menu, parent, false);
    // Attaching by hand after inflating gives the same hierarchy as letting the inflater attach,
    // while root keeps pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, not parent, so lookups search only the inflated subtree and the
    // root cast in bind applies to the layout's top view.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it contains every required ID. It
   * throws NullPointerException when an ID is missing, and ClassCastException when a found view or
   * the root has a different class than requested.
   */
  @NonNull
  public static TreadmillBottomBarSessionMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its value survives a break. It always holds the ID of
    // the lookup in progress, which is how the error below names the missing view.
    int id;
    // Labelled block used as a forward jump. Any break skips the return and falls through to the
    // error, so a successful pass leaves only through the return at the end of the block.
    missingId: {
      // Each step sets id before calling findViewById; reversing the two would make a failure
      // report the previous view's ID. findViewById searches the root and all its descendants.
      id = R.id.bottom_menu_arrow;
      ImageView bottomMenuArrow = rootView.findViewById(id);
      // Null means no view in the tree carries this ID. The remaining lookups are skipped and the
      // error reports this ID.
      if (bottomMenuArrow == null) {
        break missingId;
      }

      // Example: if every view exists except bpm_counter_value_collapsed, the first lookup
      // succeeds, this step breaks with id equal to R.id.bpm_counter_value_collapsed, and the
      // message ends with that resource's name.
      id = R.id.bpm_counter_value_collapsed;
      AppCompatTextView bpmCounterValueCollapsed = rootView.findViewById(id);
      if (bpmCounterValueCollapsed == null) {
        break missingId;
      }

      id = R.id.bpm_counter_value_expanded_view;
      AppCompatTextView bpmCounterValueExpandedView = rootView.findViewById(id);
      if (bpmCounterValueExpandedView == null) {
        break missingId;
      }

      id = R.id.collapased_bottom_menu;
      LinearLayout collapasedBottomMenu = rootView.findViewById(id);
      if (collapasedBottomMenu == null) {
        break missingId;
      }

      id = R.id.collapse_view;
      LinearLayoutCompat collapseView = rootView.findViewById(id);
      if (collapseView == null) {
        break missingId;
      }

      id = R.id.collapsed_heart_rate_layout;
      RelativeLayout collapsedHeartRateLayout = rootView.findViewById(id);
      if (collapsedHeartRateLayout == null) {
        break missingId;
      }

      id = R.id.collapsed_power_layout;
      RelativeLayout collapsedPowerLayout = rootView.findViewById(id);
      if (collapsedPowerLayout == null) {
        break missingId;
      }

      id = R.id.collapsed_rhythm_layout;
      RelativeLayout collapsedRhythmLayout = rootView.findViewById(id);
      if (collapsedRhythmLayout == null) {
        break missingId;
      }

      id = R.id.collapsed_speed_layout;
      RelativeLayout collapsedSpeedLayout = rootView.findViewById(id);
      if (collapsedSpeedLayout == null) {
        break missingId;
      }

      id = R.id.expanded_bottom_menu;
      LinearLayout expandedBottomMenu = rootView.findViewById(id);
      if (expandedBottomMenu == null) {
        break missingId;
      }

      id = R.id.first_speed_collapsed_value;
      AppCompatTextView firstSpeedCollapsedValue = rootView.findViewById(id);
      if (firstSpeedCollapsedValue == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name. When several views are missing, only the
      // first in this order is reported, and fixing it may reveal the next.
      id = R.id.heartCollapsedValue;
      View heartCollapsedValue = rootView.findViewById(id);
      if (heartCollapsedValue == null) {
        break missingId;
      }

      id = R.id.heart_rate_collapsed_container;
      LinearLayout heartRateCollapsedContainer = rootView.findViewById(id);
      if (heartRateCollapsedContainer == null) {
        break missingId;
      }

      id = R.id.heart_rate_collapsed_indicator;
      ImageView heartRateCollapsedIndicator = rootView.findViewById(id);
      if (heartRateCollapsedIndicator == null) {
        break missingId;
      }

      id = R.id.heartRateDivider;
      View heartRateDivider = rootView.findViewById(id);
      if (heartRateDivider == null) {
        break missingId;
      }

      id = R.id.heartRateHeader;
      LinearLayout heartRateHeader = rootView.findViewById(id);
      if (heartRateHeader == null) {
        break missingId;
      }

      id = R.id.heart_rate_layout;
      RelativeLayout heartRateLayout = rootView.findViewById(id);
      if (heartRateLayout == null) {
        break missingId;
      }

      id = R.id.heart_rate_range;
      AppCompatTextView heartRateRange = rootView.findViewById(id);
      if (heartRateRange == null) {
        break missingId;
      }

      id = R.id.heart_rate_values;
      LinearLayout heartRateValues = rootView.findViewById(id);
      if (heartRateValues == null) {
        break missingId;
      }

      id = R.id.mhr_label;
      AppCompatTextView mhrLabel = rootView.findViewById(id);
      if (mhrLabel == null) {
        break missingId;
      }

      id = R.id.percentatgeMhrNumberCollapsed;
      AppCompatTextView percentatgeMhrNumberCollapsed = rootView.findViewById(id);
      if (percentatgeMhrNumberCollapsed == null) {
        break missingId;
      }

      id = R.id.percentatgeMhrNumberView;
      AppCompatTextView percentatgeMhrNumberView = rootView.findViewById(id);
      if (percentatgeMhrNumberView == null) {
        break missingId;
      }

      id = R.id.powerAverageValueExpanded;
      AppCompatTextView powerAverageValueExpanded = rootView.findViewById(id);
      if (powerAverageValueExpanded == null) {
        break missingId;
      }

      id = R.id.powerCollapsedDivider;
      View powerCollapsedDivider = rootView.findViewById(id);
      if (powerCollapsedDivider == null) {
        break missingId;
      }

      id = R.id.powerDivider;
      View powerDivider = rootView.findViewById(id);
      if (powerDivider == null) {
        break missingId;
      }

      id = R.id.powerHeader;
      LinearLayout powerHeader = rootView.findViewById(id);
      if (powerHeader == null) {
        break missingId;
      }

      id = R.id.powerLayout;
      RelativeLayout powerLayout = rootView.findViewById(id);
      if (powerLayout == null) {
        break missingId;
      }

      id = R.id.powerMaxValueExpanded;
      AppCompatTextView powerMaxValueExpanded = rootView.findViewById(id);
      if (powerMaxValueExpanded == null) {
        break missingId;
      }

      id = R.id.power_value_collapsed;
      AppCompatTextView powerValueCollapsed = rootView.findViewById(id);
      if (powerValueCollapsed == null) {
        break missingId;
      }

      id = R.id.power_value_expanded;
      AppCompatTextView powerValueExpanded = rootView.findViewById(id);
      if (powerValueExpanded == null) {
        break missingId;
      }

      // findViewById is generic, so if the view with this ID were not a LinearLayout, the
      // assignment would throw ClassCastException here rather than return null. The same holds for
      // every typed lookup in this block.
      id = R.id.resitance_values;
      LinearLayout resitanceValues = rootView.findViewById(id);
      if (resitanceValues == null) {
        break missingId;
      }

      id = R.id.rhythmAverageValueExpanded;
      AppCompatTextView rhythmAverageValueExpanded = rootView.findViewById(id);
      if (rhythmAverageValueExpanded == null) {
        break missingId;
      }

      id = R.id.rhythmCollapsedValue;
      View rhythmCollapsedValue = rootView.findViewById(id);
      if (rhythmCollapsedValue == null) {
        break missingId;
      }

      id = R.id.rhythmHeader;
      LinearLayout rhythmHeader = rootView.findViewById(id);
      if (rhythmHeader == null) {
        break missingId;
      }

      id = R.id.rhythmLayout;
      RelativeLayout rhythmLayout = rootView.findViewById(id);
      if (rhythmLayout == null) {
        break missingId;
      }

      id = R.id.rhythmMaxValueExpanded;
      AppCompatTextView rhythmMaxValueExpanded = rootView.findViewById(id);
      if (rhythmMaxValueExpanded == null) {
        break missingId;
      }

      id = R.id.rhythm_range;
      AppCompatTextView rhythmRange = rootView.findViewById(id);
      if (rhythmRange == null) {
        break missingId;
      }

      id = R.id.rhythm_value_collapsed;
      AppCompatTextView rhythmValueCollapsed = rootView.findViewById(id);
      if (rhythmValueCollapsed == null) {
        break missingId;
      }

      id = R.id.rhythm_value_expanded;
      AppCompatTextView rhythmValueExpanded = rootView.findViewById(id);
      if (rhythmValueExpanded == null) {
        break missingId;
      }

      id = R.id.second_speed_collapsed_value;
      AppCompatTextView secondSpeedCollapsedValue = rootView.findViewById(id);
      if (secondSpeedCollapsedValue == null) {
        break missingId;
      }

      // The zones are looked up in the order five, four, one, three, two. This affects only which
      // zone is named when several are missing.
      id = R.id.segment_zone_five_expanded;
      View segmentZoneFiveExpanded = rootView.findViewById(id);
      if (segmentZoneFiveExpanded == null) {
        break missingId;
      }

      id = R.id.segment_zone_four_expanded;
      View segmentZoneFourExpanded = rootView.findViewById(id);
      if (segmentZoneFourExpanded == null) {
        break missingId;
      }

      id = R.id.segment_zone_one_expanded;
      View segmentZoneOneExpanded = rootView.findViewById(id);
      if (segmentZoneOneExpanded == null) {
        break missingId;
      }

      id = R.id.segment_zone_three_expanded;
      View segmentZoneThreeExpanded = rootView.findViewById(id);
      if (segmentZoneThreeExpanded == null) {
        break missingId;
      }

      id = R.id.segment_zone_two_expanded;
      View segmentZoneTwoExpanded = rootView.findViewById(id);
      if (segmentZoneTwoExpanded == null) {
        break missingId;
      }

      id = R.id.speedAverageValueExpanded;
      AppCompatTextView speedAverageValueExpanded = rootView.findViewById(id);
      if (speedAverageValueExpanded == null) {
        break missingId;
      }

      id = R.id.speedCollapsedValue;
      View speedCollapsedValue = rootView.findViewById(id);
      if (speedCollapsedValue == null) {
        break missingId;
      }

      // Distinct from speedCollapsedValue just above. That ID yields a plain View, while this one
      // must be a LinearLayout container.
      id = R.id.speed_collapsed_values;
      LinearLayout speedCollapsedValues = rootView.findViewById(id);
      if (speedCollapsedValues == null) {
        break missingId;
      }

      id = R.id.speed_counter_value_collapsed;
      AppCompatTextView speedCounterValueCollapsed = rootView.findViewById(id);
      if (speedCounterValueCollapsed == null) {
        break missingId;
      }

      id = R.id.speedDivider;
      View speedDivider = rootView.findViewById(id);
      if (speedDivider == null) {
        break missingId;
      }

      id = R.id.speedHeader;
      LinearLayout speedHeader = rootView.findViewById(id);
      if (speedHeader == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      RelativeLayout speedLayout = rootView.findViewById(id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speedMaxValueExpanded;
      AppCompatTextView speedMaxValueExpanded = rootView.findViewById(id);
      if (speedMaxValueExpanded == null) {
        break missingId;
      }

      id = R.id.speed_range;
      AppCompatTextView speedRange = rootView.findViewById(id);
      if (speedRange == null) {
        break missingId;
      }

      id = R.id.speedValueExpanded;
      AppCompatTextView speedValueExpanded = rootView.findViewById(id);
      if (speedValueExpanded == null) {
        break missingId;
      }

      // No ID check applies here; the root itself becomes treadmillBottomBar. The cast comes only
      // after all earlier lookups have succeeded, so a root of the wrong class fails with
      // ClassCastException here, while a missing child earlier is reported first.
      TreadmillBasePanelView treadmillBottomBar = (TreadmillBasePanelView) rootView;

      // Lookups resume after the cast and still search from the same root.
      id = R.id.treadmill_first_heart_rate_value;
      AppCompatTextView treadmillFirstHeartRateValue = rootView.findViewById(id);
      if (treadmillFirstHeartRateValue == null) {
        break missingId;
      }

      id = R.id.treadmill_second_heart_rate_value;
      AppCompatTextView treadmillSecondHeartRateValue = rootView.findViewById(id);
      if (treadmillSecondHeartRateValue == null) {
        break missingId;
      }

      id = R.id.user_not_detected_layout;
      LinearLayout userNotDetectedLayout = rootView.findViewById(id);
      if (userNotDetectedLayout == null) {
        break missingId;
      }

      id = R.id.valuesLayout;
      LinearLayout valuesLayout = rootView.findViewById(id);
      if (valuesLayout == null) {
        break missingId;
      }

      // Last required view. Passing this check means every lookup in the block returned non-null,
      // so the constructor receives no nulls.
      id = R.id.zoneLabelIntentity;
      TextView zoneLabelIntentity = rootView.findViewById(id);
      if (zoneLabelIntentity == null) {
        break missingId;
      }

      // The root is cast again for the first argument. It is the same object as
      // treadmillBottomBar, so the constructor receives it twice.
      return new TreadmillBottomBarSessionMenuBinding((TreadmillBasePanelView) rootView,
          bottomMenuArrow, bpmCounterValueCollapsed, bpmCounterValueExpandedView,
          collapasedBottomMenu, collapseView, collapsedHeartRateLayout, collapsedPowerLayout,
          collapsedRhythmLayout, collapsedSpeedLayout, expandedBottomMenu,
          firstSpeedCollapsedValue, heartCollapsedValue, heartRateCollapsedContainer,
          heartRateCollapsedIndicator, heartRateDivider, heartRateHeader, heartRateLayout,
          heartRateRange, heartRateValues, mhrLabel, percentatgeMhrNumberCollapsed,
          percentatgeMhrNumberView, powerAverageValueExpanded, powerCollapsedDivider, powerDivider,
          powerHeader, powerLayout, powerMaxValueExpanded, powerValueCollapsed, powerValueExpanded,
          resitanceValues, rhythmAverageValueExpanded, rhythmCollapsedValue, rhythmHeader,
          rhythmLayout, rhythmMaxValueExpanded, rhythmRange, rhythmValueCollapsed,
          rhythmValueExpanded, secondSpeedCollapsedValue, segmentZoneFiveExpanded,
          segmentZoneFourExpanded, segmentZoneOneExpanded, segmentZoneThreeExpanded,
          segmentZoneTwoExpanded, speedAverageValueExpanded, speedCollapsedValue,
          speedCollapsedValues, speedCounterValueCollapsed, speedDivider, speedHeader, speedLayout,
          speedMaxValueExpanded, speedRange, speedValueExpanded, treadmillBottomBar,
          treadmillFirstHeartRateValue, treadmillSecondHeartRateValue, userNotDetectedLayout,
          valuesLayout, zoneLabelIntentity);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name with
    // package, type and entry, so the message identifies the view rather than showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never gets a partial binding. The exception
    // surfaces at whichever inflate or bind call started the lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
