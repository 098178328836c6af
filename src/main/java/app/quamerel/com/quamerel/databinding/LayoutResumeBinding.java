/*
 * Binds the resume layout: labels for description, difficulty and valuation, a live-session block
 * with its description, remaining-time and starts-in text, and a scroll view for recorded content.
 * bind resolves seven required views and throws on the first missing one. It also looks up one
 * optional view, which may be null. The root is kept as a plain View, so the layout's top element
 * can be of any type.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class LayoutResumeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView descriptionLabel;

  @NonNull
  public final AppCompatTextView difficultyLabel;

  @NonNull
  public final AppCompatTextView liveSessionDescription;

  @NonNull
  public final LinearLayout liveSessionView;

  /**
   * This is the only field that may be null, so code using it must check it first.
   */
  @Nullable
  public final NestedScrollView recordedView;

  @NonNull
  public final AppCompatTextView remainingTime;

  @NonNull
  public final AppCompatTextView startsInText;

  @NonNull
  public final AppCompatTextView valuationLabel;

  private LayoutResumeBinding(@NonNull View rootView,
      @NonNull AppCompatTextView descriptionLabel, @NonNull AppCompatTextView difficultyLabel,
      @NonNull AppCompatTextView liveSessionDescription, @NonNull LinearLayout liveSessionView,
      @Nullable NestedScrollView recordedView, @NonNull AppCompatTextView remainingTime,
      @NonNull AppCompatTextView startsInText, @NonNull AppCompatTextView valuationLabel) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
    this.difficultyLabel = difficultyLabel;
    this.liveSessionDescription = liveSessionDescription;
    this.liveSessionView = liveSessionView;
    this.recordedView = recordedView;
    this.remainingTime = remainingTime;
    this.startsInText = startsInText;
    this.valuationLabel = valuationLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned view as the layout
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResumeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each required lookup, so a break carries the failing id to the
    // exception below.
    missingId: {
      id = R.id.descriptionLabel;
      AppCompatTextView descriptionLabel = rootView.findViewById(id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.difficultyLabel;
      AppCompatTextView difficultyLabel = rootView.findViewById(id);
      if (difficultyLabel == null) {
        break missingId;
      }

      id = R.id.live_session_description;
      AppCompatTextView liveSessionDescription = rootView.findViewById(id);
      if (liveSessionDescription == null) {
        break missingId;
      }

      id = R.id.live_session_view;
      LinearLayout liveSessionView = rootView.findViewById(id);
      if (liveSessionView == null) {
        break missingId;
      }

      // Optional: not present in every configuration of this layout
      NestedScrollView recordedView = rootView.findViewById(R.id.recorded_view);

      // The optional lookup above leaves id untouched and never breaks, so a missing recorded view
      // yields null rather than an exception.
      id = R.id.remaining_time;
      AppCompatTextView remainingTime = rootView.findViewById(id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.starts_in_text;
      AppCompatTextView startsInText = rootView.findViewById(id);
      if (startsInText == null) {
        break missingId;
      }

      id = R.id.valuationLabel;
      AppCompatTextView valuationLabel = rootView.findViewById(id);
      if (valuationLabel == null) {
        break missingId;
      }

      // rootView is passed as it is, with no cast, to match the View-typed root field.
      return new LayoutResumeBinding(rootView, descriptionLabel, difficultyLabel,
          liveSessionDescription, liveSessionView, recordedView, remainingTime, startsInText,
          valuationLabel);
    }
    // Turns the failing id into its resource name so the message names the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
