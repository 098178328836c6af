/*
 * Gives typed, final references to the views of the active_historic_values_statistics layout,
 * which has separate week and month views for calories, points and repetitions. inflate creates
 * the layout and delegates to bind. bind checks each required id in turn under the given root and
 * throws on the first one that is absent, naming it in the message. The root is a
 * LinearLayoutCompat and is exposed twice, through getRoot and through the values field.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class ActiveHistoricValuesStatisticsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayoutCompat; getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imagePointsLayout;

  @NonNull
  public final AppCompatTextView monthCaloriesValue;

  @NonNull
  public final LinearLayoutCompat monthPointsLayout;

  @NonNull
  public final AppCompatTextView monthPointsValue;

  @NonNull
  public final LinearLayoutCompat monthRepetitionsLayout;

  @NonNull
  public final AppCompatTextView monthRepetitionsValue;

  @NonNull
  public final AppCompatImageView repetitionsIcon;

  /**
   * Not looked up: bind sets it to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat values;

  @NonNull
  public final AppCompatTextView weekCaloriesValue;

  @NonNull
  public final LinearLayoutCompat weekPointsLayout;

  @NonNull
  public final AppCompatTextView weekPointsValue;

  @NonNull
  public final LinearLayoutCompat weekRepetitionsLayout;

  @NonNull
  public final AppCompatTextView weekRepetitionsValue;

  /**
   * Only assigns views that bind has already found; it performs no checks.
   */
  private ActiveHistoricValuesStatisticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imagePointsLayout,
      @NonNull AppCompatTextView monthCaloriesValue,
      @NonNull LinearLayoutCompat monthPointsLayout, @NonNull AppCompatTextView monthPointsValue,
      @NonNull LinearLayoutCompat monthRepetitionsLayout,
      @NonNull AppCompatTextView monthRepetitionsValue,
      @NonNull AppCompatImageView repetitionsIcon, @NonNull LinearLayoutCompat values,
      @NonNull AppCompatTextView weekCaloriesValue,
      @NonNull LinearLayoutCompat weekPointsLayout, @NonNull AppCompatTextView weekPointsValue,
      @NonNull LinearLayoutCompat weekRepetitionsLayout,
      @NonNull AppCompatTextView weekRepetitionsValue) {
    this.rootView = rootView;
    this.imagePointsLayout = imagePointsLayout;
    this.monthCaloriesValue = monthCaloriesValue;
    this.monthPointsLayout = monthPointsLayout;
    this.monthPointsValue = monthPointsValue;
    this.monthRepetitionsLayout = monthRepetitionsLayout;
    this.monthRepetitionsValue = monthRepetitionsValue;
    this.repetitionsIcon = repetitionsIcon;
    this.values = values;
    this.weekCaloriesValue = weekCaloriesValue;
    this.weekPointsLayout = weekPointsLayout;
    this.weekPointsValue = weekPointsValue;
    this.weekRepetitionsLayout = weekRepetitionsLayout;
    this.weekRepetitionsValue = weekRepetitionsValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the root's layout_ attributes get no container
   * to resolve against.
   */
  @NonNull
  public static ActiveHistoricValuesStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params unless attachToParent is true; in that case
   * the root is added explicitly, which requires a non-null parent.
   */
  @NonNull
  public static ActiveHistoricValuesStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_historic_values_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order written, and id is updated before each one, so the id left in it
   * at a break is the first required view that was missing. For example, a layout without
   * week_points_value but with every id before it reports week_points_value.
   */
  @NonNull
  public static ActiveHistoricValuesStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_points_layout;
      AppCompatImageView imagePointsLayout = rootView.findViewById(id);
      if (imagePointsLayout == null) {
        break missingId;
      }

      id = R.id.month_calories_value;
      AppCompatTextView monthCaloriesValue = rootView.findViewById(id);
      if (monthCaloriesValue == null) {
        break missingId;
      }

      id = R.id.month_points_layout;
      LinearLayoutCompat monthPointsLayout = rootView.findViewById(id);
      if (monthPointsLayout == null) {
        break missingId;
      }

      id = R.id.month_points_value;
      AppCompatTextView monthPointsValue = rootView.findViewById(id);
      if (monthPointsValue == null) {
        break missingId;
      }

      id = R.id.month_repetitions_layout;
      LinearLayoutCompat monthRepetitionsLayout = rootView.findViewById(id);
      if (monthRepetitionsLayout == null) {
        break missingId;
      }

      id = R.id.month_repetitions_value;
      AppCompatTextView monthRepetitionsValue = rootView.findViewById(id);
      if (monthRepetitionsValue == null) {
        break missingId;
      }

      id = R.id.repetitions_icon;
      AppCompatImageView repetitionsIcon = rootView.findViewById(id);
      if (repetitionsIcon == null) {
        break missingId;
      }

      // This root needs no lookup; the cast fails with ClassCastException if the root is not a
      // LinearLayoutCompat.
      LinearLayoutCompat values = (LinearLayoutCompat) rootView;

      id = R.id.week_calories_value;
      AppCompatTextView weekCaloriesValue = rootView.findViewById(id);
      if (weekCaloriesValue == null) {
        break missingId;
      }

      id = R.id.week_points_layout;
      LinearLayoutCompat weekPointsLayout = rootView.findViewById(id);
      if (weekPointsLayout == null) {
        break missingId;
      }

      id = R.id.week_points_value;
      AppCompatTextView weekPointsValue = rootView.findViewById(id);
      if (weekPointsValue == null) {
        break missingId;
      }

      id = R.id.week_repetitions_layout;
      LinearLayoutCompat weekRepetitionsLayout = rootView.findViewById(id);
      if (weekRepetitionsLayout == null) {
        break missingId;
      }

      id = R.id.week_repetitions_value;
      AppCompatTextView weekRepetitionsValue = rootView.findViewById(id);
      if (weekRepetitionsValue == null) {
        break missingId;
      }

      return new ActiveHistoricValuesStatisticsBinding((LinearLayoutCompat) rootView,
          imagePointsLayout, monthCaloriesValue, monthPointsLayout, monthPointsValue,
          monthRepetitionsLayout, monthRepetitionsValue, repetitionsIcon, values,
          weekCaloriesValue, weekPointsLayout, weekPointsValue, weekRepetitionsLayout,
          weekRepetitionsValue);
    }
    // Turns the failing numeric id into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
