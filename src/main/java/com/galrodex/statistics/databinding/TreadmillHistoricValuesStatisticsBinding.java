/*
 * Gives typed access to the week and month calories, distance and energy text views of the
 * treadmill historic values layout, so callers don't look each one up by ID. Either inflate method
 * creates the layout and hands the new root to bind. Code that already holds an inflated root can
 * call bind directly. bind resolves every child once and builds a holder whose fields never change
 * afterward.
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

public final class TreadmillHistoricValuesStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView monthCaloriesValue;

  @NonNull
  public final AppCompatTextView monthDistanceValue;

  @NonNull
  public final AppCompatTextView monthEnergyValue;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of finding a
   * child with its own ID.
   */
  @NonNull
  public final LinearLayoutCompat values;

  @NonNull
  public final AppCompatTextView weekCaloriesValue;

  @NonNull
  public final AppCompatTextView weekDistanceValue;

  @NonNull
  public final AppCompatTextView weekEnergyValue;

  private TreadmillHistoricValuesStatisticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView monthCaloriesValue, @NonNull AppCompatTextView monthDistanceValue,
      @NonNull AppCompatTextView monthEnergyValue, @NonNull LinearLayoutCompat values,
      @NonNull AppCompatTextView weekCaloriesValue, @NonNull AppCompatTextView weekDistanceValue,
      @NonNull AppCompatTextView weekEnergyValue) {
    this.rootView = rootView;
    this.monthCaloriesValue = monthCaloriesValue;
    this.monthDistanceValue = monthDistanceValue;
    this.monthEnergyValue = monthEnergyValue;
    this.values = values;
    this.weekCaloriesValue = weekCaloriesValue;
    this.weekDistanceValue = weekDistanceValue;
    this.weekEnergyValue = weekEnergyValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TreadmillHistoricValuesStatisticsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the layout's root are not resolved against any
    // container, and the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreadmillHistoricValuesStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; attachment
    // happens in the next step, under this method's control.
    View root = inflater.inflate(R.layout.treadmill_historic_values_statistics, parent, false);
    // The parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreadmillHistoricValuesStatisticsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.month_calories_value;
      AppCompatTextView monthCaloriesValue = rootView.findViewById(id);
      if (monthCaloriesValue == null) {
        break missingId;
      }

      id = R.id.month_distance_value;
      AppCompatTextView monthDistanceValue = rootView.findViewById(id);
      if (monthDistanceValue == null) {
        break missingId;
      }

      id = R.id.month_energy_value;
      AppCompatTextView monthEnergyValue = rootView.findViewById(id);
      if (monthEnergyValue == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException. Because the
      // cast sits between the month and week lookups, a root of the wrong type with a missing
      // month view reports the missing view, but with only a missing week view it fails on the
      // cast first.
      LinearLayoutCompat values = (LinearLayoutCompat) rootView;

      id = R.id.week_calories_value;
      AppCompatTextView weekCaloriesValue = rootView.findViewById(id);
      if (weekCaloriesValue == null) {
        break missingId;
      }

      id = R.id.week_distance_value;
      AppCompatTextView weekDistanceValue = rootView.findViewById(id);
      if (weekDistanceValue == null) {
        break missingId;
      }

      id = R.id.week_energy_value;
      AppCompatTextView weekEnergyValue = rootView.findViewById(id);
      if (weekEnergyValue == null) {
        break missingId;
      }

      return new TreadmillHistoricValuesStatisticsBinding((LinearLayoutCompat) rootView,
          monthCaloriesValue, monthDistanceValue, monthEnergyValue, values, weekCaloriesValue,
          weekDistanceValue, weekEnergyValue);
    }
    // id still holds the ID of the lookup that returned null. For example, if month_calories_value
    // is found but month_distance_value is not, id is R.id.month_distance_value, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
