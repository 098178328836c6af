/*
 * Binds the landscape toolbar layout to one object that holds thirty public view fields plus its
 * root, so callers reach each toolbar part as a field instead of searching the tree. Data flows
 * one way: inflate turns the layout into views, bind resolves each id under the root in a fixed
 * order, and the private constructor only stores the results. Every field is final and set once.
 * landscapeToolbar is the root view itself, not a separate child. Any id that is not found aborts
 * the whole binding with an exception naming that id, so no partly filled instance can exist.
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

public final class AppToolbarLayoutLandscapeBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object as landscapeToolbar, because bind fills both
   * from the one root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerCurrentSport;

  @NonNull
  public final AppCompatImageView currentSportIcon;

  /**
   * This field and the divider fields are declared as plain View, so any view class under these
   * ids is accepted. Only View methods are available on them without a cast.
   */
  @NonNull
  public final View firstBottomView;

  @NonNull
  public final View firstLeftDivider;

  @NonNull
  public final RelativeLayout firstLeftLayout;

  @NonNull
  public final AppCompatTextView firstLeftText;

  @NonNull
  public final View firstRightDivider;

  @NonNull
  public final AppCompatImageView firstRightIcon;

  /**
   * The view under landscape_photo must be an ImageViewCircle or a subclass. Otherwise the
   * implicit cast on the findViewById result in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageViewCircle landscapePhoto;

  /**
   * This holds the root itself rather than a child found by lookup, so it is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout landscapeToolbar;

  @NonNull
  public final LinearLayoutCompat leftLayout;

  @NonNull
  public final AppCompatImageView leftSportIcon;

  @NonNull
  public final AppCompatImageView moreOptionsIcon;

  @NonNull
  public final AppCompatImageView rightSportIcon;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final LinearLayoutCompat rigthLayout;

  @NonNull
  public final View secondBottomView;

  @NonNull
  public final View secondLeftDivider;

  @NonNull
  public final RelativeLayout secondLeftLayout;

  @NonNull
  public final AppCompatTextView secondLeftText;

  @NonNull
  public final View secondRightDivider;

  @NonNull
  public final AppCompatImageView secondRightIcon;

  @NonNull
  public final LinearLayoutCompat secondRightLayout;

  @NonNull
  public final RelativeLayout sportSelection;

  @NonNull
  public final AppCompatTextView subscriptionType;

  @NonNull
  public final View thirdBottomView;

  @NonNull
  public final RelativeLayout thirdLeftLayout;

  @NonNull
  public final AppCompatTextView thirdLeftText;

  @NonNull
  public final View thirdRightDivider;

  @NonNull
  public final AppCompatImageView quamerelIcon;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The constructor stores the references without checking them again.
   */
  private AppToolbarLayoutLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerCurrentSport, @NonNull AppCompatImageView currentSportIcon,
      @NonNull View firstBottomView, @NonNull View firstLeftDivider,
      @NonNull RelativeLayout firstLeftLayout, @NonNull AppCompatTextView firstLeftText,
      @NonNull View firstRightDivider, @NonNull AppCompatImageView firstRightIcon,
      @NonNull ImageViewCircle landscapePhoto, @NonNull RelativeLayout landscapeToolbar,
      @NonNull LinearLayoutCompat leftLayout, @NonNull AppCompatImageView leftSportIcon,
      @NonNull AppCompatImageView moreOptionsIcon, @NonNull AppCompatImageView rightSportIcon,
      @NonNull AppCompatTextView rightText, @NonNull LinearLayoutCompat rigthLayout,
      @NonNull View secondBottomView, @NonNull View secondLeftDivider,
      @NonNull RelativeLayout secondLeftLayout, @NonNull AppCompatTextView secondLeftText,
      @NonNull View secondRightDivider, @NonNull AppCompatImageView secondRightIcon,
      @NonNull LinearLayoutCompat secondRightLayout, @NonNull RelativeLayout sportSelection,
      @NonNull AppCompatTextView subscriptionType, @NonNull View thirdBottomView,
      @NonNull RelativeLayout thirdLeftLayout, @NonNull AppCompatTextView thirdLeftText,
      @NonNull View thirdRightDivider, @NonNull AppCompatImageView quamerelIcon) {
    this.rootView = rootView;
    this.containerCurrentSport = containerCurrentSport;
    this.currentSportIcon = currentSportIcon;
    this.firstBottomView = firstBottomView;
    this.firstLeftDivider = firstLeftDivider;
    this.firstLeftLayout = firstLeftLayout;
    this.firstLeftText = firstLeftText;
    this.firstRightDivider = firstRightDivider;
    this.firstRightIcon = firstRightIcon;
    this.landscapePhoto = landscapePhoto;
    this.landscapeToolbar = landscapeToolbar;
    this.leftLayout = leftLayout;
    this.leftSportIcon = leftSportIcon;
    this.moreOptionsIcon = moreOptionsIcon;
    this.rightSportIcon = rightSportIcon;
    this.rightText = rightText;
    this.rigthLayout = rigthLayout;
    this.secondBottomView = secondBottomView;
    this.secondLeftDivider = secondLeftDivider;
    this.secondLeftLayout = secondLeftLayout;
    this.secondLeftText = secondLeftText;
    this.secondRightDivider = secondRightDivider;
    this.secondRightIcon = secondRightIcon;
    this.secondRightLayout = secondRightLayout;
    this.sportSelection = sportSelection;
    this.subscriptionType = subscriptionType;
    this.thirdBottomView = thirdBottomView;
    this.thirdLeftLayout = thirdLeftLayout;
    this.thirdLeftText = thirdLeftText;
    this.thirdRightDivider = thirdRightDivider;
    this.quamerelIcon = quamerelIcon;
  }

  /**
   * Returns the root captured at bind time. Repeated calls give the same instance, and the binding
   * never replaces it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params for. The root's
   * layout_ attributes from the XML are dropped, and the caller must attach the root itself.
   */
  @NonNull
  public static AppToolbarLayoutLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarLayoutLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView separately keeps the parent's
    // layout params on the root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.app_toolbar_layout_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarLayoutLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named.
    int id;
    // A break jumps past the constructor to the throw, with id holding the last id tried. The
    // block ends in a return, so the code after it runs only on failure.
    missingId: {
      // The lookups run in a fixed order. findViewById searches the root and all of its
      // descendants and returns the first match, so if an id appears twice below the root,
      // whichever copy is found first is bound.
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

      id = R.id.first_bottom_view;
      View firstBottomView = rootView.findViewById(id);
      if (firstBottomView == null) {
        break missingId;
      }

      id = R.id.first_left_divider;
      View firstLeftDivider = rootView.findViewById(id);
      if (firstLeftDivider == null) {
        break missingId;
      }

      id = R.id.first_left_layout;
      RelativeLayout firstLeftLayout = rootView.findViewById(id);
      if (firstLeftLayout == null) {
        break missingId;
      }

      id = R.id.first_left_text;
      AppCompatTextView firstLeftText = rootView.findViewById(id);
      if (firstLeftText == null) {
        break missingId;
      }

      id = R.id.first_right_divider;
      View firstRightDivider = rootView.findViewById(id);
      if (firstRightDivider == null) {
        break missingId;
      }

      id = R.id.first_right_icon;
      AppCompatImageView firstRightIcon = rootView.findViewById(id);
      if (firstRightIcon == null) {
        break missingId;
      }

      id = R.id.landscape_photo;
      ImageViewCircle landscapePhoto = rootView.findViewById(id);
      if (landscapePhoto == null) {
        break missingId;
      }

      // No lookup happens here, because the root is the toolbar; it is cast directly and id keeps
      // its previous value since this step cannot break. A root that is not a RelativeLayout
      // throws a ClassCastException rather than the missing-view exception.
      RelativeLayout landscapeToolbar = (RelativeLayout) rootView;

      id = R.id.left_layout;
      LinearLayoutCompat leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_sport_icon;
      AppCompatImageView leftSportIcon = rootView.findViewById(id);
      if (leftSportIcon == null) {
        break missingId;
      }

      id = R.id.more_options_icon;
      AppCompatImageView moreOptionsIcon = rootView.findViewById(id);
      if (moreOptionsIcon == null) {
        break missingId;
      }

      id = R.id.right_sport_icon;
      AppCompatImageView rightSportIcon = rootView.findViewById(id);
      if (rightSportIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      AppCompatTextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      // This id, like several others here, is the same R.id constant that the portrait toolbar
      // binding looks up, so the same id names a view in either toolbar layout.
      id = R.id.rigth_layout;
      LinearLayoutCompat rigthLayout = rootView.findViewById(id);
      if (rigthLayout == null) {
        break missingId;
      }

      id = R.id.second_bottom_view;
      View secondBottomView = rootView.findViewById(id);
      if (secondBottomView == null) {
        break missingId;
      }

      id = R.id.second_left_divider;
      View secondLeftDivider = rootView.findViewById(id);
      if (secondLeftDivider == null) {
        break missingId;
      }

      id = R.id.second_left_layout;
      RelativeLayout secondLeftLayout = rootView.findViewById(id);
      if (secondLeftLayout == null) {
        break missingId;
      }

      id = R.id.second_left_text;
      AppCompatTextView secondLeftText = rootView.findViewById(id);
      if (secondLeftText == null) {
        break missingId;
      }

      id = R.id.second_right_divider;
      View secondRightDivider = rootView.findViewById(id);
      if (secondRightDivider == null) {
        break missingId;
      }

      id = R.id.second_right_icon;
      AppCompatImageView secondRightIcon = rootView.findViewById(id);
      if (secondRightIcon == null) {
        break missingId;
      }

      id = R.id.second_right_layout;
      LinearLayoutCompat secondRightLayout = rootView.findViewById(id);
      if (secondRightLayout == null) {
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

      id = R.id.third_bottom_view;
      View thirdBottomView = rootView.findViewById(id);
      if (thirdBottomView == null) {
        break missingId;
      }

      id = R.id.third_left_layout;
      RelativeLayout thirdLeftLayout = rootView.findViewById(id);
      if (thirdLeftLayout == null) {
        break missingId;
      }

      id = R.id.third_left_text;
      AppCompatTextView thirdLeftText = rootView.findViewById(id);
      if (thirdLeftText == null) {
        break missingId;
      }

      id = R.id.third_right_divider;
      View thirdRightDivider = rootView.findViewById(id);
      if (thirdRightDivider == null) {
        break missingId;
      }

      id = R.id.quamerel_icon;
      AppCompatImageView quamerelIcon = rootView.findViewById(id);
      if (quamerelIcon == null) {
        break missingId;
      }

      // This line is reached only when all twenty-nine lookups have succeeded. The root is cast a
      // second time to fill the rootView field, so it and landscapeToolbar end up as the same
      // object.
      return new AppToolbarLayoutLandscapeBinding((RelativeLayout) rootView,
          containerCurrentSport, currentSportIcon, firstBottomView, firstLeftDivider,
          firstLeftLayout, firstLeftText, firstRightDivider, firstRightIcon, landscapePhoto,
          landscapeToolbar, leftLayout, leftSportIcon, moreOptionsIcon, rightSportIcon, rightText,
          rigthLayout, secondBottomView, secondLeftDivider, secondLeftLayout, secondLeftText,
          secondRightDivider, secondRightIcon, secondRightLayout, sportSelection, subscriptionType,
          thirdBottomView, thirdLeftLayout, thirdLeftText, thirdRightDivider, quamerelIcon);
    }
    // getResourceName turns the int id back into its package:type/entry name. For example, if
    // left_layout is the first id missing, the nine earlier lookups passed and the message reads
    // "Missing required view with ID: <package>:id/left_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
