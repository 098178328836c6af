/*
 * Gives typed access to the views of layout_session_force: a header, an arrow image, a body
 * container and the text view for the newtons value. inflate builds the tree and passes it to
 * bind. bind looks up each child by id in a fixed order and either builds the binding or throws an
 * exception that names the first id it could not find.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class LayoutSessionForceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final LinearLayoutCompat body;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final AppCompatTextView newtonsValue;

  /**
   * Same instance as the private rootView; both come from casting the view given to bind.
   */
  @NonNull
  public final LinearLayoutCompat root;

  private LayoutSessionForceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrow, @NonNull LinearLayoutCompat body,
      @NonNull FrameLayout header, @NonNull AppCompatTextView newtonsValue,
      @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.body = body;
    this.header = header;
    this.newtonsValue = newtonsValue;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSessionForceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSessionForceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_session_force, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSessionForceBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that came back null.
    int id;
    // A null from any lookup jumps past the return to the throw below; header is checked only
    // after arrow and body were found.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayoutCompat body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.newtonsValue;
      AppCompatTextView newtonsValue = rootView.findViewById(id);
      if (newtonsValue == null) {
        break missingId;
      }

      // Cast rather than searched, since the root is the view itself; a top view that is not a
      // LinearLayoutCompat throws ClassCastException here, after the four children were already
      // found.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      return new LayoutSessionForceBinding((LinearLayoutCompat) rootView, arrow, body, header,
          newtonsValue, root);
    }
    // Reached only through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
