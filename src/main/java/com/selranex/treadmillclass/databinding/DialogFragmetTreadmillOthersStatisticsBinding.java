/*
 * Binds the views of the other-user statistics dialog layout to typed fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind, which finds each required child by ID and passes them all to the private constructor; bind
 * can also be called on a view inflated elsewhere. A binding is created only when every required
 * view exists, and all its fields are final, so they stay fixed for the binding's life.
 */
package com.selranex.treadmillclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.common.ui.ImageViewCircle;
import com.selranex.treadmillclass.R;

public final class DialogFragmetTreadmillOthersStatisticsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills this and rootLayout with the same root view.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Not found by ID: bind takes the root view itself for this field.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView separator;

  @NonNull
  public final AppCompatTextView userCalories;

  @NonNull
  public final AppCompatTextView userDistance;

  @NonNull
  public final AppCompatTextView userLocation;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final ImageViewCircle userPhoto;

  @NonNull
  public final AppCompatTextView userPower;

  @NonNull
  public final AppCompatTextView userSpeed;

  private DialogFragmetTreadmillOthersStatisticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView separator, @NonNull AppCompatTextView userCalories,
      @NonNull AppCompatTextView userDistance, @NonNull AppCompatTextView userLocation,
      @NonNull AppCompatTextView userName, @NonNull ImageViewCircle userPhoto,
      @NonNull AppCompatTextView userPower, @NonNull AppCompatTextView userSpeed) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.userCalories = userCalories;
    this.userDistance = userDistance;
    this.userLocation = userLocation;
    this.userName = userName;
    this.userPhoto = userPhoto;
    this.userPower = userPower;
    this.userSpeed = userSpeed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmetTreadmillOthersStatisticsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmetTreadmillOthersStatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so it can supply layout parameters without
    // attaching; attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragmet_treadmill_others_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmetTreadmillOthersStatisticsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each typed findViewById casts its result, so a view with the right ID but a different
      // class throws ClassCastException instead of counting as missing.
      id = R.id.close_btn;
      AppCompatImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException
      // before the remaining lookups run.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = R.id.separator;
      AppCompatImageView separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.userCalories;
      AppCompatTextView userCalories = rootView.findViewById(id);
      if (userCalories == null) {
        break missingId;
      }

      id = R.id.userDistance;
      AppCompatTextView userDistance = rootView.findViewById(id);
      if (userDistance == null) {
        break missingId;
      }

      id = R.id.userLocation;
      AppCompatTextView userLocation = rootView.findViewById(id);
      if (userLocation == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageViewCircle userPhoto = rootView.findViewById(id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.userPower;
      AppCompatTextView userPower = rootView.findViewById(id);
      if (userPower == null) {
        break missingId;
      }

      id = R.id.userSpeed;
      AppCompatTextView userSpeed = rootView.findViewById(id);
      if (userSpeed == null) {
        break missingId;
      }

      return new DialogFragmetTreadmillOthersStatisticsBinding((LinearLayoutCompat) rootView,
          closeBtn, rootLayout, separator, userCalories, userDistance, userLocation, userName,
          userPhoto, userPower, userSpeed);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null; for
    // example, with userName absent the message names that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
