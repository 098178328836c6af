/*
 * Wraps an inflated left toolbar layout and exposes its four child views as typed fields found
 * once by id. inflate creates the view tree, may attach it to a parent, and then hands the root to
 * bind. bind looks up each child in a fixed order and either builds the binding or throws with the
 * first id it could not find.
 */
package com.pelvivio.calories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvivio.calories.R;

/**
 * Binding for left_toolbar_layout: the calories and reps blocks, each a layout holding its value.
 */
public final class LeftToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftComponentCaloriesLayout;

  @NonNull
  public final AppCompatTextView leftComponentCaloriesValue;

  @NonNull
  public final LinearLayout leftComponentRepsLayout;

  @NonNull
  public final AppCompatTextView leftComponentRepsValue;

  private LeftToolbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout leftComponentCaloriesLayout,
      @NonNull AppCompatTextView leftComponentCaloriesValue,
      @NonNull LinearLayout leftComponentRepsLayout,
      @NonNull AppCompatTextView leftComponentRepsValue) {
    this.rootView = rootView;
    this.leftComponentCaloriesLayout = leftComponentCaloriesLayout;
    this.leftComponentCaloriesValue = leftComponentCaloriesValue;
    this.leftComponentRepsLayout = leftComponentRepsLayout;
    this.leftComponentRepsValue = leftComponentRepsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not generated from any container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand afterwards, so bind
    // receives the inflated view itself rather than the parent. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.left_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftToolbarLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to one shared error path. Only a
    // complete set of four views reaches the return inside it.
    missingId: {
      id = R.id.left_component_calories_layout;
      LinearLayout leftComponentCaloriesLayout = rootView.findViewById(id);
      if (leftComponentCaloriesLayout == null) {
        break missingId;
      }

      id = R.id.left_component_calories_value;
      AppCompatTextView leftComponentCaloriesValue = rootView.findViewById(id);
      if (leftComponentCaloriesValue == null) {
        break missingId;
      }

      id = R.id.left_component_reps_layout;
      LinearLayout leftComponentRepsLayout = rootView.findViewById(id);
      if (leftComponentRepsLayout == null) {
        break missingId;
      }

      id = R.id.left_component_reps_value;
      AppCompatTextView leftComponentRepsValue = rootView.findViewById(id);
      if (leftComponentRepsValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new LeftToolbarLayoutBinding((ConstraintLayout) rootView, leftComponentCaloriesLayout,
          leftComponentCaloriesValue, leftComponentRepsLayout, leftComponentRepsValue);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
