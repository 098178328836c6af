/*
 * Builds a typed holder for the bike statistics detail layout: inflate loads the layout without
 * attaching it, optionally adds it to a parent, then hands the root to bind. bind finds sixteen
 * text views, a unit and a value for each of cadence, calories, distance, energy, heart rate,
 * power, resistance and speed, and fails on the first one it cannot find. The root itself serves
 * as both the returned root and the values container, so both fields point at the same object.
 */
package com.lorvitix.statistics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvitix.statistics.R;

/**
 * Instances come only from bind, so every field is non-null once constructed, and all references
 * are final for the binding's life.
 */
public final class BikeStatisticsDetailValuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cadenceUnit;

  @NonNull
  public final AppCompatTextView cadenceValue;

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
  public final AppCompatTextView powerUnit;

  @NonNull
  public final AppCompatTextView powerValue;

  @NonNull
  public final AppCompatTextView resistanceUnit;

  @NonNull
  public final AppCompatTextView resistanceValue;

  @NonNull
  public final AppCompatTextView speedUnit;

  @NonNull
  public final AppCompatTextView speedValue;

  /**
   * Same object as rootView, since bind casts the root for both rather than looking up a child.
   */
  @NonNull
  public final LinearLayoutCompat values;

  /**
   * Private so construction goes through bind, which has already checked every view; the argument
   * order must match the call in bind.
   */
  private BikeStatisticsDetailValuesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cadenceUnit, @NonNull AppCompatTextView cadenceValue,
      @NonNull AppCompatTextView caloriesUnit, @NonNull AppCompatTextView caloriesValue,
      @NonNull AppCompatTextView distanceUnit, @NonNull AppCompatTextView distanceValue,
      @NonNull AppCompatTextView energyUnit, @NonNull AppCompatTextView energyValue,
      @NonNull AppCompatTextView heartRateUnit, @NonNull AppCompatTextView heartRateValue,
      @NonNull AppCompatTextView powerUnit, @NonNull AppCompatTextView powerValue,
      @NonNull AppCompatTextView resistanceUnit, @NonNull AppCompatTextView resistanceValue,
      @NonNull AppCompatTextView speedUnit, @NonNull AppCompatTextView speedValue,
      @NonNull LinearLayoutCompat values) {
    this.rootView = rootView;
    this.cadenceUnit = cadenceUnit;
    this.cadenceValue = cadenceValue;
    this.caloriesUnit = caloriesUnit;
    this.caloriesValue = caloriesValue;
    this.distanceUnit = distanceUnit;
    this.distanceValue = distanceValue;
    this.energyUnit = energyUnit;
    this.energyValue = energyValue;
    this.heartRateUnit = heartRateUnit;
    this.heartRateValue = heartRateValue;
    this.powerUnit = powerUnit;
    this.powerValue = powerValue;
    this.resistanceUnit = resistanceUnit;
    this.resistanceValue = resistanceValue;
    this.speedUnit = speedUnit;
    this.speedValue = speedValue;
    this.values = values;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BikeStatisticsDetailValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BikeStatisticsDetailValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the return value the inflated root
    // itself; with true, inflate would return the parent instead and bind would search the wrong
    // view.
    View root = inflater.inflate(R.layout.bike_statistics_detail_values, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as well as one from inflate; findViewById searches rootView
   * and all its descendants, so the children may sit at any depth.
   */
  @NonNull
  public static BikeStatisticsDetailValuesBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its ID below.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names exactly the view
    // that was absent, and the lookups after it are skipped.
    missingId: {
      id = R.id.cadence_unit;
      AppCompatTextView cadenceUnit = rootView.findViewById(id);
      if (cadenceUnit == null) {
        break missingId;
      }

      id = R.id.cadence_value;
      AppCompatTextView cadenceValue = rootView.findViewById(id);
      if (cadenceValue == null) {
        break missingId;
      }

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

      id = R.id.resistance_unit;
      AppCompatTextView resistanceUnit = rootView.findViewById(id);
      if (resistanceUnit == null) {
        break missingId;
      }

      id = R.id.resistance_value;
      AppCompatTextView resistanceValue = rootView.findViewById(id);
      if (resistanceValue == null) {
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

      // No lookup is made for values: the root is cast to LinearLayoutCompat, which throws
      // ClassCastException if the layout root is of another type.
      LinearLayoutCompat values = (LinearLayoutCompat) rootView;

      // Reached only when all sixteen lookups succeed.
      return new BikeStatisticsDetailValuesBinding((LinearLayoutCompat) rootView, cadenceUnit,
          cadenceValue, caloriesUnit, caloriesValue, distanceUnit, distanceValue, energyUnit,
          energyValue, heartRateUnit, heartRateValue, powerUnit, powerValue, resistanceUnit,
          resistanceValue, speedUnit, speedValue, values);
    }
    // Turns the numeric ID into its full resource name in the form package:id/entry, for example
    // ending in id/speed_value when the speed value view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
