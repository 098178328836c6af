/*
 * Holds direct references to the views of the ECG screen, so callers reach them without repeated
 * lookups. Callers either inflate the layout, which hands the new tree to bind, or call bind on a
 * tree they already have. bind finds each required view by id and fails at once if any is absent,
 * and getRoot returns the top ConstraintLayout of that tree.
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

import com.jjoe64.graphview.GraphView;

public final class FragmentEcgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final GraphView graphECG;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView separator;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private FragmentEcgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView error,
      @NonNull GraphView graphECG, @NonNull AppCompatImageView logo,
      @NonNull AppCompatImageView separator, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.error = error;
    this.graphECG = graphECG;
    this.logo = logo;
    this.separator = separator;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached by hand below, so root is always
    // the layout itself and not the parent; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found,
    // and only when all seven lookups succeed does the block return a binding.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.graphECG;
      GraphView graphECG = rootView.findViewById(id);
      if (graphECG == null) {
        break missingId;
      }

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

      id = R.id.subtitle;
      AppCompatTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The title id comes from the com.common.ui resource class, not this module's R, so the
      // layout must use that shared id.
      id = com.common.ui.R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentEcgBinding((ConstraintLayout) rootView, closeButton, error, graphECG, logo,
          separator, subtitle, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
