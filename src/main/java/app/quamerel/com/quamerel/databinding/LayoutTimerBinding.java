/*
 * Binds layout_timer to three views: text views for round time and session time, and a
 * TimeLineView. inflate builds the tree and calls bind. bind finds the three children by id in
 * that order and throws, naming the first missing id, if any lookup returns null. Unlike the
 * session layouts, no public field names the root; callers reach it through getRoot.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.home.session.timer.TimeLineView;

public final class LayoutTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView roundTime;

  @NonNull
  public final TextView sessionTime;

  /**
   * The lookup in bind is typed to this custom view, so the layout must declare a TimeLineView, or
   * a subclass, under this id.
   */
  @NonNull
  public final TimeLineView timeLineView;

  private LayoutTimerBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView roundTime,
      @NonNull TextView sessionTime, @NonNull TimeLineView timeLineView) {
    this.rootView = rootView;
    this.roundTime = roundTime;
    this.sessionTime = sessionTime;
    this.timeLineView = timeLineView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches on request and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a failed one can be named in the exception.
    int id;
    missingId: {
      id = R.id.roundTime;
      TextView roundTime = rootView.findViewById(id);
      if (roundTime == null) {
        break missingId;
      }

      id = R.id.sessionTime;
      TextView sessionTime = rootView.findViewById(id);
      if (sessionTime == null) {
        break missingId;
      }

      id = R.id.timeLineView;
      TimeLineView timeLineView = rootView.findViewById(id);
      if (timeLineView == null) {
        break missingId;
      }

      // The only use of the root is this cast into rootView, which throws ClassCastException if
      // the top view is not a LinearLayoutCompat.
      return new LayoutTimerBinding((LinearLayoutCompat) rootView, roundTime, sessionTime,
          timeLineView);
    }
    // getResourceName gives the readable name of the id that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
