/*
 * Wraps an inflated item_punch_counter layout, whose root is a LinearLayout, and exposes its two
 * text views as final fields. Callers either inflate through an inflate overload, which always
 * ends in bind, or pass an existing view to bind directly. bind looks up each child by id and
 * builds the object only once both are found, so an instance never holds a null view.
 */
package com.velnevio.punchRankingCounter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velnevio.punchRankingCounter.R;

public final class ItemPunchCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView iconPunchNumber;

  @NonNull
  public final AppCompatTextView punchCounterText;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemPunchCounterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView iconPunchNumber, @NonNull AppCompatTextView punchCounterText) {
    this.rootView = rootView;
    this.iconPunchNumber = iconPunchNumber;
    this.punchCounterText = punchCounterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPunchCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPunchCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand keeps root as the layout's own root,
    // not the parent, which bind needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.item_punch_counter, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPunchCounterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Any failed lookup breaks out of this block with id still holding the failed id, so the code
    // after it can name that id in the error.
    missingId: {
      id = R.id.icon_punch_number;
      AppCompatTextView iconPunchNumber = rootView.findViewById(id);
      if (iconPunchNumber == null) {
        break missingId;
      }

      id = R.id.punchCounterText;
      AppCompatTextView punchCounterText = rootView.findViewById(id);
      if (punchCounterText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ItemPunchCounterBinding((LinearLayout) rootView, iconPunchNumber,
          punchCounterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
