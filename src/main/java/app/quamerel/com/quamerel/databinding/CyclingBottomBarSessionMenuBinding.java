/*
 * Holds typed references to the views of the cycling session bottom-bar layout, so callers can use
 * them without doing their own lookups. A caller gets an instance in one of two ways: an inflate
 * overload inflates the layout and hands its root to bind, or the caller passes an already
 * inflated root to bind directly. bind looks up each id under that root in a fixed sequence. It
 * stops at the first lookup that returns null and throws with that id's resource name; otherwise
 * it passes every view to the private constructor. The instance keeps only final references, so it
 * stays tied to the view tree it was bound against.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.views.CyclingBasePanelView;

/**
 * A view binding class for the layout file cycling_bottom_bar_session_menu.xml.
 */
public final class CyclingBottomBarSessionMenuBinding implements ViewBinding {
  /**
   * Corresponds to the root of cycling_bottom_bar_session_menu.xml
   */
  private final CyclingBasePanelView rootView;

  /**
   * Each public field is non-null once an instance exists, because bind calls the constructor only
   * after every lookup has returned a view.
   */
  public final ImageView bottomMenuArrow;

  public final AppCompatTextView bpmCounterValueCollapsed;

  public final AppCompatTextView bpmCounterValueExpandedView;

  public final AppCompatTextView cadenceAverageValueExpanded;

  public final AppCompatTextView cadenceCounterValueCollapsed;

  /**
   * Filled from the id cadence_divider, so searching the layout for the field name in camel case
   * will not find it.
   */
  public final View cadenceDivider;

  public final LinearLayout cadenceHeader;

  public final RelativeLayout cadenceLayout;

  public final AppCompatTextView cadenceMaxValueExpanded;

  public final AppCompatTextView cadenceRange;

  public final AppCompatTextView cadenceValueExpanded;

  /**
   * Filled from the id collapse_view and typed as the androidx LinearLayoutCompat, unlike the
   * LinearLayout fields, so the layout must use that class here or bind fails with a cast error.
   */
  public final LinearLayoutCompat collapseView;

  public final LinearLayout collapsedBottomMenu;

  public final RelativeLayout collapsedCadenceLayout;

  public final RelativeLayout collapsedHeartRateLayout;

  public final RelativeLayout collapsedPowerLayout;

  public final RelativeLayout collapsedResistanceLayout;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  public final CyclingBasePanelView cyclingBottomMenu;

  public final LinearLayout expandedBottomMenu;

  public final AppCompatTextView firstHeartRateValue;

  public final AppCompatTextView firstResistanceValue;

  public final AppCompatTextView firstRpmValue;

  /**
   * Filled from the id heart_rate_collapsed_container; the indicator and divider below likewise
   * come from heart_rate_collapsed_indicator and heart_rate_divider.
   */
  public final LinearLayout heartRateCollapsedContainer;

  public final ImageView heartRateCollapsedIndicator;

  public final View heartRateDivider;

  public final LinearLayout heartRateHeader;

  public final RelativeLayout heartRateLayout;

  public final AppCompatTextView heartRateRange;

  public final LinearLayout heartRateValues;

  /**
   * Filled from the id mhr_label rather than an id spelled like the field.
   */
  public final AppCompatTextView mhrLabel;

  public final AppCompatTextView percentatgeMhrNumberCollapsed;

  public final AppCompatTextView percentatgeMhrNumberView;

  public final AppCompatTextView powerAverageValueExpanded;

  public final View powerCollapsedDivider;

  public final View powerDivider;

  public final LinearLayout powerHeader;

  public final RelativeLayout powerLayout;

  public final AppCompatTextView powerMaxValueExpanded;

  public final AppCompatTextView powerValueCollapsed;

  public final AppCompatTextView powerValueExpanded;

  public final AppCompatTextView resistanceAverageValueExpanded;

  public final LinearLayout resistanceHeader;

  public final RelativeLayout resistanceLayout;

  public final AppCompatTextView resistanceMaxValueExpanded;

  public final AppCompatTextView resistanceRange;

  public final AppCompatTextView resistanceValueCollapsed;

