/*
 * Abstract binding for the cutom_sensor_layout_item layout that holds non-null references to ten
 * of its views. These are the sensor image and name text, a retry message, a connecting/error
 * image, a quit image, the battery image and percentage text, and three container layouts. Callers
 * get instances through the inflate and bind factories. These pass
 * R.layout.cutom_sensor_layout_item to ViewDataBinding, and the module mapper then builds
 * CutomSensorLayoutItemBindingImpl. Overloads without a component use DataBindingUtil's default
 * component, and the overloads that take an Object component are deprecated.
 */
package com.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.ui.R;

public abstract class CutomSensorLayoutItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView batteryImageView;

  @NonNull
  public final LinearLayoutCompat batteryLayout;

  @NonNull
  public final AppCompatTextView batteryPercentageText;

  @NonNull
  public final LinearLayoutCompat connectedLayout;

  @NonNull
  public final AppCompatImageView connectingOrError;

  @NonNull
  public final AppCompatImageView quitSensor;

  @NonNull
  public final AppCompatImageView sensorImageView;

  @NonNull
  public final LinearLayoutCompat sensorNameLayout;

  @NonNull
  public final AppCompatTextView sensorNameTextView;

  @NonNull
  public final AppCompatTextView sensorRetryMessage;

  /**
   * Subclasses pass in views already found in the inflated tree. _localFieldCount is how many
   * observable fields the binding tracks, which is 0 for the concrete class.
   */
  protected CutomSensorLayoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView batteryImageView, LinearLayoutCompat batteryLayout,
      AppCompatTextView batteryPercentageText, LinearLayoutCompat connectedLayout,
      AppCompatImageView connectingOrError, AppCompatImageView quitSensor,
      AppCompatImageView sensorImageView, LinearLayoutCompat sensorNameLayout,
      AppCompatTextView sensorNameTextView, AppCompatTextView sensorRetryMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryImageView = batteryImageView;
    this.batteryLayout = batteryLayout;
    this.batteryPercentageText = batteryPercentageText;
    this.connectedLayout = connectedLayout;
    this.connectingOrError = connectingOrError;
    this.quitSensor = quitSensor;
    this.sensorImageView = sensorImageView;
    this.sensorNameLayout = sensorNameLayout;
    this.sensorNameTextView = sensorNameTextView;
    this.sensorRetryMessage = sensorRetryMessage;
  }

  @NonNull
  public static CutomSensorLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time. When attachToRoot is true, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CutomSensorLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that the mapper creates for that
    // layout id.
    return ViewDataBinding.<CutomSensorLayoutItemBinding>inflateInternal(inflater, R.layout.cutom_sensor_layout_item, root, attachToRoot, component);
  }

  @NonNull
  public static CutomSensorLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and no parent layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CutomSensorLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root together with a false attach flag gives a detached view tree.
    return ViewDataBinding.<CutomSensorLayoutItemBinding>inflateInternal(inflater, R.layout.cutom_sensor_layout_item, null, false, component);
  }

  public static CutomSensorLayoutItemBinding bind(@NonNull View view) {
    // The view passed in must carry the tag "layout/cutom_sensor_layout_item_0", otherwise the
    // mapper throws IllegalArgumentException.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CutomSensorLayoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because, for this layout id, the mapper builds
    // CutomSensorLayoutItemBindingImpl.
    return (CutomSensorLayoutItemBinding)bind(component, view, R.layout.cutom_sensor_layout_item);
  }
}
