/*
 * Holds typed references to the views of the free_training_tracing_layout resource, so callers can
 * reach them without doing their own lookups. Both inflate overloads end in bind, which resolves
 * twelve child views by id in a fixed order. It either returns a binding or throws with the name
 * of the first absent id. The root RelativeLayout is stored twice: as rootView behind getRoot, and
 * as the public rootHeader. Every field is final and set once in the private constructor, so a
 * binding keeps pointing at the view tree it was built from.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class FreeTrainingTracingLayoutBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView actionTitleTextView;

  @NonNull
  public final AppCompatTextView caloriesValue;

  @NonNull
  public final LinearLayoutCompat distanceLayout;

  @NonNull
  public final AppCompatTextView distanceUnit;

  @NonNull
  public final AppCompatTextView distanceValue;

  @NonNull
  public final LinearLayout elapsedTime;

  @NonNull
  public final LinearLayoutCompat energyLayout;

  @NonNull
  public final AppCompatTextView energyUnit;

  @NonNull
  public final AppCompatTextView energyValue;

  @NonNull
  public final AppCompatImageView exitImage;

  @NonNull
  public final AppCompatTextView freeTrainingTimeText;

  @NonNull
  public final AppCompatImageView mirrorImage;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child;
   * this field never points at a descendant.
   */
  @NonNull
  public final RelativeLayout rootHeader;

  /**
   * Private, so instances only come from bind, which has already ruled out a null for every
   * argument.
   */
  private FreeTrainingTracingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView actionTitleTextView, @NonNull AppCompatTextView caloriesValue,
      @NonNull LinearLayoutCompat distanceLayout, @NonNull AppCompatTextView distanceUnit,
      @NonNull AppCompatTextView distanceValue, @NonNull LinearLayout elapsedTime,
      @NonNull LinearLayoutCompat energyLayout, @NonNull AppCompatTextView energyUnit,
      @NonNull AppCompatTextView energyValue, @NonNull AppCompatImageView exitImage,
      @NonNull AppCompatTextView freeTrainingTimeText, @NonNull AppCompatImageView mirrorImage,
      @NonNull RelativeLayout rootHeader) {
    this.rootView = rootView;
    this.actionTitleTextView = actionTitleTextView;
    this.caloriesValue = caloriesValue;
    this.distanceLayout = distanceLayout;
    this.distanceUnit = distanceUnit;
    this.distanceValue = distanceValue;
    this.elapsedTime = elapsedTime;
    this.energyLayout = energyLayout;
    this.energyUnit = energyUnit;
    this.energyValue = energyValue;
    this.exitImage = exitImage;
    this.freeTrainingTimeText = freeTrainingTimeText;
    this.mirrorImage = mirrorImage;
    this.rootHeader = rootHeader;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeTrainingTracingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeTrainingTracingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent while attachment is left to the step below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.free_training_tracing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeTrainingTracingLayoutBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, on a break, it still holds the id that
      // failed; for example, a tree lacking caloriesValue leaves id at R.id.caloriesValue when the
      // error below runs.
      id = R.id.actionTitleTextView;
      AppCompatTextView actionTitleTextView = rootView.findViewById(id);
      if (actionTitleTextView == null) {
        break missingId;
      }

      id = R.id.caloriesValue;
      AppCompatTextView caloriesValue = rootView.findViewById(id);
      if (caloriesValue == null) {
        break missingId;
      }

      id = R.id.distanceLayout;
      LinearLayoutCompat distanceLayout = rootView.findViewById(id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distance_unit;
      AppCompatTextView distanceUnit = rootView.findViewById(id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.distanceValue;
      AppCompatTextView distanceValue = rootView.findViewById(id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.elapsed_time;
      LinearLayout elapsedTime = rootView.findViewById(id);
      if (elapsedTime == null) {
        break missingId;
      }

      id = R.id.energyLayout;
      LinearLayoutCompat energyLayout = rootView.findViewById(id);
      if (energyLayout == null) {
        break missingId;
      }

      id = R.id.energy_unit;
      AppCompatTextView energyUnit = rootView.findViewById(id);
      if (energyUnit == null) {
        break missingId;
      }

      id = R.id.energyValue;
      AppCompatTextView energyValue = rootView.findViewById(id);
      if (energyValue == null) {
        break missingId;
      }

      id = R.id.exitImage;
      AppCompatImageView exitImage = rootView.findViewById(id);
      if (exitImage == null) {
        break missingId;
      }

      id = R.id.freeTrainingTimeText;
      AppCompatTextView freeTrainingTimeText = rootView.findViewById(id);
      if (freeTrainingTimeText == null) {
        break missingId;
      }

      id = R.id.mirrorImage;
      AppCompatImageView mirrorImage = rootView.findViewById(id);
      if (mirrorImage == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the header; a root that is not a
      // RelativeLayout fails with ClassCastException at this cast.
      RelativeLayout rootHeader = (RelativeLayout) rootView;

      return new FreeTrainingTracingLayoutBinding((RelativeLayout) rootView, actionTitleTextView,
          caloriesValue, distanceLayout, distanceUnit, distanceValue, elapsedTime, energyLayout,
          energyUnit, energyValue, exitImage, freeTrainingTimeText, mirrorImage, rootHeader);
    }
    // getResourceName turns the int id into its full resource name for the message; a missing view
    // always ends in this exception, never in a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
