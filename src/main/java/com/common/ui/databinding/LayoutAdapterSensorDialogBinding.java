/*
 * View binding for the layout_adapter_sensor_dialog layout. inflate creates the view tree, and
 * bind looks up its one required child, the sensors RecyclerView. The result exposes that child
 * alongside the ConstraintLayout root. No data-binding machinery is involved, and the view lookup
 * happens once, inside bind.
 */
package com.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.ui.R;

public final class LayoutAdapterSensorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sensorsRecycler;

  private LayoutAdapterSensorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sensorsRecycler) {
    this.rootView = rootView;
    this.sensorsRecycler = sensorsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterSensorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterSensorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root itself, then added
    // to parent by hand. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_adapter_sensor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterSensorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block jumps to the error path while keeping id for the message.
    missingId: {
      id = R.id.sensors_recycler;
      RecyclerView sensorsRecycler = rootView.findViewById(id);
      if (sensorsRecycler == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutAdapterSensorDialogBinding((ConstraintLayout) rootView, sensorsRecycler);
    }
    // The message ends with the full resource name of sensors_recycler as resolved by Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
