/*
 * Binds the eight child views of the basic-subscription class tracking layout, among them two
 * ProgressBars paired with text views, two images and a calories value with its unit, to typed
 * fields. inflate builds the layout and passes the root to bind, which looks up each child by ID
 * and constructs the binding only when all eight are found. Unlike the statistics dialog bindings,
 * the root has no field of its own beyond rootView, which getRoot returns.
 */
package com.selranex.treadmillclass.databinding;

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

import com.selranex.treadmillclass.R;

public final class TreadmillBasicSubscriptionClassTracingLayoutBinding implements ViewBinding {
  /**
   * Set from the root passed to bind, cast to LinearLayoutCompat only when the constructor is
   * called.
   */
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

  private TreadmillBasicSubscriptionClassTracingLayoutBinding(@NonNull LinearLayoutCompat rootView,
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
  public static TreadmillBasicSubscriptionClassTracingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreadmillBasicSubscriptionClassTracingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may supply layout parameters here without attaching; attachment is done by
    // addView below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.treadmill_basic_subscription_class_tracing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreadmillBasicSubscriptionClassTracingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The typed findViewById casts to AppCompatTextView, so a view of another class under this
      // ID throws ClassCastException instead of being reported missing.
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

      // The two progress bars are bound as plain ProgressBar, so a view of any ProgressBar
      // subclass under these IDs also passes the cast.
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

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // LinearLayoutCompat throws ClassCastException only once every child has been found.
      return new TreadmillBasicSubscriptionClassTracingLayoutBinding((LinearLayoutCompat) rootView,
          caloriesBasicSubscriptionValue, caloriesUnit, classProgressBar, classRemainingText,
          exerciceProgressBar, exerciceRemainingText, exitImage, mirrorImage);
    }
    // Reached only by a break, with id holding the first ID whose lookup returned null; for
    // example, if exit_image is absent the message names that ID even when mirror_image is absent
    // as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
