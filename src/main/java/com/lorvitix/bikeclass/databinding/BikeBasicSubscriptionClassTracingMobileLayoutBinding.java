/*
 * Binds the eight child views of bike_basic_subscription_class_tracing_mobile_layout, which has
 * the same view ids and types as the non-mobile tracing layout, to final typed fields. The two
 * inflate overloads create the view hierarchy and pass its root to bind. bind checks every
 * required id in a fixed order and throws on the first one that is absent. Only a fully resolved
 * set of views reaches the private constructor, which does nothing but store them, so callers can
 * use every field without null checks.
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

public final class BikeBasicSubscriptionClassTracingMobileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView caloriesBasicSubscriptionValue;

  @NonNull
  public final AppCompatTextView caloriesUnit;

  @NonNull
  public final ProgressBar classProgressBar;

  @NonNull
  public final AppCompatTextView classRemainingText;

  @NonNull
  public final ProgressBar exerciceProgressBar;

  @NonNull
  public final AppCompatTextView exerciceRemainingText;

  @NonNull
  public final AppCompatImageView exitImage;

  @NonNull
  public final AppCompatImageView mirrorImage;

  /**
   * Private so that a binding cannot exist with any of its eight views unset; only bind calls it.
   */
  private BikeBasicSubscriptionClassTracingMobileLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView caloriesBasicSubscriptionValue,
      @NonNull AppCompatTextView caloriesUnit, @NonNull ProgressBar classProgressBar,
      @NonNull AppCompatTextView classRemainingText, @NonNull ProgressBar exerciceProgressBar,
      @NonNull AppCompatTextView exerciceRemainingText, @NonNull AppCompatImageView exitImage,
      @NonNull AppCompatImageView mirrorImage) {
    this.rootView = rootView;
    this.caloriesBasicSubscriptionValue = caloriesBasicSubscriptionValue;
    this.caloriesUnit = caloriesUnit;
    this.classProgressBar = classProgressBar;
    this.classRemainingText = classRemainingText;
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
  public static BikeBasicSubscriptionClassTracingMobileLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form is shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BikeBasicSubscriptionClassTracingMobileLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false), so the returned view is the layout root itself;
    // attaching, if requested, is done separately. A null parent together with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.bike_basic_subscription_class_tracing_mobile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BikeBasicSubscriptionClassTracingMobileLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup leaves the block through break with id pointing at the first missing view.
    // Lookups after it are skipped.
    missingId: {
      id = R.id.calories_basic_subscription_value;
      AppCompatTextView caloriesBasicSubscriptionValue = rootView.findViewById(id);
      if (caloriesBasicSubscriptionValue == null) {
        break missingId;
      }

      id = R.id.calories_unit;
      AppCompatTextView caloriesUnit = rootView.findViewById(id);
      if (caloriesUnit == null) {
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

      // The root must be a LinearLayoutCompat, or this cast throws a ClassCastException before any
      // binding is returned.
      return new BikeBasicSubscriptionClassTracingMobileLayoutBinding((LinearLayoutCompat) rootView,
          caloriesBasicSubscriptionValue, caloriesUnit, classProgressBar, classRemainingText,
          exerciceProgressBar, exerciceRemainingText, exitImage, mirrorImage);
    }
    // Resolves to the full resource name, e.g. "com.lorvitix.bikeclass:id/mirror_image", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a root that lacks class_progress_bar passes the two calories lookups and stops
    // at the third, reporting class_progress_bar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
