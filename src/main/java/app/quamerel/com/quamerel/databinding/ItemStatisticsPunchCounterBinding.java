/*
 * Binds the item_statistics_punch_counter layout, a RelativeLayout holding two text views and a
 * LinearLayout with the id root. inflate creates the view tree and passes it to bind. bind finds
 * the three children in order and throws a NullPointerException naming the first missing id.
 * getRoot gives back the RelativeLayout itself, not the child called root.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class ItemStatisticsPunchCounterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView iconPunch;

  @NonNull
  public final AppCompatTextView punchCounterText;

  /**
   * Child found under the id root; it is a different view from the RelativeLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  private ItemStatisticsPunchCounterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView iconPunch, @NonNull AppCompatTextView punchCounterText,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.iconPunch = iconPunch;
    this.punchCounterText = punchCounterText;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsPunchCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsPunchCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching happens only through addView below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_statistics_punch_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsPunchCounterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Records each id before looking it up, so the code after the block can report exactly which
    // view was not found.
    missingId: {
      id = R.id.iconPunch;
      AppCompatTextView iconPunch = rootView.findViewById(id);
      if (iconPunch == null) {
        break missingId;
      }

      id = R.id.punchCounterText;
      AppCompatTextView punchCounterText = rootView.findViewById(id);
      if (punchCounterText == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout.
      return new ItemStatisticsPunchCounterBinding((RelativeLayout) rootView, iconPunch,
          punchCounterText, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
