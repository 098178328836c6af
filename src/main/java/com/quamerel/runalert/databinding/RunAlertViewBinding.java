/*
 * Declares the typed binding for R.layout.run_alert_view. It exposes the layout's runAlertLayout
 * view and two bindable variables, an alert type string and a nullable visibility flag, whose
 * setters a subclass implements to push values into views. Every static inflate or bind call ends
 * in ViewDataBinding.inflateInternal or bind with that layout id, and the overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.quamerel.runalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamerel.runalert.R;

public abstract class RunAlertViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat runAlertLayout;

  @Bindable
  protected String mAlertType;

  @Bindable
  protected Boolean mIsVisible;

  protected RunAlertViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat runAlertLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.runAlertLayout = runAlertLayout;
  }

  public abstract void setAlertType(@Nullable String alertType);

  @Nullable
  public String getAlertType() {
    return mAlertType;
  }

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters; with true, the new
   * view is also added to root.
   */
  @NonNull
  public static RunAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static RunAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RunAlertViewBinding>inflateInternal(inflater, R.layout.run_alert_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so no container supplies layout parameters.
   */
  @NonNull
  public static RunAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static RunAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RunAlertViewBinding>inflateInternal(inflater, R.layout.run_alert_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.run_alert_view instead of inflating a new one.
   */
  @NonNull
  public static RunAlertViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static RunAlertViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (RunAlertViewBinding)bind(component, view, R.layout.run_alert_view);
  }
}
