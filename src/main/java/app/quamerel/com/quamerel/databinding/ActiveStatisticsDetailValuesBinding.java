/*
 * Gives typed, final references to the value and unit views of the active_statistics_detail_values
 * layout. It can be inflated on its own or bound to an existing view.
 * ActiveFragmentStatisticsDetailBinding binds it from its included active_statistics_detail view,
 * so that view must be a LinearLayoutCompat holding every id checked here. bind throws
 * NullPointerException naming the first required id it cannot find.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class ActiveStatisticsDetailValuesBinding implements ViewBinding {
  /**
   * Root view of the bound layout, taken by cast from the argument to bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView caloriesUnit;

  @NonNull
  public final AppCompatTextView caloriesValue;

  @NonNull
  public final AppCompatTextView distanceUnit;

  @NonNull
  public final AppCompatTextView energyUnit;

  @NonNull
  public final AppCompatTextView pointsValue;

  @NonNull
  public final LinearLayoutCompat repetitionsLayout;

  @NonNull
  public final AppCompatTextView repetitionsValue;

  @NonNull
  public final AppCompatTextView rhythmValue;

  /**
   * The same object as rootView, set by cast rather than by a lookup.
   */
  @NonNull
  public final LinearLayoutCompat values;

  private ActiveStatisticsDetailValuesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView caloriesUnit, @NonNull AppCompatTextView caloriesValue,
      @NonNull AppCompatTextView distanceUnit, @NonNull AppCompatTextView energyUnit,
      @NonNull AppCompatTextView pointsValue, @NonNull LinearLayoutCompat repetitionsLayout,
      @NonNull AppCompatTextView repetitionsValue, @NonNull AppCompatTextView rhythmValue,
      @NonNull LinearLayoutCompat values) {
    this.rootView = rootView;
    this.caloriesUnit = caloriesUnit;
    this.caloriesValue = caloriesValue;
    this.distanceUnit = distanceUnit;
    this.energyUnit = energyUnit;
    this.pointsValue = pointsValue;
    this.repetitionsLayout = repetitionsLayout;
    this.repetitionsValue = repetitionsValue;
    this.rhythmValue = rhythmValue;
    this.values = values;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveStatisticsDetailValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView after inflation, so parent must
   * not be null; otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static ActiveStatisticsDetailValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_statistics_detail_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in order and leaves id holding the first one whose lookup returned null; only a
   * complete set reaches the constructor.
   */
  @NonNull
  public static ActiveStatisticsDetailValuesBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.energy_unit;
      AppCompatTextView energyUnit = rootView.findViewById(id);
      if (energyUnit == null) {
        break missingId;
      }

      id = R.id.points_value;
      AppCompatTextView pointsValue = rootView.findViewById(id);
      if (pointsValue == null) {
        break missingId;
      }

      id = R.id.repetitions_layout;
      LinearLayoutCompat repetitionsLayout = rootView.findViewById(id);
      if (repetitionsLayout == null) {
        break missingId;
      }

      id = R.id.repetitions_value;
      AppCompatTextView repetitionsValue = rootView.findViewById(id);
      if (repetitionsValue == null) {
        break missingId;
      }

      id = R.id.rhythm_value;
      AppCompatTextView rhythmValue = rootView.findViewById(id);
      if (rhythmValue == null) {
        break missingId;
      }

      // A cast instead of a lookup; it throws ClassCastException if the given view is not a
      // LinearLayoutCompat.
      LinearLayoutCompat values = (LinearLayoutCompat) rootView;

      return new ActiveStatisticsDetailValuesBinding((LinearLayoutCompat) rootView, caloriesUnit,
          caloriesValue, distanceUnit, energyUnit, pointsValue, repetitionsLayout,
          repetitionsValue, rhythmValue, values);
    }
    // Reached only after a break; the id still holds the missing view, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
