/*
 * Holds direct references to the views of header_bike_class_component, whose root is a
 * LinearLayoutCompat, with no data binding or dirty tracking. inflate creates the layout and
 * passes its root to bind; bind looks up each of fourteen views by id in a fixed order and builds
 * the instance only when every lookup succeeds. If one is absent, the id of the first absent view
 * is turned into its resource name and thrown inside a NullPointerException.
 */
package com.lorvitix.bikeclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvitix.bikeclass.R;

public final class HeaderBikeClassComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView caloriesUnit;

  @NonNull
  public final AppCompatTextView caloriesValue;

  @NonNull
  public final ProgressBar classProgressBar;

  @NonNull
  public final AppCompatTextView classRemainingText;

  @NonNull
  public final LinearLayoutCompat distanceLayout;

  @NonNull
  public final AppCompatTextView distanceUnit;

  @NonNull
  public final AppCompatTextView distanceValue;

  @NonNull
  public final LinearLayoutCompat energyLayout;

  @NonNull
  public final AppCompatTextView energyUnit;

  @NonNull
  public final AppCompatTextView energyValue;

  @NonNull
  public final ProgressBar exerciceProgressBar;

  @NonNull
  public final AppCompatTextView exerciceRemainingText;

  @NonNull
  public final AppCompatImageView exitImage;

  @NonNull
  public final AppCompatImageView mirrorImage;

  /**
   * Private, so instances come only from bind, which checks that every argument was found.
   */
  private HeaderBikeClassComponentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView caloriesUnit, @NonNull AppCompatTextView caloriesValue,
      @NonNull ProgressBar classProgressBar, @NonNull AppCompatTextView classRemainingText,
      @NonNull LinearLayoutCompat distanceLayout, @NonNull AppCompatTextView distanceUnit,
      @NonNull AppCompatTextView distanceValue, @NonNull LinearLayoutCompat energyLayout,
      @NonNull AppCompatTextView energyUnit, @NonNull AppCompatTextView energyValue,
      @NonNull ProgressBar exerciceProgressBar, @NonNull AppCompatTextView exerciceRemainingText,
      @NonNull AppCompatImageView exitImage, @NonNull AppCompatImageView mirrorImage) {
    this.rootView = rootView;
    this.caloriesUnit = caloriesUnit;
    this.caloriesValue = caloriesValue;
    this.classProgressBar = classProgressBar;
    this.classRemainingText = classRemainingText;
    this.distanceLayout = distanceLayout;
    this.distanceUnit = distanceUnit;
    this.distanceValue = distanceValue;
    this.energyLayout = energyLayout;
    this.energyUnit = energyUnit;
    this.energyValue = energyValue;
    this.exerciceProgressBar = exerciceProgressBar;
    this.exerciceRemainingText = exerciceRemainingText;
    this.exitImage = exitImage;
    this.mirrorImage = mirrorImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBikeClassComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBikeClassComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters; the view is
    // then added by hand, and attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.header_bike_class_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a lookup failure leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static HeaderBikeClassComponentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // The labeled block is an early exit: any failed lookup breaks out to the error path below,
    // while full success returns from inside it.
    missingId: {
      id = R.id.calories_unit;
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // tree satisfies the lookup.
      AppCompatTextView caloriesUnit = rootView.findViewById(id);
      if (caloriesUnit == null) {
        break missingId;
      }

      id = R.id.calories_value;
      AppCompatTextView caloriesValue = rootView.findViewById(id);
      if (caloriesValue == null) {
        break missingId;
      }

      id = R.id.class_progress_bar;
      ProgressBar classProgressBar = rootView.findViewById(id);
      if (classProgressBar == null) {
        break missingId;
      }

      id = R.id.class_remaining_text;
      AppCompatTextView classRemainingText = rootView.findViewById(id);
      if (classRemainingText == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      LinearLayoutCompat distanceLayout = rootView.findViewById(id);
      if (distanceLayout == null) {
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

      id = R.id.energy_layout;
      LinearLayoutCompat energyLayout = rootView.findViewById(id);
      if (energyLayout == null) {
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

      id = R.id.exercice_progress_bar;
      ProgressBar exerciceProgressBar = rootView.findViewById(id);
      if (exerciceProgressBar == null) {
        break missingId;
      }

      id = R.id.exercice_remaining_text;
      AppCompatTextView exerciceRemainingText = rootView.findViewById(id);
      if (exerciceRemainingText == null) {
        break missingId;
      }

      id = R.id.exit_image;
      AppCompatImageView exitImage = rootView.findViewById(id);
      if (exitImage == null) {
        break missingId;
      }

      id = R.id.mirror_image;
      AppCompatImageView mirrorImage = rootView.findViewById(id);
      if (mirrorImage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here even when all ids were found.
      return new HeaderBikeClassComponentBinding((LinearLayoutCompat) rootView, caloriesUnit,
          caloriesValue, classProgressBar, classRemainingText, distanceLayout, distanceUnit,
          distanceValue, energyLayout, energyUnit, energyValue, exerciceProgressBar,
          exerciceRemainingText, exitImage, mirrorImage);
    }
    // For example, if energy_unit is absent, id still holds R.id.energy_unit and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
