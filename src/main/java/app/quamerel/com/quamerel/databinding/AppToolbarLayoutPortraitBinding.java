/*
 * Binds the portrait toolbar layout to one object that holds fifteen public view fields plus its
 * root. inflate builds the views, bind looks up each id in a fixed order, and the private
 * constructor only stores what bind found. portraitToolbar is the root itself rather than a child.
 * A single missing id stops the binding with an exception that names it, so callers never get a
 * partly filled instance.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.ImageViewCircle;

public final class AppToolbarLayoutPortraitBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it with the same object that it assigns to
   * portraitToolbar.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerCurrentSport;

  @NonNull
  public final AppCompatImageView currentSportIcon;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final LinearLayoutCompat leftLayout;

  @NonNull
  public final AppCompatImageView leftSecondIcon;

  @NonNull
  public final AppCompatImageView leftSportIcon;

  /**
   * The implicit cast of the findViewById result means the view under portrait_photo must be an
   * ImageViewCircle or a subclass; otherwise bind throws a ClassCastException.
   */
  @NonNull
  public final ImageViewCircle portraitPhoto;

  @NonNull
  public final AppCompatTextView portraitRightText;

  @NonNull
  public final RelativeLayout portraitToolbar;

  /**
   * This field is declared as plain View, so any view class under right_divider is accepted.
   */
  @NonNull
  public final View rightDivider;

  @NonNull
  public final AppCompatImageView rightSportIcon;

  @NonNull
  public final LinearLayoutCompat rigthLayout;

  @NonNull
  public final RelativeLayout sportSelection;

  @NonNull
  public final AppCompatTextView subscriptionType;

  @NonNull
  public final AppCompatImageView quamerelIcon;

  /**
   * The constructor is private, so only bind can create an instance, and bind passes arguments it
   * has already checked for null.
   */
  private AppToolbarLayoutPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerCurrentSport, @NonNull AppCompatImageView currentSportIcon,
      @NonNull AppCompatImageView leftIcon, @NonNull LinearLayoutCompat leftLayout,
      @NonNull AppCompatImageView leftSecondIcon, @NonNull AppCompatImageView leftSportIcon,
      @NonNull ImageViewCircle portraitPhoto, @NonNull AppCompatTextView portraitRightText,
      @NonNull RelativeLayout portraitToolbar, @NonNull View rightDivider,
      @NonNull AppCompatImageView rightSportIcon, @NonNull LinearLayoutCompat rigthLayout,
      @NonNull RelativeLayout sportSelection, @NonNull AppCompatTextView subscriptionType,
      @NonNull AppCompatImageView quamerelIcon) {
    this.rootView = rootView;
    this.containerCurrentSport = containerCurrentSport;
    this.currentSportIcon = currentSportIcon;
    this.leftIcon = leftIcon;
    this.leftLayout = leftLayout;
    this.leftSecondIcon = leftSecondIcon;
    this.leftSportIcon = leftSportIcon;
    this.portraitPhoto = portraitPhoto;
    this.portraitRightText = portraitRightText;
    this.portraitToolbar = portraitToolbar;
    this.rightDivider = rightDivider;
    this.rightSportIcon = rightSportIcon;
    this.rigthLayout = rigthLayout;
    this.sportSelection = sportSelection;
    this.subscriptionType = subscriptionType;
    this.quamerelIcon = quamerelIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarLayoutPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarLayoutPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params that match the
    // parent. It is added afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.app_toolbar_layout_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarLayoutPortraitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named.
    int id;
    // Any break skips the constructor and reaches the throw below. id then still holds the id
    // whose lookup returned null.
    missingId: {
      // These ids, such as container_current_Sport, left_layout and quamerel_icon, are the same
      // R.id constants that the landscape toolbar binding uses, so the same id names a view in
      // either orientation's layout.
      id = R.id.container_current_Sport;
      LinearLayout containerCurrentSport = rootView.findViewById(id);
      if (containerCurrentSport == null) {
        break missingId;
      }

      id = R.id.current_sport_icon;
      AppCompatImageView currentSportIcon = rootView.findViewById(id);
      if (currentSportIcon == null) {
        break missingId;
      }

      id = R.id.left_icon;
      AppCompatImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayoutCompat leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_second_icon;
      AppCompatImageView leftSecondIcon = rootView.findViewById(id);
      if (leftSecondIcon == null) {
        break missingId;
      }

      id = R.id.left_sport_icon;
      AppCompatImageView leftSportIcon = rootView.findViewById(id);
      if (leftSportIcon == null) {
        break missingId;
      }

      id = R.id.portrait_photo;
      ImageViewCircle portraitPhoto = rootView.findViewById(id);
      if (portraitPhoto == null) {
        break missingId;
      }

      id = R.id.portrait_right_text;
      AppCompatTextView portraitRightText = rootView.findViewById(id);
      if (portraitRightText == null) {
        break missingId;
      }

      // The root itself serves as the toolbar, so there is no lookup and id is left unchanged. A
      // root that is not a RelativeLayout fails with a ClassCastException instead of the
      // missing-view exception.
      RelativeLayout portraitToolbar = (RelativeLayout) rootView;

      id = R.id.right_divider;
      View rightDivider = rootView.findViewById(id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.right_sport_icon;
      AppCompatImageView rightSportIcon = rootView.findViewById(id);
      if (rightSportIcon == null) {
        break missingId;
      }

      id = R.id.rigth_layout;
      LinearLayoutCompat rigthLayout = rootView.findViewById(id);
      if (rigthLayout == null) {
        break missingId;
      }

      id = R.id.sportSelection;
      RelativeLayout sportSelection = rootView.findViewById(id);
      if (sportSelection == null) {
        break missingId;
      }

      id = R.id.subscriptionType;
      AppCompatTextView subscriptionType = rootView.findViewById(id);
      if (subscriptionType == null) {
        break missingId;
      }

      id = R.id.quamerel_icon;
      AppCompatImageView quamerelIcon = rootView.findViewById(id);
      if (quamerelIcon == null) {
        break missingId;
      }

      // This line is reached only after all fourteen lookups have succeeded. The root is cast
      // again for rootView, so it and portraitToolbar are the same object.
      return new AppToolbarLayoutPortraitBinding((RelativeLayout) rootView, containerCurrentSport,
          currentSportIcon, leftIcon, leftLayout, leftSecondIcon, leftSportIcon, portraitPhoto,
          portraitRightText, portraitToolbar, rightDivider, rightSportIcon, rigthLayout,
          sportSelection, subscriptionType, quamerelIcon);
    }
    // For example, if right_divider is missing, the eight earlier lookups and the root cast have
    // passed. The message ends with the full resource name for right_divider, in
    // <package>:id/right_divider form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
