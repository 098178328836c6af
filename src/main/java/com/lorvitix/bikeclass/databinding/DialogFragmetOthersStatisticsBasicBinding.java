/*
 * Declares the typed view fields and the one bindable variable, profileImage, for the
 * dialog_fragmet_others_statistics_basic layout; a concrete subclass supplies setProfileImage. The
 * static inflate and bind methods delegate to ViewDataBinding and DataBindingUtil. Those in turn
 * ask the registered mapper for the implementation that matches the layout's root tag, and an
 * untagged or mis-tagged root is rejected there. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.lorvitix.bikeclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvitix.bikeclass.R;
import com.common.ui.ImageViewCircle;

public abstract class DialogFragmetOthersStatisticsBasicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout closeBtn;

  @NonNull
  public final View distanceSeparator;

  @NonNull
  public final View powerSeparator;

  @NonNull
  public final LinearLayoutCompat rootCadenceLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat rootResistance;

  @NonNull
  public final AppCompatImageView separator;

  @NonNull
  public final LinearLayoutCompat speedRootLayout;

  @NonNull
  public final View speedSeparator;

  @NonNull
  public final AppCompatTextView userCadence;

  @NonNull
  public final AppCompatTextView userCalories;

  @NonNull
  public final AppCompatTextView userDistance;

  @NonNull
  public final AppCompatTextView userLocation;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final ImageViewCircle userPhoto;

  @NonNull
  public final AppCompatTextView userPower;

  @NonNull
  public final AppCompatTextView userResistance;

  @NonNull
  public final AppCompatTextView userSpeed;

  /**
   * Backing field read by getProfileImage. Because setProfileImage is abstract, only a subclass
   * writes it.
   */
  @Bindable
  protected String mProfileImage;

  /**
   * _localFieldCount tells the ViewDataBinding base class how many observable local fields the
   * binding tracks. The view arguments are stored unchanged in the final fields.
   */
  protected DialogFragmetOthersStatisticsBasicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout closeBtn, View distanceSeparator, View powerSeparator,
      LinearLayoutCompat rootCadenceLayout, LinearLayout rootLayout,
      LinearLayoutCompat rootResistance, AppCompatImageView separator,
      LinearLayoutCompat speedRootLayout, View speedSeparator, AppCompatTextView userCadence,
      AppCompatTextView userCalories, AppCompatTextView userDistance, AppCompatTextView userLocation,
      AppCompatTextView userName, ImageViewCircle userPhoto, AppCompatTextView userPower,
      AppCompatTextView userResistance, AppCompatTextView userSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.distanceSeparator = distanceSeparator;
    this.powerSeparator = powerSeparator;
    this.rootCadenceLayout = rootCadenceLayout;
    this.rootLayout = rootLayout;
    this.rootResistance = rootResistance;
    this.separator = separator;
    this.speedRootLayout = speedRootLayout;
    this.speedSeparator = speedSeparator;
    this.userCadence = userCadence;
    this.userCalories = userCalories;
    this.userDistance = userDistance;
    this.userLocation = userLocation;
    this.userName = userName;
    this.userPhoto = userPhoto;
    this.userPower = userPower;
    this.userResistance = userResistance;
    this.userSpeed = userSpeed;
  }

  /**
   * This class only declares the setter; the subclass decides how a new value is stored and
   * applied to the views.
   */
  public abstract void setProfileImage(@Nullable String profileImage);

  @Nullable
  public String getProfileImage() {
    // Null until a subclass stores a value.
    return mProfileImage;
  }

  @NonNull
  public static DialogFragmetOthersStatisticsBasicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmetOthersStatisticsBasicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmetOthersStatisticsBasicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflation goes through ViewDataBinding.inflateInternal with this layout's id. The mapper
    // then picks the implementation class, so the caller receives the concrete subclass typed as
    // this abstract class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragmet_others_statistics_basic, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmetOthersStatisticsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form but with no parent and no attach.
    return ViewDataBinding.<DialogFragmetOthersStatisticsBasicBinding>inflateInternal(inflater, R.layout.dialog_fragmet_others_statistics_basic, null, false, component);
  }

  public static DialogFragmetOthersStatisticsBasicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmetOthersStatisticsBasicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the view and layout id to the data-binding machinery, which asks the mapper for a
    // binding. A root whose tag does not match this layout makes the mapper throw rather than
    // return the wrong binding.
    return (DialogFragmetOthersStatisticsBasicBinding)bind(component, view, R.layout.dialog_fragmet_others_statistics_basic);
  }
}
