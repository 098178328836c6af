/*
 * Binds the views of layout_session_punch (header, arrow, body and the two punch-count text views)
 * to typed fields on one object. inflate creates the tree from the layout resource and delegates
 * to bind. bind looks up each child by id in declaration order, stops at the first one missing and
 * throws with its resource name. On success it returns a binding whose fields are all non-null.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class LayoutSessionPunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final LinearLayoutCompat body;

  @NonNull
  public final FrameLayout header;

  /**
   * Declared as a plain TextView, unlike punchesTotal, so only TextView methods are reachable
   * through this field without a cast.
   */
  @NonNull
  public final TextView punchesAverage;

  @NonNull
  public final AppCompatTextView punchesTotal;

  /**
   * The same object as rootView; bind assigns both from a single cast.
   */
  @NonNull
  public final LinearLayoutCompat root;

  private LayoutSessionPunchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrow, @NonNull LinearLayoutCompat body,
      @NonNull FrameLayout header, @NonNull TextView punchesAverage,
      @NonNull AppCompatTextView punchesTotal, @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.body = body;
    this.header = header;
    this.punchesAverage = punchesAverage;
    this.punchesTotal = punchesTotal;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSessionPunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSessionPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params while
    // attaching only on request; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_session_punch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSessionPunchBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so the throw can report exactly which view was
    // absent.
    int id;
    // Lookups go arrow, body, header, punchesAverage, punchesTotal; the first null breaks out, so
    // later ids are never checked in that call.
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

      id = R.id.punchesAverage;
      TextView punchesAverage = rootView.findViewById(id);
      if (punchesAverage == null) {
        break missingId;
      }

      id = R.id.punchesTotal;
      AppCompatTextView punchesTotal = rootView.findViewById(id);
      if (punchesTotal == null) {
        break missingId;
      }

      // The root comes from casting rootView, not from a lookup, and throws ClassCastException if
      // the layout's top view is another type.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      return new LayoutSessionPunchBinding((LinearLayoutCompat) rootView, arrow, body, header,
          punchesAverage, punchesTotal, root);
    }
    // getResourceName maps the numeric id to its full resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
