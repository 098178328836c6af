/*
 * Gives typed access to the views of the leaderboard_right_component layout. inflate reads the
 * layout from resources, can add it to a parent, and hands the root to bind. bind looks up each
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so any binding it returns holds non-null views. The root itself is never looked up: bind
 * casts it straight to ConstraintLayout.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class LeaderboardRightComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout arrow;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView totalParticipantsIcon;

  @NonNull
  public final TextView totalParticipantsTextView;

  @NonNull
  public final AppCompatImageView userPositionIcon;

  @NonNull
  public final TextView userPositionTextView;

  private LeaderboardRightComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout arrow, @NonNull AppCompatImageView arrowIcon,
      @NonNull AppCompatImageView totalParticipantsIcon,
      @NonNull TextView totalParticipantsTextView, @NonNull AppCompatImageView userPositionIcon,
      @NonNull TextView userPositionTextView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrowIcon = arrowIcon;
    this.totalParticipantsIcon = totalParticipantsIcon;
    this.totalParticipantsTextView = totalParticipantsTextView;
    this.userPositionIcon = userPositionIcon;
    this.userPositionTextView = userPositionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardRightComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is built without a parent to supply its layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardRightComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to the parent
    // without attaching. Attaching by hand below keeps root as the inflated view, which is what
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.leaderboard_right_component, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardRightComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so a break leaves id naming the view that was
    // missing. The block returns on success, so the code after it runs only on failure.
    missingId: {
      id = R.id.arrow;
      ConstraintLayout arrow = (ConstraintLayout) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      AppCompatImageView arrowIcon = (AppCompatImageView) rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.totalParticipantsIcon;
      AppCompatImageView totalParticipantsIcon = (AppCompatImageView) rootView.findViewById(id);
      if (totalParticipantsIcon == null) {
        break missingId;
      }

      id = R.id.totalParticipantsTextView;
      TextView totalParticipantsTextView = (TextView) rootView.findViewById(id);
      if (totalParticipantsTextView == null) {
        break missingId;
      }

      id = R.id.userPositionIcon;
      AppCompatImageView userPositionIcon = (AppCompatImageView) rootView.findViewById(id);
      if (userPositionIcon == null) {
        break missingId;
      }

      id = R.id.userPositionTextView;
      TextView userPositionTextView = (TextView) rootView.findViewById(id);
      if (userPositionTextView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new LeaderboardRightComponentBinding((ConstraintLayout) rootView, arrow, arrowIcon,
          totalParticipantsIcon, totalParticipantsTextView, userPositionIcon, userPositionTextView);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
