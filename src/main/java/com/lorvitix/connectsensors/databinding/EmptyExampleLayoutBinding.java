/*
 * Wraps the empty_example_layout view tree, exposing only its root, which must be a LinearLayout.
 * inflate builds the tree from the resource, and bind wraps an existing view without looking up
 * any children.
 */
package com.lorvitix.connectsensors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvitix.connectsensors.R;

public final class EmptyExampleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind calls this.
   */
  private EmptyExampleLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyExampleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyExampleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same attach rule as other bindings: attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.empty_example_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyExampleLayoutBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView, and casting null succeeds, so without this check a null
    // root would be wrapped silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new EmptyExampleLayoutBinding((LinearLayout) rootView);
  }
}
