/*
 * Binds the player component layout to typed fields, so callers reach the player view, play icon
 * and four indicator bars without repeating lookups. Each inflate overload builds the view tree
 * from the layout resource and passes its root to bind. bind searches that tree once per child ID
 * and builds the immutable binding, or stops with an exception naming the first child it did not
 * find.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.google.android.exoplayer2.ui.PlayerView;
import com.quamerel.app.feature.player.ui.base.toolbar.ContainerBottomIndicatorBarView;
import com.quamerel.app.feature.player.ui.base.toolbar.ContainerLeftIndicatorBarView;
import com.quamerel.app.feature.player.ui.base.toolbar.ContainerRightIndicatorBarView;
import com.quamerel.app.feature.player.ui.base.toolbar.ContainerTopIndicatorBarView;

/**
 * View binding for quamerel_player_component. Every child field is required, so none is null once
 * bind() returns.
 */
public final class QuamerelPlayerComponentBinding implements ViewBinding {
  /**
   * The layout root: the same view passed to bind, and the one getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContainerBottomIndicatorBarView containerBottomIndicatorBar;

  @NonNull
  public final ContainerLeftIndicatorBarView containerLeftIndicatorBar;

  @NonNull
  public final ContainerRightIndicatorBarView containerRightIndicatorBar;

  @NonNull
  public final ContainerTopIndicatorBarView containerTopIndicatorBar;

  @NonNull
  public final PlayerView exoplayer;

  @NonNull
  public final ImageView playIcon;

  private QuamerelPlayerComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerBottomIndicatorBarView containerBottomIndicatorBar,
      @NonNull ContainerLeftIndicatorBarView containerLeftIndicatorBar,
      @NonNull ContainerRightIndicatorBarView containerRightIndicatorBar,
      @NonNull ContainerTopIndicatorBarView containerTopIndicatorBar, @NonNull PlayerView exoplayer,
      @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.containerBottomIndicatorBar = containerBottomIndicatorBar;
    this.containerLeftIndicatorBar = containerLeftIndicatorBar;
    this.containerRightIndicatorBar = containerRightIndicatorBar;
    this.containerTopIndicatorBar = containerTopIndicatorBar;
    this.exoplayer = exoplayer;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuamerelPlayerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuamerelPlayerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // which bind needs; a given parent still supplies layout params. Attaching is done by addView
    // instead, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.quamerel_player_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuamerelPlayerComponentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it holding the first absent child. For
    // example, if the left bar is found but the right bar is not, the error names the right bar's
    // resource.
    missingId: {
      id = R.id.containerBottomIndicatorBar;
      ContainerBottomIndicatorBarView containerBottomIndicatorBar = rootView.findViewById(id);
      if (containerBottomIndicatorBar == null) {
        break missingId;
      }

      id = R.id.containerLeftIndicatorBar;
      ContainerLeftIndicatorBarView containerLeftIndicatorBar = rootView.findViewById(id);
      if (containerLeftIndicatorBar == null) {
        break missingId;
      }

      id = R.id.containerRightIndicatorBar;
      ContainerRightIndicatorBarView containerRightIndicatorBar = rootView.findViewById(id);
      if (containerRightIndicatorBar == null) {
        break missingId;
      }

      id = R.id.containerTopIndicatorBar;
      ContainerTopIndicatorBarView containerTopIndicatorBar = rootView.findViewById(id);
      if (containerTopIndicatorBar == null) {
        break missingId;
      }

      id = R.id.exoplayer;
      PlayerView exoplayer = rootView.findViewById(id);
      if (exoplayer == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind needs a root of that type; any other root
      // type fails here with a ClassCastException.
      return new QuamerelPlayerComponentBinding((ConstraintLayout) rootView,
          containerBottomIndicatorBar, containerLeftIndicatorBar, containerRightIndicatorBar,
          containerTopIndicatorBar, exoplayer, playIcon);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
