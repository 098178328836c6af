/*
 * Holds typed references to the boxing session layout's views. inflate builds the layout and
 * passes its root to bind, which resolves the player, error and live panels, error text, ranking
 * view and remaining-time text by id. If any of these is missing, bind throws a
 * NullPointerException naming the first absent resource instead of returning a partial binding.
 * The root ConstraintLayout is returned by getRoot and also exposed as boxingContainerLayout.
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

public final class FragmentBoxingSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseQuamerelPlayerView baseQuamerelPlayer;

  @NonNull
  public final ConstraintLayout boxingContainerLayout;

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

  private FragmentBoxingSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseQuamerelPlayerView baseQuamerelPlayer,
      @NonNull ConstraintLayout boxingContainerLayout, @NonNull LinearLayout liveSessionErrorInfo,
      @NonNull LinearLayout liveSessionView, @NonNull AppCompatTextView messageInfoError,
      @NonNull RankingView rankingView, @NonNull AppCompatTextView remainingTime) {
    this.rootView = rootView;
    this.baseQuamerelPlayer = baseQuamerelPlayer;
    this.boxingContainerLayout = boxingContainerLayout;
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
  public static FragmentBoxingSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxingSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. It must be non-null if
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_boxing_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxingSessionBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so the message after the labeled block names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.base_quamerel_player;
      BaseQuamerelPlayerView baseQuamerelPlayer = rootView.findViewById(id);
      if (baseQuamerelPlayer == null) {
        break missingId;
      }

      // The container is the root itself rather than a child lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the player lookup has passed.
      ConstraintLayout boxingContainerLayout = (ConstraintLayout) rootView;

      // This lookup and the following two use literal ids and go through the same null check.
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

      // Built only when every lookup found its view. rootView serves both as the root and as
      // boxingContainerLayout.
      return new FragmentBoxingSessionBinding((ConstraintLayout) rootView, baseQuamerelPlayer,
          boxingContainerLayout, liveSessionErrorInfo, liveSessionView, messageInfoError,
          rankingView, remainingTime);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
