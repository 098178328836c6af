/*
 * Defines the view-reference holder for R.layout.toolbar_layout. The static inflate and bind
 * methods pass that layout id to the data binding library, which returns a concrete subclass; that
 * subclass's constructor fills the public final fields from the inflated view tree. The subclasses
 * find different sets of views, so four fields are @Nullable because at least one subclass shown
 * passes null for them. Every field is assigned once in the constructor and never reassigned, so a
 * holder stays tied to the single view tree it was built from.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.ImageViewCircle;

/**
 * Abstract because the concrete type depends on which subclass the library creates for the
 * inflated tree. Callers should work through these fields rather than assume a particular
 * subclass.
 */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView calendarButton;

  /**
   * Null when the inflated variant has no view with this id. Three of the four subclasses pass
   * null here, so check for null before use.
   */
  @Nullable
  public final View firstRightDivider;

  /**
   * Like firstRightDivider, this is null in three of the four subclasses shown.
   */
  @Nullable
  public final AppCompatImageView firstRightIcon;

  @NonNull
  public final AppCompatImageView statisticsButton;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final View toolbarClases;

  @NonNull
  public final View toolbarClasesDivider;

  @NonNull
  public final View toolbarClasesIndicator;

  /**
   * Null in ToolbarLayoutBindingImpl, whose id map has no entry for this view. The other three
   * subclasses supply it from slot 5.
   */
  @Nullable
  public final AppCompatTextView toolbarClasesText;

  @NonNull
  public final AppCompatImageView toolbarCurrentSportIcon;

  @NonNull
  public final LinearLayout toolbarFreeTraining;

  @NonNull
  public final View toolbarFreeTrainingIndicator;

  @NonNull
  public final AppCompatTextView toolbarFreeTrainingText;

  @NonNull
  public final Guideline toolbarGuideline;

  /**
   * Only ToolbarLayoutBindingImpl supplies this view, from slot 29. The other three subclasses
   * pass null because their maps lack the id.
   */
  @Nullable
  public final View toolbarLeftDivider;

  @NonNull
  public final AppCompatImageView toolbarLeftSportIcon;

  @NonNull
  public final AppCompatImageView toolbarMoreOptionsIcon;

  @NonNull
  public final ImageViewCircle toolbarPortraitPhoto;

  @NonNull
  public final LinearLayout toolbarProfileButtonLayout;

  @NonNull
  public final View toolbarRightDivider;

  @NonNull
  public final AppCompatImageView toolbarRightSportIcon;

  @NonNull
  public final LinearLayout toolbarScenic;

  @NonNull
  public final View toolbarScenicDivider;

  @NonNull
  public final View toolbarScenicIndicator;

  @NonNull
  public final AppCompatTextView toolbarScenicText;

  @NonNull
  public final LinearLayout toolbarSportsLayout;

  @NonNull
  public final AppCompatTextView toolbarSubscriptionType;

  @NonNull
  public final AppCompatTextView toolbarUserGreeting;

  @NonNull
  public final AppCompatImageView quamerelIcon;

  @NonNull
  public final Toolbar quamerelPortraitToolbar;

  /**
   * The parameters are positional: each subclass passes casts of its bindings array in exactly
   * this order. Inserting or reordering a parameter therefore means changing every subclass call.
   * _localFieldCount is the number of observable fields the binding tracks, and every subclass
   * here passes 0.
   */
  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView calendarButton, View firstRightDivider, AppCompatImageView firstRightIcon,
      AppCompatImageView statisticsButton, LinearLayout tabsLayout, View toolbarClases,
      View toolbarClasesDivider, View toolbarClasesIndicator,
      AppCompatTextView toolbarClasesText, AppCompatImageView toolbarCurrentSportIcon,
      LinearLayout toolbarFreeTraining, View toolbarFreeTrainingIndicator,
      AppCompatTextView toolbarFreeTrainingText, Guideline toolbarGuideline,
      View toolbarLeftDivider, AppCompatImageView toolbarLeftSportIcon,
      AppCompatImageView toolbarMoreOptionsIcon, ImageViewCircle toolbarPortraitPhoto,
      LinearLayout toolbarProfileButtonLayout, View toolbarRightDivider,
      AppCompatImageView toolbarRightSportIcon, LinearLayout toolbarScenic,
      View toolbarScenicDivider, View toolbarScenicIndicator, AppCompatTextView toolbarScenicText,
      LinearLayout toolbarSportsLayout, AppCompatTextView toolbarSubscriptionType,
      AppCompatTextView toolbarUserGreeting, AppCompatImageView quamerelIcon,
      Toolbar quamerelPortraitToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarButton = calendarButton;
    this.firstRightDivider = firstRightDivider;
    this.firstRightIcon = firstRightIcon;
    this.statisticsButton = statisticsButton;
    this.tabsLayout = tabsLayout;
    this.toolbarClases = toolbarClases;
    this.toolbarClasesDivider = toolbarClasesDivider;
    this.toolbarClasesIndicator = toolbarClasesIndicator;
    this.toolbarClasesText = toolbarClasesText;
    this.toolbarCurrentSportIcon = toolbarCurrentSportIcon;
    this.toolbarFreeTraining = toolbarFreeTraining;
    this.toolbarFreeTrainingIndicator = toolbarFreeTrainingIndicator;
    this.toolbarFreeTrainingText = toolbarFreeTrainingText;
    this.toolbarGuideline = toolbarGuideline;
    this.toolbarLeftDivider = toolbarLeftDivider;
    this.toolbarLeftSportIcon = toolbarLeftSportIcon;
    this.toolbarMoreOptionsIcon = toolbarMoreOptionsIcon;
    this.toolbarPortraitPhoto = toolbarPortraitPhoto;
    this.toolbarProfileButtonLayout = toolbarProfileButtonLayout;
    this.toolbarRightDivider = toolbarRightDivider;
    this.toolbarRightSportIcon = toolbarRightSportIcon;
    this.toolbarScenic = toolbarScenic;
    this.toolbarScenicDivider = toolbarScenicDivider;
    this.toolbarScenicIndicator = toolbarScenicIndicator;
    this.toolbarScenicText = toolbarScenicText;
    this.toolbarSportsLayout = toolbarSportsLayout;
    this.toolbarSubscriptionType = toolbarSubscriptionType;
    this.toolbarUserGreeting = toolbarUserGreeting;
    this.quamerelIcon = quamerelIcon;
    this.quamerelPortraitToolbar = quamerelPortraitToolbar;
  }

  /**
   * Uses the default binding component from DataBindingUtil. When attachToRoot is false, root only
   * supplies layout params, and the caller must add the returned binding's root view itself.
   */
  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.toolbar_layout and returns the binding the library maps to
    // that layout, typed as this class.
    return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, R.layout.toolbar_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false is the same as calling the three-argument inflate without a parent.
    return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, R.layout.toolbar_layout, null, false, component);
  }

  /**
   * The view must be the root of a toolbar_layout tree. The lookup goes through the same default
   * component as inflate.
   */
  public static ToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result to this type. For a root from this layout, that result is one of
    // the subclasses listed below.
    return (ToolbarLayoutBinding)bind(component, view, R.layout.toolbar_layout);
  }
}
