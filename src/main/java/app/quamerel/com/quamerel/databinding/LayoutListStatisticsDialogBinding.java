/*
 * Wraps the inflated statistics-list dialog layout and holds typed references to its close image
 * and its RecyclerView, so callers need no repeated lookups. Both inflate overloads hand the new
 * view tree to bind. bind resolves each required child and throws if one is absent, so a returned
 * binding always has non-null views.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class LayoutListStatisticsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView list;

  private LayoutListStatisticsDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView closeButton, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets its layout params from it. Attaching is
    // done by hand afterwards because inflating with attach true would return the parent rather
    // than the new root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_list_statistics_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListStatisticsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing the result, so after a break id names the first
    // missing view, which the code after the block puts into the exception message.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new LayoutListStatisticsDialogBinding((LinearLayoutCompat) rootView, closeButton,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
