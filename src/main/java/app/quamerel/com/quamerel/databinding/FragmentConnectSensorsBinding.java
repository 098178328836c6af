/*
 * Declares the typed handle for fragment_connect_sensors: final fields for the sensor tiles, their
 * group containers, separators, the header and close button, and the continue-without-sensors
 * controls. The concrete subclass looks these views up and passes them in through the constructor.
 * Callers reach the layout through inflate or bind; each route ends in inflateInternal or the base
 * bind with R.layout.fragment_connect_sensors. This layout has no bindable variable, so the handle
 * only gives access to views.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.SensorCustomView;
import com.quamerel.app.ui.views.ButtonComponent;
import com.quamerel.app.ui.views.HeaderSeparatorComponent;

/**
 * Sensor tiles are grouped by container: boxing tiles under boxingSensors and boxingSensorsGloves,
 * and ecgSensor and quamerelSensor under quamerelSensors.
 */
public abstract class FragmentConnectSensorsBinding extends ViewDataBinding {
  @NonNull
  public final View bikeBottomBar;

  /**
   * The implementation fills this from slot 0 of its binding array, so it is the layout root
   * rather than a child view.
   */
  @NonNull
  public final ConstraintLayout bikeSensorsContainer;

  @NonNull
  public final SensorCustomView boxingBagSensor;

  @NonNull
  public final SensorCustomView boxingHeartRateSensor;

  @NonNull
  public final SensorCustomView boxingLeftPunchSensor;

  @NonNull
  public final View boxingPunchSensorsSeparator;

  @NonNull
  public final SensorCustomView boxingRightPunchSensor;

  @NonNull
  public final LinearLayout boxingSensors;

  @NonNull
  public final LinearLayout boxingSensorsGloves;

  @NonNull
  public final View boxingSensorsSeparator;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ButtonComponent continueWithoutSensorsButton;

  @NonNull
  public final LinearLayoutCompat continueWithoutSensorsLayout;

  @NonNull
  public final SensorCustomView ecgSensor;

  @NonNull
  public final AppCompatTextView getSensorsLink;

  @NonNull
  public final HeaderSeparatorComponent header;

  @NonNull
  public final SensorCustomView quamerelSensor;

  @NonNull
  public final LinearLayoutCompat quamerelSensors;

  @NonNull
  public final View quamerelSensorsSeparator;

  /**
   * Takes nineteen views in a fixed order; the subclass must pass its casts in exactly this order
   * because several arguments share a type, such as the six SensorCustomView tiles, and a swap
   * would still compile.
   */
  protected FragmentConnectSensorsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bikeBottomBar, ConstraintLayout bikeSensorsContainer,
      SensorCustomView boxingBagSensor, SensorCustomView boxingHeartRateSensor,
      SensorCustomView boxingLeftPunchSensor, View boxingPunchSensorsSeparator,
      SensorCustomView boxingRightPunchSensor, LinearLayout boxingSensors,
      LinearLayout boxingSensorsGloves, View boxingSensorsSeparator,
      AppCompatImageView closeButton, ButtonComponent continueWithoutSensorsButton,
      LinearLayoutCompat continueWithoutSensorsLayout, SensorCustomView ecgSensor,
      AppCompatTextView getSensorsLink, HeaderSeparatorComponent header,
      SensorCustomView quamerelSensor, LinearLayoutCompat quamerelSensors, View quamerelSensorsSeparator) {
    // The base constructor receives the component, root and local field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bikeBottomBar = bikeBottomBar;
    this.bikeSensorsContainer = bikeSensorsContainer;
    this.boxingBagSensor = boxingBagSensor;
    this.boxingHeartRateSensor = boxingHeartRateSensor;
    this.boxingLeftPunchSensor = boxingLeftPunchSensor;
    this.boxingPunchSensorsSeparator = boxingPunchSensorsSeparator;
    this.boxingRightPunchSensor = boxingRightPunchSensor;
    this.boxingSensors = boxingSensors;
    this.boxingSensorsGloves = boxingSensorsGloves;
    this.boxingSensorsSeparator = boxingSensorsSeparator;
    this.closeButton = closeButton;
    this.continueWithoutSensorsButton = continueWithoutSensorsButton;
    this.continueWithoutSensorsLayout = continueWithoutSensorsLayout;
    this.ecgSensor = ecgSensor;
    this.getSensorsLink = getSensorsLink;
    this.header = header;
    this.quamerelSensor = quamerelSensor;
    this.quamerelSensors = quamerelSensors;
    this.quamerelSensorsSeparator = quamerelSensorsSeparator;
  }

  @NonNull
  public static FragmentConnectSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and routes to the two-argument form, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConnectSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate route builds fragment_connect_sensors.
    return ViewDataBinding.<FragmentConnectSensorsBinding>inflateInternal(inflater, R.layout.fragment_connect_sensors, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentConnectSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the returned root is not attached; the caller adds it.
    return ViewDataBinding.<FragmentConnectSensorsBinding>inflateInternal(inflater, R.layout.fragment_connect_sensors, null, false, component);
  }

  /**
   * Uses the default component; the view must be the root of a fragment_connect_sensors hierarchy.
   */
  public static FragmentConnectSensorsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectSensorsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, which is cast to this type for the fixed layout id.
    return (FragmentConnectSensorsBinding)bind(component, view, R.layout.fragment_connect_sensors);
  }
}