  public final AppCompatTextView resistanceValueExpanded;

  public final LinearLayout resitanceValues;

  public final LinearLayout rpmValues;

  public final AppCompatTextView secondHeartRateValue;

  public final AppCompatTextView secondResistanceValue;

  public final AppCompatTextView secondRpmValue;

  /**
   * The five segment fields are typed as plain View, so callers get only generic View operations
   * on them without a cast.
   */
  public final View segmentZoneFiveExpanded;

  public final View segmentZoneFourExpanded;

  public final View segmentZoneOneExpanded;

  public final View segmentZoneThreeExpanded;

  public final View segmentZoneTwoExpanded;

  public final LinearLayout valuesLayout;

  /**
   * Typed as android.widget.TextView rather than AppCompatTextView, so any TextView subclass in
   * the layout, AppCompatTextView included, satisfies this field.
   */
  public final TextView zoneLabelIntentity;

  /**
   * Private, so bind is the only way to build an instance. Arguments are matched by position, and
   * many share the type AppCompatTextView, so swapping two of them at the call site would still
   * compile but would wire each field to the wrong view.
   */
  private CyclingBottomBarSessionMenuBinding(CyclingBasePanelView rootView,
      ImageView bottomMenuArrow, AppCompatTextView bpmCounterValueCollapsed,
      AppCompatTextView bpmCounterValueExpandedView, AppCompatTextView cadenceAverageValueExpanded,
      AppCompatTextView cadenceCounterValueCollapsed, View cadenceDivider,
      LinearLayout cadenceHeader, RelativeLayout cadenceLayout,
      AppCompatTextView cadenceMaxValueExpanded, AppCompatTextView cadenceRange,
      AppCompatTextView cadenceValueExpanded, LinearLayoutCompat collapseView,
      LinearLayout collapsedBottomMenu, RelativeLayout collapsedCadenceLayout,
      RelativeLayout collapsedHeartRateLayout, RelativeLayout collapsedPowerLayout,
      RelativeLayout collapsedResistanceLayout, CyclingBasePanelView cyclingBottomMenu,
      LinearLayout expandedBottomMenu, AppCompatTextView firstHeartRateValue,
      AppCompatTextView firstResistanceValue, AppCompatTextView firstRpmValue,
      LinearLayout heartRateCollapsedContainer, ImageView heartRateCollapsedIndicator,
      View heartRateDivider, LinearLayout heartRateHeader, RelativeLayout heartRateLayout,
      AppCompatTextView heartRateRange, LinearLayout heartRateValues, AppCompatTextView mhrLabel,
      AppCompatTextView percentatgeMhrNumberCollapsed, AppCompatTextView percentatgeMhrNumberView,
      AppCompatTextView powerAverageValueExpanded, View powerCollapsedDivider, View powerDivider,
      LinearLayout powerHeader, RelativeLayout powerLayout, AppCompatTextView powerMaxValueExpanded,
      AppCompatTextView powerValueCollapsed, AppCompatTextView powerValueExpanded,
      AppCompatTextView resistanceAverageValueExpanded, LinearLayout resistanceHeader,
      RelativeLayout resistanceLayout, AppCompatTextView resistanceMaxValueExpanded,
      AppCompatTextView resistanceRange, AppCompatTextView resistanceValueCollapsed,
      AppCompatTextView resistanceValueExpanded, LinearLayout resitanceValues,
      LinearLayout rpmValues, AppCompatTextView secondHeartRateValue,
      AppCompatTextView secondResistanceValue, AppCompatTextView secondRpmValue,
      View segmentZoneFiveExpanded, View segmentZoneFourExpanded, View segmentZoneOneExpanded,
      View segmentZoneThreeExpanded, View segmentZoneTwoExpanded, LinearLayout valuesLayout,
      TextView zoneLabelIntentity) {
    // rootView is kept apart from cyclingBottomMenu even though bind passes the same object for
    // both.
    this.rootView = rootView;
    this.bottomMenuArrow = bottomMenuArrow;
    this.bpmCounterValueCollapsed = bpmCounterValueCollapsed;
    this.bpmCounterValueExpandedView = bpmCounterValueExpandedView;
    this.cadenceAverageValueExpanded = cadenceAverageValueExpanded;
    this.cadenceCounterValueCollapsed = cadenceCounterValueCollapsed;
    this.cadenceDivider = cadenceDivider;
    this.cadenceHeader = cadenceHeader;
    this.cadenceLayout = cadenceLayout;
    this.cadenceMaxValueExpanded = cadenceMaxValueExpanded;
    this.cadenceRange = cadenceRange;
    this.cadenceValueExpanded = cadenceValueExpanded;
    this.collapseView = collapseView;
    this.collapsedBottomMenu = collapsedBottomMenu;
    this.collapsedCadenceLayout = collapsedCadenceLayout;
    this.collapsedHeartRateLayout = collapsedHeartRateLayout;
    this.collapsedPowerLayout = collapsedPowerLayout;
    this.collapsedResistanceLayout = collapsedResistanceLayout;
    this.cyclingBottomMenu = cyclingBottomMenu;
    this.expandedBottomMenu = expandedBottomMenu;
    this.firstHeartRateValue = firstHeartRateValue;
    this.firstResistanceValue = firstResistanceValue;
    this.firstRpmValue = firstRpmValue;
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
    this.resistanceAverageValueExpanded = resistanceAverageValueExpanded;
    this.resistanceHeader = resistanceHeader;
    this.resistanceLayout = resistanceLayout;
    this.resistanceMaxValueExpanded = resistanceMaxValueExpanded;
    this.resistanceRange = resistanceRange;
    this.resistanceValueCollapsed = resistanceValueCollapsed;
    this.resistanceValueExpanded = resistanceValueExpanded;
    this.resitanceValues = resitanceValues;
    this.rpmValues = rpmValues;
    this.secondHeartRateValue = secondHeartRateValue;
    this.secondResistanceValue = secondResistanceValue;
    this.secondRpmValue = secondRpmValue;
    this.segmentZoneFiveExpanded = segmentZoneFiveExpanded;
    this.segmentZoneFourExpanded = segmentZoneFourExpanded;
    this.segmentZoneOneExpanded = segmentZoneOneExpanded;
    this.segmentZoneThreeExpanded = segmentZoneThreeExpanded;
    this.segmentZoneTwoExpanded = segmentZoneTwoExpanded;
    this.valuesLayout = valuesLayout;
    this.zoneLabelIntentity = zoneLabelIntentity;
  }

