/*
 * Binds the views of the mobile variant of the other-user statistics dialog to typed fields; it
 * declares the same ten views in the same order as the non-mobile binding but inflates
 * dialog_fragmet_treadmill_others_statistics_mobile. inflate builds the view tree and hands its
 * root to bind, which resolves every required child by ID and then calls the private constructor,
 * so no instance exists with a missing view. bind also accepts a view inflated elsewhere, provided
 * its root is a LinearLayoutCompat.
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

public final class DialogFragmetTreadmillOthersStatisticsMobileBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout, since bind uses the root view for both.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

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

  private DialogFragmetTreadmillOthersStatisticsMobileBinding(@NonNull LinearLayoutCompat rootView,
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
  public static DialogFragmetTreadmillOthersStatisticsMobileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmetTreadmillOthersStatisticsMobileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to inflate while passing false lets it provide layout parameters; the real
    // attach happens through addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragmet_treadmill_others_statistics_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmetTreadmillOthersStatisticsMobileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_btn;
      // Typed findViewById casts to the declared class, so a view of the wrong type with this ID
      // throws ClassCastException rather than breaking out.
      AppCompatImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      // Cast before the later lookups, so a root that is not a LinearLayoutCompat fails here even
      // when all children exist.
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

      // The root is cast again for the rootView field, so rootView and rootLayout refer to one
      // object.
      return new DialogFragmetTreadmillOthersStatisticsMobileBinding((LinearLayoutCompat) rootView,
          closeBtn, rootLayout, separator, userCalories, userDistance, userLocation, userName,
          userPhoto, userPower, userSpeed);
    }
    // Only a break lands here; id was set just before the failed lookup, so if separator is
    // missing the message carries the separator ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
