/*
 * Holds typed references to the views of the filters layout, found once by id so callers avoid
 * repeated lookups. inflate creates the layout and hands its root to bind. bind looks up each view
 * in a fixed order and either builds the holder or throws an exception naming the first id it
 * could not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.views.ButtonComponent;

public final class FragmentFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent applyButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final AppCompatTextView filterTopText;

  /**
   * Nullable because bind accepts a layout without this view, so callers must check it before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ButtonComponent resetFilterButton;

  @NonNull
  public final AppCompatImageView topSeparator;

  private FragmentFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent applyButton, @NonNull AppCompatImageView backButton,
      @NonNull View bottomSeparator, @NonNull RecyclerView filterRecycler,
      @NonNull AppCompatTextView filterTopText, @Nullable Guideline guideline,
      @NonNull ButtonComponent resetFilterButton, @NonNull AppCompatImageView topSeparator) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.bottomSeparator = bottomSeparator;
    this.filterRecycler = filterRecycler;
    this.filterTopText = filterTopText;
    this.guideline = guideline;
    this.resetFilterButton = resetFilterButton;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so the returned view is always the layout root, and
    // attaching is done by hand below. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.applyButton;
      ButtonComponent applyButton = rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = rootView.findViewById(id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.filterRecycler;
      RecyclerView filterRecycler = rootView.findViewById(id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.filter_top_text;
      AppCompatTextView filterTopText = rootView.findViewById(id);
      if (filterTopText == null) {
        break missingId;
      }

      // optional: not present in every layout variant
      Guideline guideline = rootView.findViewById(R.id.guideline);

      id = R.id.resetFilterButton;
      ButtonComponent resetFilterButton = rootView.findViewById(id);
      if (resetFilterButton == null) {
        break missingId;
      }

      id = R.id.top_separator;
      AppCompatImageView topSeparator = rootView.findViewById(id);
      if (topSeparator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new FragmentFiltersBinding((ConstraintLayout) rootView, applyButton, backButton,
          bottomSeparator, filterRecycler, filterTopText, guideline, resetFilterButton,
          topSeparator);
    }
    // Example: if the back button is absent, id still equals R.id.backButton, and the message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
