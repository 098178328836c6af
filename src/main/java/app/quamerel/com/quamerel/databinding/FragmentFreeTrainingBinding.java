/*
 * Holds typed references to the views of the free-training layout, including a nested
 * LayoutMenuBinding for the included menu. inflate builds the view tree and passes the root to
 * bind. bind looks up every required view by id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Otherwise all references, plus the root
 * itself, go into one holder whose fields are final and set once.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.home.session.timer.TimePanelView;
import com.quamerel.app.ui.views.FreeTrainingTracingComponent;

public final class FragmentFreeTrainingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView areYouReadyTextView;

  @NonNull
  public final FrameLayout backgroundImageLandscape;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final LinearLayout bottomSmartBikeMenu;

  @NonNull
  public final LinearLayout bottomTreadmillMenu;

  @NonNull
  public final RelativeLayout featuredLayout;

  @NonNull
  public final AppCompatTextView featuredText;

  @NonNull
  public final View featuredView;

  @NonNull
  public final View firstLeftDivider;

  @NonNull
  public final RelativeLayout freeLayout;

  @NonNull
  public final AppCompatTextView freeText;

  @NonNull
  public final View freeView;

  @NonNull
  public final ConstraintLayout groupUi;

  @NonNull
  public final LinearLayoutCompat leaveButton;

  @NonNull
  public final ImageView logo;

  /**
   * This is a binding for the included menu layout, not a view. Its root is the view found under
   * R.id.menu.
   */
  @NonNull
  public final LayoutMenuBinding menu;

  @NonNull
  public final ScrollView menuScrollView;

  /**
   * Same object as rootView, exposed under its own name. bind takes it from the root instead of
   * looking it up by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View secondLeftDivider;

  @NonNull
  public final TimePanelView timerView;

  @NonNull
  public final FreeTrainingTracingComponent topMenu;

  @NonNull
  public final View touchController;

  /**
   * Private, so instances come only from bind, which has already found every view before calling
   * it.
   */
  private FragmentFreeTrainingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView areYouReadyTextView,
      @NonNull FrameLayout backgroundImageLandscape,
      @NonNull LinearLayoutCompat bottomLayout,
      @NonNull LinearLayout bottomSmartBikeMenu,
      @NonNull LinearLayout bottomTreadmillMenu,
      @NonNull RelativeLayout featuredLayout,
      @NonNull AppCompatTextView featuredText,
      @NonNull View featuredView,
      @NonNull View firstLeftDivider,
      @NonNull RelativeLayout freeLayout,
      @NonNull AppCompatTextView freeText,
      @NonNull View freeView,
      @NonNull ConstraintLayout groupUi,
      @NonNull LinearLayoutCompat leaveButton,
      @NonNull ImageView logo,
      @NonNull LayoutMenuBinding menu,
      @NonNull ScrollView menuScrollView,
      @NonNull RelativeLayout root,
      @NonNull View secondLeftDivider,
      @NonNull TimePanelView timerView,
      @NonNull FreeTrainingTracingComponent topMenu,
      @NonNull View touchController) {
    this.rootView = rootView;
    this.areYouReadyTextView = areYouReadyTextView;
    this.backgroundImageLandscape = backgroundImageLandscape;
    this.bottomLayout = bottomLayout;
    this.bottomSmartBikeMenu = bottomSmartBikeMenu;
    this.bottomTreadmillMenu = bottomTreadmillMenu;
    this.featuredLayout = featuredLayout;
    this.featuredText = featuredText;
    this.featuredView = featuredView;
    this.firstLeftDivider = firstLeftDivider;
    this.freeLayout = freeLayout;
    this.freeText = freeText;
    this.freeView = freeView;
    this.groupUi = groupUi;
    this.leaveButton = leaveButton;
    this.logo = logo;
    this.menu = menu;
    this.menuScrollView = menuScrollView;
    this.root = root;
    this.secondLeftDivider = secondLeftDivider;
    this.timerView = timerView;
    this.topMenu = topMenu;
    this.touchController = touchController;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true the root is added here,
    // which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_free_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeTrainingBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break the error names exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.are_you_ready_text_view;
      AppCompatTextView areYouReadyTextView = rootView.findViewById(id);
      if (areYouReadyTextView == null) {
        break missingId;
      }

      id = R.id.background_image_landscape;
      FrameLayout backgroundImageLandscape = rootView.findViewById(id);
      if (backgroundImageLandscape == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayoutCompat bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_smart_bike_menu;
      LinearLayout bottomSmartBikeMenu = rootView.findViewById(id);
      if (bottomSmartBikeMenu == null) {
        break missingId;
      }

      id = R.id.bottom_treadmill_menu;
      LinearLayout bottomTreadmillMenu = rootView.findViewById(id);
      if (bottomTreadmillMenu == null) {
        break missingId;
      }

      id = R.id.featured_layout;
      RelativeLayout featuredLayout = rootView.findViewById(id);
      if (featuredLayout == null) {
        break missingId;
      }

      id = R.id.featured_text;
      AppCompatTextView featuredText = rootView.findViewById(id);
      if (featuredText == null) {
        break missingId;
      }

      id = R.id.featured_view;
      View featuredView = rootView.findViewById(id);
      if (featuredView == null) {
        break missingId;
      }

      id = R.id.first_left_divider;
      View firstLeftDivider = rootView.findViewById(id);
      if (firstLeftDivider == null) {
        break missingId;
      }

      id = R.id.free_layout;
      RelativeLayout freeLayout = rootView.findViewById(id);
      if (freeLayout == null) {
        break missingId;
      }

      id = R.id.free_text;
      AppCompatTextView freeText = rootView.findViewById(id);
      if (freeText == null) {
        break missingId;
      }

      id = R.id.free_view;
      View freeView = rootView.findViewById(id);
      if (freeView == null) {
        break missingId;
      }

      id = R.id.groupUi;
      ConstraintLayout groupUi = rootView.findViewById(id);
      if (groupUi == null) {
        break missingId;
      }

      id = R.id.leaveButton;
      LinearLayoutCompat leaveButton = rootView.findViewById(id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.menu;
      // Only the include's root is checked here. LayoutMenuBinding.bind then does its own work
      // inside it, and any failure there comes from that class, not from this labelled block.
      View menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }
      LayoutMenuBinding binding_menu = LayoutMenuBinding.bind(menu);

      id = R.id.menuScrollView;
      ScrollView menuScrollView = rootView.findViewById(id);
      if (menuScrollView == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is reused. The cast fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.second_left_divider;
      View secondLeftDivider = rootView.findViewById(id);
      if (secondLeftDivider == null) {
        break missingId;
      }

      id = R.id.timerView;
      TimePanelView timerView = rootView.findViewById(id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.top_menu;
      FreeTrainingTracingComponent topMenu = rootView.findViewById(id);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.touch_controller;
      View touchController = rootView.findViewById(id);
      if (touchController == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The same root object is passed twice, once as
      // rootView and once as root.
      return new FragmentFreeTrainingBinding((RelativeLayout) rootView, areYouReadyTextView,
          backgroundImageLandscape, bottomLayout, bottomSmartBikeMenu, bottomTreadmillMenu,
          featuredLayout, featuredText, featuredView, firstLeftDivider, freeLayout, freeText,
          freeView, groupUi, leaveButton, logo, binding_menu, menuScrollView, root,
          secondLeftDivider, timerView, topMenu, touchController);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing timer view
    // gives a message ending in id/timerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
