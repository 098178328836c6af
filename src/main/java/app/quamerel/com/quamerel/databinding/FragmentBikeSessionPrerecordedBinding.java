/*
 * Holds typed references to the prerecorded bike session layout's views: the player, headers,
 * chart, error and live panels, ranking view and touch layer. inflate creates the layout with an
 * optional parent and then calls bind on the new root. bind looks up each child in a fixed order
 * and exits the labeled block at the first null result. In that case it throws a
 * NullPointerException carrying that view's resource name; otherwise it builds the instance. The
 * root FrameLayout is exposed both through getRoot and as the root field.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.lorvitix.bikeclass.CyclingBasicClassTracingComponent;
import com.lorvitix.bikeclass.CyclingClassTracingComponent;
import com.google.android.exoplayer2.ui.PlayerView;
import com.quamerel.app.ui.home.session.ranking.RankingView;
import com.quamerel.app.utils.SegmentGraphic;

public final class FragmentBikeSessionPrerecordedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBarSessionMenu;

  @NonNull
  public final CyclingBasicClassTracingComponent classBasicHeader;

  @NonNull
  public final CyclingClassTracingComponent classHeader;

  @NonNull
  public final PlayerView exoplayer;

  @NonNull
  public final LinearLayout fakePunchTypeView;

  @NonNull
  public final ConstraintLayout groupUi;

  @NonNull
  public final SegmentGraphic heightChart;

  @NonNull
  public final LinearLayout liveSessionErrorInfo;

  @NonNull
  public final LinearLayout liveSessionView;

  @NonNull
  public final AppCompatTextView messageInfoError;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final AppCompatTextView punchInfoQueue;

  @NonNull
  public final RankingView rankingView;

  @NonNull
  public final AppCompatTextView remainingTime;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View touchController;

  private FragmentBikeSessionPrerecordedBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBarSessionMenu,
      @NonNull CyclingBasicClassTracingComponent classBasicHeader,
      @NonNull CyclingClassTracingComponent classHeader, @NonNull PlayerView exoplayer,
      @NonNull LinearLayout fakePunchTypeView, @NonNull ConstraintLayout groupUi,
      @NonNull SegmentGraphic heightChart, @NonNull LinearLayout liveSessionErrorInfo,
      @NonNull LinearLayout liveSessionView, @NonNull AppCompatTextView messageInfoError,
      @NonNull ImageView playIcon, @NonNull AppCompatTextView punchInfoQueue,
      @NonNull RankingView rankingView, @NonNull AppCompatTextView remainingTime,
      @NonNull FrameLayout root, @NonNull View touchController) {
    this.rootView = rootView;
    this.bottomBarSessionMenu = bottomBarSessionMenu;
    this.classBasicHeader = classBasicHeader;
    this.classHeader = classHeader;
    this.exoplayer = exoplayer;
    this.fakePunchTypeView = fakePunchTypeView;
    this.groupUi = groupUi;
    this.heightChart = heightChart;
    this.liveSessionErrorInfo = liveSessionErrorInfo;
    this.liveSessionView = liveSessionView;
    this.messageInfoError = messageInfoError;
    this.playIcon = playIcon;
    this.punchInfoQueue = punchInfoQueue;
    this.rankingView = rankingView;
    this.remainingTime = remainingTime;
    this.root = root;
    this.touchController = touchController;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBikeSessionPrerecordedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBikeSessionPrerecordedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent's layout params. When
    // attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bike_session_prerecorded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeSessionPrerecordedBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      // Lookups run in field order. When several views are missing, the message names the earliest
      // one in this sequence, starting with bottom_bar_session_menu.
      id = R.id.bottom_bar_session_menu;
      LinearLayout bottomBarSessionMenu = rootView.findViewById(id);
      if (bottomBarSessionMenu == null) {
        break missingId;
      }

      id = R.id.class_basic_header;
      CyclingBasicClassTracingComponent classBasicHeader = rootView.findViewById(id);
      if (classBasicHeader == null) {
        break missingId;
      }

      id = R.id.class_header;
      CyclingClassTracingComponent classHeader = rootView.findViewById(id);
      if (classHeader == null) {
        break missingId;
      }

      id = R.id.exoplayer;
      // exoplayer must resolve to a PlayerView; a view of another type under this id fails on
      // assignment with ClassCastException.
      PlayerView exoplayer = rootView.findViewById(id);
      if (exoplayer == null) {
        break missingId;
      }

      id = R.id.fake_punch_type_view;
      LinearLayout fakePunchTypeView = rootView.findViewById(id);
      if (fakePunchTypeView == null) {
        break missingId;
      }

      id = R.id.group_ui;
      ConstraintLayout groupUi = rootView.findViewById(id);
      if (groupUi == null) {
        break missingId;
      }

      id = R.id.height_chart;
      SegmentGraphic heightChart = rootView.findViewById(id);
      if (heightChart == null) {
        break missingId;
      }

      id = R.id.live_session_error_info;
      LinearLayout liveSessionErrorInfo = rootView.findViewById(id);
      if (liveSessionErrorInfo == null) {
        break missingId;
      }

      id = R.id.live_session_view;
      LinearLayout liveSessionView = rootView.findViewById(id);
      if (liveSessionView == null) {
        break missingId;
      }

      id = R.id.message_info_error;
      AppCompatTextView messageInfoError = rootView.findViewById(id);
      if (messageInfoError == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.punch_info_queue;
      AppCompatTextView punchInfoQueue = rootView.findViewById(id);
      if (punchInfoQueue == null) {
        break missingId;
      }

      // The ranking view is found under R.id.rankingView, and a view missing under that exact name
      // ends the binding here.
      id = R.id.rankingView;
      RankingView rankingView = rootView.findViewById(id);
      if (rankingView == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      AppCompatTextView remainingTime = rootView.findViewById(id);
      if (remainingTime == null) {
        break missingId;
      }

      // root needs no lookup: it is the inflated root cast to FrameLayout, so root and rootView
      // refer to the same object. A root of another type throws ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      // touchController is typed as a plain View, so any view type under this id is accepted as
      // long as it exists.
      id = R.id.touch_controller;
      View touchController = rootView.findViewById(id);
      if (touchController == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new FragmentBikeSessionPrerecordedBinding((FrameLayout) rootView, bottomBarSessionMenu,
          classBasicHeader, classHeader, exoplayer, fakePunchTypeView, groupUi, heightChart,
          liveSessionErrorInfo, liveSessionView, messageInfoError, playIcon, punchInfoQueue,
          rankingView, remainingTime, root, touchController);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
