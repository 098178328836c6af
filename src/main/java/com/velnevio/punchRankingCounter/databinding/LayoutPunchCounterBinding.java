/*
 * Wraps an inflated layout_punch_counter layout whose root is a ConstraintLayout, exposing the
 * header, the root itself and the RecyclerView as fields. Every inflate overload ends in bind.
 * bind checks each looked-up child and only then builds the object, so no field is ever null. On a
 * missing child, it throws NullPointerException naming that id's resource name.
 */
package com.velnevio.punchRankingCounter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnevio.punchRankingCounter.R;

public final class LayoutPunchCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ConstraintLayout punchCounterLayout;

  @NonNull
  public final RecyclerView punchCounterRecycler;

  /**
   * Private, so instances exist only after bind has checked every view.
   */
  private LayoutPunchCounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout header, @NonNull ConstraintLayout punchCounterLayout,
      @NonNull RecyclerView punchCounterRecycler) {
    this.rootView = rootView;
    this.header = header;
    this.punchCounterLayout = punchCounterLayout;
    this.punchCounterRecycler = punchCounterRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPunchCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false: the root stays detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPunchCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout root, not the parent. That
    // matters because bind casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_punch_counter, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPunchCounterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out with id still set to that id, which the error message after the
    // block then names.
    missingId: {
      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Not looked up by id: the root view itself is this layout, so punchCounterLayout and
      // getRoot return the same object.
      ConstraintLayout punchCounterLayout = (ConstraintLayout) rootView;

      id = R.id.punch_counter_recycler;
      RecyclerView punchCounterRecycler = rootView.findViewById(id);
      if (punchCounterRecycler == null) {
        break missingId;
      }

      return new LayoutPunchCounterBinding((ConstraintLayout) rootView, header,
          punchCounterLayout, punchCounterRecycler);
    }
    // getResourceName turns the numeric id back into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
