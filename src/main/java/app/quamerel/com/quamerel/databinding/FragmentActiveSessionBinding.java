/*
 * Holds typed references to the active-session layout's views. inflate creates the layout and
 * hands its root to bind, which looks up each required child by id and stores them all in an
 * immutable instance. If a lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource. getRoot returns the layout's root, which is also
 * exposed as activeContainerLayout.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.feature.player.ui.base.BaseQuamerelPlayerView;
import com.quamerel.app.ui.home.session.ranking.RankingView;

public final class FragmentActiveSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activeContainerLayout;

  @NonNull
  public final BaseQuamerelPlayerView baseQuamerelPlayer;

  @NonNull
  public final LinearLayout liveSessionErrorInfo;

  @NonNull
  public final LinearLayout liveSessionView;

  @NonNull
  public final AppCompatTextView messageInfoError;

  @NonNull
  public final RankingView rankingView;

  @NonNull
  public final AppCompatTextView remainingTime;

  private FragmentActiveSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activeContainerLayout, @NonNull BaseQuamerelPlayerView baseQuamerelPlayer,
      @NonNull LinearLayout liveSessionErrorInfo, @NonNull LinearLayout liveSessionView,
      @NonNull AppCompatTextView messageInfoError, @NonNull RankingView rankingView,
      @NonNull AppCompatTextView remainingTime) {
    this.rootView = rootView;
    this.activeContainerLayout = activeContainerLayout;
    this.baseQuamerelPlayer = baseQuamerelPlayer;
    this.liveSessionErrorInfo = liveSessionErrorInfo;
    this.liveSessionView = liveSessionView;
    this.messageInfoError = messageInfoError;
    this.rankingView = rankingView;
    this.remainingTime = remainingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_active_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveSessionBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the exception after the block names the first view
    // that was not found.
    int id;
    missingId: {
      // The container field is the root itself. A root that is not a ConstraintLayout fails here
      // with ClassCastException before any lookup.
      ConstraintLayout activeContainerLayout = (ConstraintLayout) rootView;

      id = R.id.base_quamerel_player;
      BaseQuamerelPlayerView baseQuamerelPlayer = rootView.findViewById(id);
      if (baseQuamerelPlayer == null) {
        break missingId;
      }

      // This lookup and the next two use literal ids, and they pass through the same null check as
      // the rest.
      id = 2131362574;
      LinearLayout liveSessionErrorInfo = rootView.findViewById(id);
      if (liveSessionErrorInfo == null) {
        break missingId;
      }

      id = 2131362575;
      LinearLayout liveSessionView = rootView.findViewById(id);
      if (liveSessionView == null) {
        break missingId;
      }

      id = 2131362606;
      AppCompatTextView messageInfoError = rootView.findViewById(id);
      if (messageInfoError == null) {
        break missingId;
      }

      id = R.id.ranking_view;
      RankingView rankingView = rootView.findViewById(id);
      if (rankingView == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      AppCompatTextView remainingTime = rootView.findViewById(id);
      if (remainingTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is passed twice, once as the root and
      // once as the container field.
      return new FragmentActiveSessionBinding((ConstraintLayout) rootView, activeContainerLayout,
          baseQuamerelPlayer, liveSessionErrorInfo, liveSessionView, messageInfoError, rankingView,
          remainingTime);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