  /**
   * Returns the panel passed to the constructor; after inflate that is the layout's root, whether
   * or not it was added to a parent.
   */
  @Override
  public CyclingBasePanelView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching. The inflater then has no parent to build layout params for
   * the root, and the caller must put the returned root into a hierarchy itself, for example by
   * adding it to a container.
   */
  public static CyclingBottomBarSessionMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null the inflater uses it to build layout params for the root.
   * attachToParent set to true needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  public static CyclingBottomBarSessionMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand means this call returns the
    // layout's own root rather than the parent. bind therefore searches only this layout's
    // subtree, not the parent's other children.
    View root = inflater.inflate(R.layout.cycling_bottom_bar_session_menu, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws for a missing view, the root is left
      // attached to the parent.
      parent.addView(root);
    }
    // The root from the inflater must be a CyclingBasePanelView, or the casts inside bind throw a
    // ClassCastException.
    return bind(root);
  }

  /**
   * Each lookup uses findViewById on the root, which checks the root and then its descendants and
   * returns the first view with that id. If an id appears twice, the first one found in that
   * search wins. findViewById's result is cast to the declared local type, so a view of an
   * incompatible class throws a ClassCastException here instead of the missing-view error.
   */
  public static CyclingBottomBarSessionMenuBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A labeled block gives one exit for every failed lookup. Each break skips the return at the
    // end of the block, and the code after the block runs with id still holding the id that
    // failed. On success, the return inside the block means that code is never reached.
    missingId: {
      // Lookups run in alphabetical order of the field names, not in layout order, and the first
      // missing id ends the search. Example: if bottomMenuArrow is found but
      // bpmCounterValueCollapsed is not, id holds R.id.bpmCounterValueCollapsed at the break. The
      // error then names that id even if later views are missing too.
      id = R.id.bottomMenuArrow;
      ImageView bottomMenuArrow = rootView.findViewById(id);
      if (bottomMenuArrow == null) {
        break missingId;
      }

      id = R.id.bpmCounterValueCollapsed;
      AppCompatTextView bpmCounterValueCollapsed = rootView.findViewById(id);
      if (bpmCounterValueCollapsed == null) {
        break missingId;
      }

      id = R.id.bpmCounterValueExpandedView;
      AppCompatTextView bpmCounterValueExpandedView = rootView.findViewById(id);
      if (bpmCounterValueExpandedView == null) {
        break missingId;
      }

      id = R.id.cadenceAverageValueExpanded;
      AppCompatTextView cadenceAverageValueExpanded = rootView.findViewById(id);
      if (cadenceAverageValueExpanded == null) {
        break missingId;
      }

      id = R.id.cadenceCounterValueCollapsed;
      AppCompatTextView cadenceCounterValueCollapsed = rootView.findViewById(id);
      if (cadenceCounterValueCollapsed == null) {
        break missingId;
      }

      // The lookup uses the layout's id name cadence_divider. Only the local variable and field
      // use the camel case form, which is why this entry sits between the two cadence counters and
      // the header.
      id = R.id.cadence_divider;
      View cadenceDivider = rootView.findViewById(id);
      if (cadenceDivider == null) {
        break missingId;
      }

      id = R.id.cadenceHeader;
      LinearLayout cadenceHeader = rootView.findViewById(id);
      if (cadenceHeader == null) {
        break missingId;
      }

      id = R.id.cadenceLayout;
      RelativeLayout cadenceLayout = rootView.findViewById(id);
      if (cadenceLayout == null) {
        break missingId;
      }

      id = R.id.cadenceMaxValueExpanded;
      AppCompatTextView cadenceMaxValueExpanded = rootView.findViewById(id);
      if (cadenceMaxValueExpanded == null) {
        break missingId;
      }

      id = R.id.cadenceRange;
      AppCompatTextView cadenceRange = rootView.findViewById(id);
      if (cadenceRange == null) {
        break missingId;
      }

      id = R.id.cadenceValueExpanded;
      AppCompatTextView cadenceValueExpanded = rootView.findViewById(id);
      if (cadenceValueExpanded == null) {
        break missingId;
      }

      // The declared type LinearLayoutCompat means the view under collapse_view must be that class
      // or a subclass of it.
      id = R.id.collapse_view;
      LinearLayoutCompat collapseView = rootView.findViewById(id);
      if (collapseView == null) {
        break missingId;
      }

      id = R.id.collapsedBottomMenu;
      LinearLayout collapsedBottomMenu = rootView.findViewById(id);
      if (collapsedBottomMenu == null) {
        break missingId;
      }

      id = R.id.collapsedCadenceLayout;
      RelativeLayout collapsedCadenceLayout = rootView.findViewById(id);
      if (collapsedCadenceLayout == null) {
        break missingId;
      }

      id = R.id.collapsedHeartRateLayout;
      RelativeLayout collapsedHeartRateLayout = rootView.findViewById(id);
      if (collapsedHeartRateLayout == null) {
        break missingId;
      }

      id = R.id.collapsedPowerLayout;
      RelativeLayout collapsedPowerLayout = rootView.findViewById(id);
      if (collapsedPowerLayout == null) {
        break missingId;
      }

      id = R.id.collapsedResistanceLayout;
      RelativeLayout collapsedResistanceLayout = rootView.findViewById(id);
      if (collapsedResistanceLayout == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root of another type throws a
      // ClassCastException at this point, after the lookups above have already run, and skips the
      // missing-id message.
      CyclingBasePanelView cyclingBottomMenu = (CyclingBasePanelView) rootView;

      // Lookups continue after the root cast with the same break-on-null rule; the cast has not
      // changed id, which still holds the last looked-up id.
      id = R.id.expandedBottomMenu;
      LinearLayout expandedBottomMenu = rootView.findViewById(id);
      if (expandedBottomMenu == null) {
        break missingId;
      }

      id = R.id.firstHeartRateValue;
      AppCompatTextView firstHeartRateValue = rootView.findViewById(id);
      if (firstHeartRateValue == null) {
        break missingId;
      }

      id = R.id.firstResistanceValue;
      AppCompatTextView firstResistanceValue = rootView.findViewById(id);
      if (firstResistanceValue == null) {
        break missingId;
      }

      id = R.id.firstRpmValue;
      AppCompatTextView firstRpmValue = rootView.findViewById(id);
      if (firstRpmValue == null) {
        break missingId;
      }

      // The heart-rate container, indicator and divider use snake case ids, but their fields still
      // sort by camel case name in this sequence.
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

      id = R.id.heart_rate_divider;
      View heartRateDivider = rootView.findViewById(id);
      if (heartRateDivider == null) {
        break missingId;
      }

      id = R.id.heartRateHeader;
      LinearLayout heartRateHeader = rootView.findViewById(id);
      if (heartRateHeader == null) {
        break missingId;
      }

      id = R.id.heartRateLayout;
      RelativeLayout heartRateLayout = rootView.findViewById(id);
      if (heartRateLayout == null) {
        break missingId;
      }

      id = R.id.heartRateRange;
      AppCompatTextView heartRateRange = rootView.findViewById(id);
      if (heartRateRange == null) {
        break missingId;
      }

      id = R.id.heartRateValues;
      LinearLayout heartRateValues = rootView.findViewById(id);
      if (heartRateValues == null) {
        break missingId;
      }

      // mhr_label is looked up by its snake case id, while the field is mhrLabel.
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

      id = R.id.powerValueCollapsed;
      AppCompatTextView powerValueCollapsed = rootView.findViewById(id);
      if (powerValueCollapsed == null) {
        break missingId;
      }

      id = R.id.powerValueExpanded;
      AppCompatTextView powerValueExpanded = rootView.findViewById(id);
      if (powerValueExpanded == null) {
        break missingId;
      }

      id = R.id.resistanceAverageValueExpanded;
      AppCompatTextView resistanceAverageValueExpanded = rootView.findViewById(id);
      if (resistanceAverageValueExpanded == null) {
        break missingId;
      }

      id = R.id.resistanceHeader;
      LinearLayout resistanceHeader = rootView.findViewById(id);
      if (resistanceHeader == null) {
        break missingId;
      }

      id = R.id.resistanceLayout;
      RelativeLayout resistanceLayout = rootView.findViewById(id);
      if (resistanceLayout == null) {
        break missingId;
      }

      id = R.id.resistanceMaxValueExpanded;
      AppCompatTextView resistanceMaxValueExpanded = rootView.findViewById(id);
      if (resistanceMaxValueExpanded == null) {
        break missingId;
      }

      id = R.id.resistanceRange;
      AppCompatTextView resistanceRange = rootView.findViewById(id);
      if (resistanceRange == null) {
        break missingId;
      }

      id = R.id.resistanceValueCollapsed;
      AppCompatTextView resistanceValueCollapsed = rootView.findViewById(id);
      if (resistanceValueCollapsed == null) {
        break missingId;
      }

      id = R.id.resistanceValueExpanded;
      AppCompatTextView resistanceValueExpanded = rootView.findViewById(id);
      if (resistanceValueExpanded == null) {
        break missingId;
      }

      // The lookup uses the id exactly as it is spelled in R.id, and the field and local variable
      // use the same spelling. Renaming one without the other breaks the build or the lookup.
      id = R.id.resitanceValues;
      LinearLayout resitanceValues = rootView.findViewById(id);
      if (resitanceValues == null) {
        break missingId;
      }

      id = R.id.rpmValues;
      LinearLayout rpmValues = rootView.findViewById(id);
      if (rpmValues == null) {
        break missingId;
      }

      id = R.id.secondHeartRateValue;
      AppCompatTextView secondHeartRateValue = rootView.findViewById(id);
      if (secondHeartRateValue == null) {
        break missingId;
      }

      id = R.id.secondResistanceValue;
      AppCompatTextView secondResistanceValue = rootView.findViewById(id);
      if (secondResistanceValue == null) {
        break missingId;
      }

      id = R.id.secondRpmValue;
      AppCompatTextView secondRpmValue = rootView.findViewById(id);
      if (secondRpmValue == null) {
        break missingId;
      }

      // The five segment views are looked up in alphabetical order, Five, Four, One, Three, Two,
      // not in numeric order. If several are missing, the reported id follows that order: with
      // both One and Two missing, the message names segmentZoneOneExpanded.
      id = R.id.segmentZoneFiveExpanded;
      View segmentZoneFiveExpanded = rootView.findViewById(id);
      if (segmentZoneFiveExpanded == null) {
        break missingId;
      }

      id = R.id.segmentZoneFourExpanded;
      View segmentZoneFourExpanded = rootView.findViewById(id);
      if (segmentZoneFourExpanded == null) {
        break missingId;
      }

      id = R.id.segmentZoneOneExpanded;
      View segmentZoneOneExpanded = rootView.findViewById(id);
      if (segmentZoneOneExpanded == null) {
        break missingId;
      }

      id = R.id.segmentZoneThreeExpanded;
      View segmentZoneThreeExpanded = rootView.findViewById(id);
      if (segmentZoneThreeExpanded == null) {
        break missingId;
      }

      id = R.id.segmentZoneTwoExpanded;
      View segmentZoneTwoExpanded = rootView.findViewById(id);
      if (segmentZoneTwoExpanded == null) {
        break missingId;
      }

      id = R.id.valuesLayout;
      LinearLayout valuesLayout = rootView.findViewById(id);
      if (valuesLayout == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local passed to the constructor below is
      // non-null.
      id = R.id.zoneLabelIntentity;
      TextView zoneLabelIntentity = rootView.findViewById(id);
      if (zoneLabelIntentity == null) {
        break missingId;
      }

      // The cast repeats the one made for cyclingBottomMenu, so it cannot fail at this point. The
      // argument order has to match the constructor's parameter list exactly.
      return new CyclingBottomBarSessionMenuBinding((CyclingBasePanelView) rootView, bottomMenuArrow,
          bpmCounterValueCollapsed, bpmCounterValueExpandedView, cadenceAverageValueExpanded,
          cadenceCounterValueCollapsed, cadenceDivider, cadenceHeader, cadenceLayout,
          cadenceMaxValueExpanded, cadenceRange, cadenceValueExpanded, collapseView,
          collapsedBottomMenu, collapsedCadenceLayout, collapsedHeartRateLayout,
          collapsedPowerLayout, collapsedResistanceLayout, cyclingBottomMenu, expandedBottomMenu,
          firstHeartRateValue, firstResistanceValue, firstRpmValue, heartRateCollapsedContainer,
          heartRateCollapsedIndicator, heartRateDivider, heartRateHeader, heartRateLayout,
          heartRateRange, heartRateValues, mhrLabel, percentatgeMhrNumberCollapsed,
          percentatgeMhrNumberView, powerAverageValueExpanded, powerCollapsedDivider, powerDivider,
          powerHeader, powerLayout, powerMaxValueExpanded, powerValueCollapsed, powerValueExpanded,
          resistanceAverageValueExpanded, resistanceHeader, resistanceLayout,
          resistanceMaxValueExpanded, resistanceRange, resistanceValueCollapsed,
          resistanceValueExpanded, resitanceValues, rpmValues, secondHeartRateValue,
          secondResistanceValue, secondRpmValue, segmentZoneFiveExpanded, segmentZoneFourExpanded,
          segmentZoneOneExpanded, segmentZoneThreeExpanded, segmentZoneTwoExpanded, valuesLayout,
          zoneLabelIntentity);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable id such as one ending in
    // id/cadenceHeader instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    // The message is the fixed prefix followed by that resource name, so a broken layout fails on
    // first bind with the exact id to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
