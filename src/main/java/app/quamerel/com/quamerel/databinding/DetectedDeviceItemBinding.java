/*
 * Abstract data-binding class for the detected device item layout, exposing its device id and
 * device name text views. Its static inflate and bind overloads go through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.detected_device_item, and
 * the library picks and builds the concrete subclass. The overloads without a component argument
 * fill in DataBindingUtil's default component.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

public abstract class DetectedDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView deviceName;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields it tracks for
   * this layout.
   */
  protected DetectedDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceId, TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceId = deviceId;
    this.deviceName = deviceName;
  }

  @NonNull
  public static DetectedDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, which is the one that actually inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetectedDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to the library, which attaches the inflated view to root only
    // when it is true.
    return ViewDataBinding.<DetectedDeviceItemBinding>inflateInternal(inflater, R.layout.detected_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static DetectedDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetectedDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetectedDeviceItemBinding>inflateInternal(inflater, R.layout.detected_device_item, null, false, component);
  }

  @NonNull
  public static DetectedDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetectedDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds the binding class from the layout id. The cast assumes the view was
    // inflated from detected_device_item.
    return (DetectedDeviceItemBinding)bind(component, view, R.layout.detected_device_item);
  }
}
