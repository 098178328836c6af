/*
 * Wraps the header_separator_component view tree in typed final fields: a ConstraintLayout root
 * holding a logo image, a separator image and a title text. Each inflate overload reaches bind.
 * bind looks up the three children in order and throws with the name of the first missing id, so a
 * returned binding has no null field.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class HeaderSeparatorComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView separator;

  @NonNull
  public final AppCompatTextView title;

  private HeaderSeparatorComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logo, @NonNull AppCompatImageView separator,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSeparatorComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSeparatorComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation and attachment happens below when
    // requested, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.header_separator_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSeparatorComponentBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id.
    int id;
    missingId: {
      // Checked first, so a tree missing both logo and title reports only logo.
      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.separator;
      AppCompatImageView separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // The title id is taken from com.common.ui.R rather than the app's own R, so the layout must
      // use that resource's id for the lookup to succeed.
      id = com.common.ui.R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type raises
      // ClassCastException instead of producing a binding.
      return new HeaderSeparatorComponentBinding((ConstraintLayout) rootView, logo, separator,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
