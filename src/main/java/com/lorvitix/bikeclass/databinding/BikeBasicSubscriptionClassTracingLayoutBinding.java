/*
 * Gives typed, non-null access to the eight child views of the
 * bike_basic_subscription_class_tracing_layout layout: two progress bars with remaining-text
 * labels, a calories value and unit, and exit and mirror images. inflate builds the view tree and
 * hands its root to bind. bind looks up each child by id in a fixed order and fails on the first
 * one that is missing. The private constructor only stores views already found, so each public
 * field is set once and is never null.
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

public final class BikeBasicSubscriptionClassTracingLayoutBinding implements ViewBinding {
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
   * The constructor is private so that instances come only from bind, after all eight lookups have
   * succeeded.
   */
  private BikeBasicSubscriptionClassTracingLayoutBinding(@NonNull LinearLayoutCompat rootView,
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
  public static BikeBasicSubscriptionClassTracingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BikeBasicSubscriptionClassTracingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root for bind;
    // the parent is still passed so the root's layout params are computed. With attachToParent
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bike_basic_subscription_class_tracing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BikeBasicSubscriptionClassTracingLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. Reaching the return means all eight views were found.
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

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws a
      // ClassCastException here.
      return new BikeBasicSubscriptionClassTracingLayoutBinding((LinearLayoutCompat) rootView,
          caloriesBasicSubscriptionValue, caloriesUnit, classProgressBar, classRemainingText,
          exerciceProgressBar, exerciceRemainingText, exitImage, mirrorImage);
    }
    // getResourceName gives the full form, e.g. "com.lorvitix.bikeclass:id/calories_unit".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without exit_image passes the first six lookups and then throws here,
    // naming exit_image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
