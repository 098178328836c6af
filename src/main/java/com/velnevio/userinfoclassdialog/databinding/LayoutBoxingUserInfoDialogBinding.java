/*
 * Declares the typed view fields and two bindable variables for layout_boxing_user_info_dialog,
 * and leaves the setters abstract so a subclass decides how a new value reaches the views. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id. bind goes through
 * the inherited static bind with the same id. Both routes reach the data binding mappers, which
 * check the root tag and build the concrete subclass. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.velnevio.userinfoclassdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnevio.userinfoclassdialog.BoxingDialogSessionData;
import com.velnevio.userinfoclassdialog.R;
import com.common.ui.ImageViewCircle;

public abstract class LayoutBoxingUserInfoDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout closeBtn;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View speedSeparator;

  @NonNull
  public final AppCompatTextView userCaloriesValue;

  @NonNull
  public final AppCompatTextView userEnergyValue;

  @NonNull
  public final AppCompatTextView userForceValue;

  @NonNull
  public final AppCompatTextView userLocation;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final ImageViewCircle userPhoto;

  @NonNull
  public final AppCompatTextView userPunchesMinValue;

  @NonNull
  public final AppCompatTextView userPunchesValue;

  /**
   * A Boolean, not a boolean, so it can be null, and getIsLiveSession returns null in that case.
   */
  @Bindable
  protected Boolean mIsLiveSession;

  /**
   * May be null, either before the first set or when set to null, and the getter returns it as
   * stored.
   */
  @Bindable
  protected BoxingDialogSessionData mSessionData;

  /**
   * _localFieldCount is the number of observable fields the binding watches and goes straight to
   * the superclass.
   */
  protected LayoutBoxingUserInfoDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout closeBtn, LinearLayout rootLayout, View speedSeparator,
      AppCompatTextView userCaloriesValue, AppCompatTextView userEnergyValue,
      AppCompatTextView userForceValue, AppCompatTextView userLocation, AppCompatTextView userName,
      ImageViewCircle userPhoto, AppCompatTextView userPunchesMinValue,
      AppCompatTextView userPunchesValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.rootLayout = rootLayout;
    this.speedSeparator = speedSeparator;
    this.userCaloriesValue = userCaloriesValue;
    this.userEnergyValue = userEnergyValue;
    this.userForceValue = userForceValue;
    this.userLocation = userLocation;
    this.userName = userName;
    this.userPhoto = userPhoto;
    this.userPunchesMinValue = userPunchesMinValue;
    this.userPunchesValue = userPunchesValue;
  }

  /**
   * Abstract so the subclass can, besides storing the value, mark it changed and schedule a
   * rebind.
   */
  public abstract void setIsLiveSession(@Nullable Boolean isLiveSession);

  @Nullable
  public Boolean getIsLiveSession() {
    return mIsLiveSession;
  }

  /**
   * As with setIsLiveSession, storing, marking and rebinding are left to the subclass.
   */
  public abstract void setSessionData(@Nullable BoxingDialogSessionData sessionData);

  @Nullable
  public BoxingDialogSessionData getSessionData() {
    return mSessionData;
  }

  @NonNull
  public static LayoutBoxingUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBoxingUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBoxingUserInfoDialogBinding>inflateInternal(inflater, R.layout.layout_boxing_user_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBoxingUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBoxingUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is not attached anywhere.
    return ViewDataBinding.<LayoutBoxingUserInfoDialogBinding>inflateInternal(inflater, R.layout.layout_boxing_user_info_dialog, null, false, component);
  }

  @NonNull
  public static LayoutBoxingUserInfoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBoxingUserInfoDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns ViewDataBinding. A view whose tag does
    // not match this layout makes the mapper throw before the cast is reached.
    return (LayoutBoxingUserInfoDialogBinding)bind(component, view, R.layout.layout_boxing_user_info_dialog);
  }
}
