/*
 * Builds a typed holder for the cycling historic values layout, exposing the week and month totals
 * of calories, distance and energy as six text views. inflate loads the layout unattached,
 * optionally adds it to a parent and passes the root to bind, which fills the fields or throws for
 * the first view it cannot find.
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
 * Fields are final and all set through the private constructor from bind, so none is null in a
 * built instance.
 */
public final class CyclingHistoricValuesStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView monthCaloriesValue;

  @NonNull
  public final AppCompatTextView monthDistanceValue;

  @NonNull
  public final AppCompatTextView monthEnergyValue;

  /**
   * Refers to the same view as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayoutCompat values;

  @NonNull
  public final AppCompatTextView weekCaloriesValue;

  @NonNull
  public final AppCompatTextView weekDistanceValue;

  @NonNull
  public final AppCompatTextView weekEnergyValue;

  private CyclingHistoricValuesStatisticsBinding(@NonNull LinearLayoutCompat rootView,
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
  public static CyclingHistoricValuesStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingHistoricValuesStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root; adding it
    // afterwards keeps bind working on that root, and a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.cycling_historic_values_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingHistoricValuesStatisticsBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its ID below.
    int id;
    // id is updated before every search, so when a lookup returns null and breaks out, id still
    // holds that view's ID for the error message.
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

      // Placed between the month and week lookups but involves no search, so it can never trigger
      // the break; a root of another type throws ClassCastException here.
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

      return new CyclingHistoricValuesStatisticsBinding((LinearLayoutCompat) rootView,
          monthCaloriesValue, monthDistanceValue, monthEnergyValue, values, weekCaloriesValue,
          weekDistanceValue, weekEnergyValue);
    }
    // getResourceName yields the name as package:id/entry, for example ending in
    // id/week_energy_value when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
