/*
 * Binds the session-acceleration layout: an arrow image, a header frame, a body container and the
 * g-force value text, all under a LinearLayoutCompat root. bind resolves the four child views by
 * id and throws with the resource name of the first missing one. It builds the binding only when
 * all four are found.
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

public final class LayoutSessionAccelerationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final LinearLayoutCompat body;

  @NonNull
  public final AppCompatTextView gForceValue;

  @NonNull
  public final FrameLayout header;

  /**
   * Holds the same object as rootView, cast from it in bind, so root and getRoot refer to one
   * view.
   */
  @NonNull
  public final LinearLayoutCompat root;

  private LayoutSessionAccelerationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrow, @NonNull LinearLayoutCompat body,
      @NonNull AppCompatTextView gForceValue, @NonNull FrameLayout header,
      @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.body = body;
    this.gForceValue = gForceValue;
    this.header = header;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSessionAccelerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSessionAccelerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned view as the layout
    // root rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_session_acceleration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSessionAccelerationBinding bind(@NonNull View rootView) {
    // id always holds the latest looked-up id, so after a break it names the view that was null.
    int id;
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

      id = R.id.gForceValue;
      AppCompatTextView gForceValue = rootView.findViewById(id);
      if (gForceValue == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The root entry needs no lookup, because the view handed to bind is itself the root and is
      // reused here. A root view of another type fails on this cast.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      return new LayoutSessionAccelerationBinding((LinearLayoutCompat) rootView, arrow, body,
          gForceValue, header, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
