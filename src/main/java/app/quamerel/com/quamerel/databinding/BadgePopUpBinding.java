/*
 * Builds and holds the badge pop-up: inflate turns the badge_pop_up layout into views, and bind
 * finds a card and its text view under a LinearLayoutCompat root. The binding keeps those two
 * references plus the root, and either inflate overload ends in the same check in bind.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class BadgePopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView badgeToastLayout;

  @NonNull
  public final AppCompatTextView badgeToastText;

  private BadgePopUpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView badgeToastLayout, @NonNull AppCompatTextView badgeToastText) {
    this.rootView = rootView;
    this.badgeToastLayout = badgeToastLayout;
    this.badgeToastText = badgeToastText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgePopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgePopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it supplies layout params without the root
    // being added. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.badge_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgePopUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named.
    int id;
    // A break jumps to the throw with id set to the failed lookup. For example, if
    // badgeToastLayout is found but badgeToastText is not, the message names badgeToastText.
    missingId: {
      id = R.id.badgeToastLayout;
      CardView badgeToastLayout = rootView.findViewById(id);
      if (badgeToastLayout == null) {
        break missingId;
      }

      id = R.id.badgeToastText;
      AppCompatTextView badgeToastText = rootView.findViewById(id);
      if (badgeToastText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws a ClassCastException.
      return new BadgePopUpBinding((LinearLayoutCompat) rootView, badgeToastLayout, badgeToastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
