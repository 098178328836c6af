/*
 * Holds typed references to the treadmill detail layout, which pairs a unit text view with a value
 * text view for each of seven metrics: calories, distance, energy, heart rate, pace, power, speed
 * and steps. The two inflate methods build the layout and pass its root to bind. bind can also
 * take a root already inflated from this layout. bind checks every child before the constructor
 * runs, so a returned holder always has all of its fields set. Any child that is absent makes bind
 * throw instead of returning a partly filled binding.
 */
package com.galrodex.statistics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.galrodex.statistics.R;

public final class TreadmillStatisticsDetailValuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each metric has a Unit field and a Value field, each found by its own ID. Callers set the
   * number and its unit on separate views.
   */
  @NonNull
  public final AppCompatTextView caloriesUnit;

  @NonNull
  public final AppCompatTextView caloriesValue;

  @NonNull
  public final AppCompatTextView distanceUnit;

  @NonNull
  public final AppCompatTextView distanceValue;

  @NonNull
  public final AppCompatTextView energyUnit;

  @NonNull
  public final AppCompatTextView energyValue;

  @NonNull
  public final AppCompatTextView heartRateUnit;

  @NonNull
  public final AppCompatTextView heartRateValue;

  @NonNull
  public final AppCompatTextView paceUnit;

  @NonNull
  public final AppCompatTextView paceValue;

  @NonNull
  public final AppCompatTextView powerUnit;

  @NonNull
  public final AppCompatTextView powerValue;

  @NonNull
  public final AppCompatTextView speedUnit;

  @NonNull
  public final AppCompatTextView speedValue;

  @NonNull
  public final AppCompatTextView stepsUnit;

  @NonNull
  public final AppCompatTextView stepsValue;

  /**
   * Refers to the same object as rootView; bind casts the root rather than looking up a child.
   */
  @NonNull
  public final LinearLayoutCompat values;

  private TreadmillStatisticsDetailValuesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView caloriesUnit, @NonNull AppCompatTextView caloriesValue,
      @NonNull AppCompatTextView distanceUnit, @NonNull AppCompatTextView distanceValue,
      @NonNull AppCompatTextView energyUnit, @NonNull AppCompatTextView energyValue,
      @NonNull AppCompatTextView heartRateUnit, @NonNull AppCompatTextView heartRateValue,
      @NonNull AppCompatTextView paceUnit, @NonNull AppCompatTextView paceValue,
      @NonNull AppCompatTextView powerUnit, @NonNull AppCompatTextView powerValue,
      @NonNull AppCompatTextView speedUnit, @NonNull AppCompatTextView speedValue,
      @NonNull AppCompatTextView stepsUnit, @NonNull AppCompatTextView stepsValue,
      @NonNull LinearLayoutCompat values) {
    this.rootView = rootView;
    this.caloriesUnit = caloriesUnit;
    this.caloriesValue = caloriesValue;
    this.distanceUnit = distanceUnit;
    this.distanceValue = distanceValue;
    this.energyUnit = energyUnit;
    this.energyValue = energyValue;
    this.heartRateUnit = heartRateUnit;
    this.heartRateValue = heartRateValue;
    this.paceUnit = paceUnit;
    this.paceValue = paceValue;
    this.powerUnit = powerUnit;
    this.powerValue = powerValue;
    this.speedUnit = speedUnit;
    this.speedValue = speedValue;
    this.stepsUnit = stepsUnit;
    this.stepsValue = stepsValue;
    this.values = values;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TreadmillStatisticsDetailValuesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is neither attached nor sized against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreadmillStatisticsDetailValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Inflating detached and then adding the view by hand keeps
    // the parent's layout parameters but lets bind always receive the layout's own root, never the
    // parent.
    View root = inflater.inflate(R.layout.treadmill_statistics_detail_values, parent, false);
    // A null parent together with attachToParent set to true fails at the addView call below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreadmillStatisticsDetailValuesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource ID.
    int id;
    // Lookups run in a fixed order, and only the first absent view is reported. If both pace_unit
    // and steps_value are missing, the message names pace_unit, because it is checked earlier.
    missingId: {
      id = R.id.calories_unit;
      AppCompatTextView caloriesUnit = rootView.findViewById(id);
      if (caloriesUnit == null) {
        break missingId;
      }

      id = R.id.calories_value;
      AppCompatTextView caloriesValue = rootView.findViewById(id);
      if (caloriesValue == null) {
        break missingId;
      }

      id = R.id.distance_unit;
      AppCompatTextView distanceUnit = rootView.findViewById(id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.distance_value;
      AppCompatTextView distanceValue = rootView.findViewById(id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.energy_unit;
      AppCompatTextView energyUnit = rootView.findViewById(id);
      if (energyUnit == null) {
        break missingId;
      }

      id = R.id.energy_value;
      AppCompatTextView energyValue = rootView.findViewById(id);
      if (energyValue == null) {
        break missingId;
      }

      id = R.id.heart_rate_unit;
      AppCompatTextView heartRateUnit = rootView.findViewById(id);
      if (heartRateUnit == null) {
        break missingId;
      }

      id = R.id.heart_rate_value;
      AppCompatTextView heartRateValue = rootView.findViewById(id);
      if (heartRateValue == null) {
        break missingId;
      }

      id = R.id.pace_unit;
      AppCompatTextView paceUnit = rootView.findViewById(id);
      if (paceUnit == null) {
        break missingId;
      }

      id = R.id.pace_value;
      AppCompatTextView paceValue = rootView.findViewById(id);
      if (paceValue == null) {
        break missingId;
      }

      id = R.id.power_unit;
      AppCompatTextView powerUnit = rootView.findViewById(id);
      if (powerUnit == null) {
        break missingId;
      }

      id = R.id.power_value;
      AppCompatTextView powerValue = rootView.findViewById(id);
      if (powerValue == null) {
        break missingId;
      }

      id = R.id.speed_unit;
      AppCompatTextView speedUnit = rootView.findViewById(id);
      if (speedUnit == null) {
        break missingId;
      }

      id = R.id.speed_value;
      AppCompatTextView speedValue = rootView.findViewById(id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.steps_unit;
      AppCompatTextView stepsUnit = rootView.findViewById(id);
      if (stepsUnit == null) {
        break missingId;
      }

      id = R.id.steps_value;
      AppCompatTextView stepsValue = rootView.findViewById(id);
      if (stepsValue == null) {
        break missingId;
      }

      // The cast comes after all sixteen lookups, so a root that is not a LinearLayoutCompat is
      // reported only after every child has been found. Otherwise the cast throws
      // ClassCastException.
      LinearLayoutCompat values = (LinearLayoutCompat) rootView;

      // The root is cast a second time here, so rootView and values receive the same instance.
      return new TreadmillStatisticsDetailValuesBinding((LinearLayoutCompat) rootView,
          caloriesUnit, caloriesValue, distanceUnit, distanceValue, energyUnit, energyValue,
          heartRateUnit, heartRateValue, paceUnit, paceValue, powerUnit, powerValue, speedUnit,
          speedValue, stepsUnit, stepsValue, values);
    }
    // id still holds the last ID assigned before the break, which is the view that was not found.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
