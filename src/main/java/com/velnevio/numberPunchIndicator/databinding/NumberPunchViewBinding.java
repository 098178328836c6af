/*
 * Builds the view binding for number_punch_view. bind looks up each required child by id under the
 * given root and returns a holder whose references never change. The inflate overloads inflate the
 * layout and hand the new root to bind. The root is kept twice: as the private rootView returned
 * by getRoot and as the public rootNumberView, and both are the same ConstraintLayout. If a child
 * is missing, the lookup stops at the first absent id and throws NullPointerException naming that
 * resource.
 */
package com.velnevio.numberPunchIndicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnevio.numberPunchIndicator.R;

/**
 * Binding for number_punch_view. The root is also exposed as rootNumberView, whose size the view
 * sets.
 */
public final class NumberPunchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView freeSessionLeftForceText;

  @NonNull
  public final AppCompatTextView freeSessionRightForceText;

  @NonNull
  public final AppCompatImageView numberImageView;

  @NonNull
  public final LinearLayout numberLinearLayout;

  @NonNull
  public final ConstraintLayout rootNumberView;

  private NumberPunchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView freeSessionLeftForceText,
      @NonNull AppCompatTextView freeSessionRightForceText,
      @NonNull AppCompatImageView numberImageView, @NonNull LinearLayout numberLinearLayout,
      @NonNull ConstraintLayout rootNumberView) {
    this.rootView = rootView;
    this.freeSessionLeftForceText = freeSessionLeftForceText;
    this.freeSessionRightForceText = freeSessionRightForceText;
    this.numberImageView = numberImageView;
    this.numberLinearLayout = numberLinearLayout;
    this.rootNumberView = rootNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPunchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPunchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view itself, so the
    // parent still provides the layout params.
    View root = inflater.inflate(R.layout.number_punch_view, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPunchViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Children are checked in a fixed order. The first null breaks out to the throw below, and the
    // children after it are never looked up.
    missingId: {
      id = R.id.free_session_left_force_text;
      AppCompatTextView freeSessionLeftForceText = rootView.findViewById(id);
      if (freeSessionLeftForceText == null) {
        break missingId;
      }

      id = R.id.free_session_right_force_text;
      AppCompatTextView freeSessionRightForceText = rootView.findViewById(id);
      if (freeSessionRightForceText == null) {
        break missingId;
      }

      id = R.id.number_image_view;
      AppCompatImageView numberImageView = rootView.findViewById(id);
      if (numberImageView == null) {
        break missingId;
      }

      id = R.id.number_linear_layout;
      LinearLayout numberLinearLayout = rootView.findViewById(id);
      if (numberLinearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout rootNumberView = (ConstraintLayout) rootView;

      return new NumberPunchViewBinding((ConstraintLayout) rootView, freeSessionLeftForceText,
          freeSessionRightForceText, numberImageView, numberLinearLayout, rootNumberView);
    }
    // The name comes in the package:type/entry form, and getResourceName itself throws if id has
    // no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
