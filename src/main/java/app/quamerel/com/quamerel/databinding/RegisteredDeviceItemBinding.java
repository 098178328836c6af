package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

/**
 * Data binding for registered_device_item. It declares no bindable variables and only exposes
 * deviceId, deviceName and unregisterButton.
 */
public abstract class RegisteredDeviceItemBinding extends ViewDataBinding {
  /**
   * The registered device id.
   */
  @NonNull
  public final TextView deviceId;

  /**
   * The registered device name.
   */
  @NonNull
  public final TextView deviceName;

  /**
   * The unregister device button.
   */
  @NonNull
  public final ImageView unregisterButton;

  /**
   * The implementation passes 0 for _localFieldCount because nothing is observed.
   */
  protected RegisteredDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceId, TextView deviceName, ImageView unregisterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceId = deviceId;
    this.deviceName = deviceName;
    this.unregisterButton = unregisterButton;
  }

  /**
   * Inflates the view hierarchy represented by this binding within {@code root}.
   * View hierarchy is then attached to {@code root} when {@code attachToRoot} is {@code true}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the views.
   * @param root the ViewGroup to which view hierarchy is attached when {@code attachToRoot} is
   *             {@code true}.
   * @param attachToRoot when {@code true}, view hierarchy is attached to {@code root}; Otherwise,
   *                     view hierarchy is not attached.
   * @return binding instance for the inflated views.
   */
  @NonNull
  public static RegisteredDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view hierarchy represented by this binding within {@code root}.
   * View hierarchy is then attached to {@code root} when {@code attachToRoot} is {@code true}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the views.
   * @param root the ViewGroup to which view hierarchy is attached when {@code attachToRoot} is
   *             {@code true}.
   * @param attachToRoot when {@code true}, view hierarchy is attached to {@code root}; Otherwise,
   *                     view hierarchy is not attached.
   * @param component the data binding component to use.
   * @return binding instance for the inflated views.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static RegisteredDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding class registered for registered_device_item. When
    // attachToRoot is true, the hierarchy is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.registered_device_item, root, attachToRoot, component);
  }

  /**
   * Inflates the view hierarchy represented by this binding without attaching it to a parent.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the views.
   * @return binding instance for the inflated views.
   */
  @NonNull
  public static RegisteredDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent. The caller adds the root view where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view hierarchy represented by this binding without attaching it to a parent.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the views.
   * @param component the data binding component to use.
   * @return binding instance for the inflated views.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static RegisteredDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.registered_device_item, null, false, component);
  }

  /**
   * Binds to the view hierarchy represented by this binding.
   *
   * @param view the root view of the view hierarchy tree that is bound to.
   * @return binding instance for the view hierarchy root.
   */
  @NonNull
  public static RegisteredDeviceItemBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to the view hierarchy represented by this binding.
   *
   * @param view the root view of the view hierarchy tree that is bound to.
   * @param component the data binding component to use.
   * @return binding instance for the view hierarchy root.
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static RegisteredDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a registered_device_item layout.
    RegisteredDeviceItemBinding binding = (RegisteredDeviceItemBinding)bind(component, view, R.layout.registered_device_item);
    return binding;
  }
}
