/*
 * Holds typed references to the views of the fragment_home layout so callers can reach them
 * without their own findViewById calls. Both inflate methods build the view tree and pass its root
 * to bind. bind looks up each required child by id in a fixed order and creates the holder through
 * the private constructor, so every instance has all eight child views. The first id not found
 * stops the lookups and is named in a NullPointerException. The root must be a RelativeLayout, and
 * it is kept both as the root and as drawerLayout.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.views.ButtonSliderComponent;

import me.relex.circleindicator.CircleIndicator3;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonSliderComponent buttonSlider;

  @NonNull
  public final ViewPager2 carouselViewpager;

  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final AppCompatImageView filterButton;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final FrameLayout mainHomeView;

  @NonNull
  public final LinearLayout screenContainer;

  @NonNull
  public final RecyclerView sessionsRecycler;

  /**
   * The constructor is private, so the only way to get an instance is through bind after its null
   * checks. The final fields never change once set.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonSliderComponent buttonSlider, @NonNull ViewPager2 carouselViewpager,
      @NonNull RelativeLayout drawerLayout, @NonNull AppCompatImageView favoriteButton,
      @NonNull AppCompatImageView filterButton, @NonNull CircleIndicator3 indicator,
      @NonNull FrameLayout mainHomeView, @NonNull LinearLayout screenContainer,
      @NonNull RecyclerView sessionsRecycler) {
    this.rootView = rootView;
    this.buttonSlider = buttonSlider;
    this.carouselViewpager = carouselViewpager;
    this.drawerLayout = drawerLayout;
    this.favoriteButton = favoriteButton;
    this.filterButton = filterButton;
    this.indicator = indicator;
    this.mainHomeView = mainHomeView;
    this.screenContainer = screenContainer;
    this.sessionsRecycler = sessionsRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent to build layout params from, and the
    // root's layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose. The parent still lets the inflater build layout params for the
    // root, and attaching is done by hand below, so bind always gets the inflated root and not the
    // parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // findViewById searches the root and all its descendants. On the first null, the break skips
    // every later lookup, so when two views are missing only the earlier one in this order is
    // reported.
    missingId: {
      id = R.id.button_slider;
      ButtonSliderComponent buttonSlider = rootView.findViewById(id);
      if (buttonSlider == null) {
        break missingId;
      }

      id = R.id.carousel_viewpager;
      ViewPager2 carouselViewpager = rootView.findViewById(id);
      if (carouselViewpager == null) {
        break missingId;
      }

      // drawerLayout is taken from the root itself rather than looked up, so no id check applies.
      // A root of another type throws ClassCastException here, before the later lookups run.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      id = R.id.favoriteButton;
      AppCompatImageView favoriteButton = rootView.findViewById(id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.filterButton;
      AppCompatImageView filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.main_home_view;
      FrameLayout mainHomeView = rootView.findViewById(id);
      if (mainHomeView == null) {
        break missingId;
      }

      id = R.id.screen_container;
      LinearLayout screenContainer = rootView.findViewById(id);
      if (screenContainer == null) {
        break missingId;
      }

      id = R.id.sessions_recycler;
      RecyclerView sessionsRecycler = rootView.findViewById(id);
      if (sessionsRecycler == null) {
        break missingId;
      }

      return new FragmentHomeBinding((RelativeLayout) rootView, buttonSlider, carouselViewpager,
          drawerLayout, favoriteButton, filterButton, indicator, mainHomeView, screenContainer,
          sessionsRecycler);
    }
    // This line is reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so a missing indicator is reported by that name and not by a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
