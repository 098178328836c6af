/*
 * Collects typed references to the views of the treadmill prerecorded layout, among them a
 * PlayerView, two treadmill class header components, a SegmentGraphicTreadmill chart, a
 * RankingView, RunAlertComponent and RunningCadence views and three log text views. inflate
 * creates the tree from R.layout.fragment_treadmill_prerecorded and hands its root to bind. bind
 * looks up each view by ID in a fixed order and passes them to the private constructor. Every
 * looked-up view is required, so an absent one aborts binding with an exception naming its ID. The
 * root must be a FrameLayout and is exposed both through getRoot and through the root field.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.google.android.exoplayer2.ui.PlayerView;
import com.galrodex.runningcadence.RunningCadence;
import com.galrodex.treadmillclass.TreadmillBasicClassTracingComponent;
import com.galrodex.treadmillclass.TreadmillClassTracingComponent;
import com.quamerel.app.ui.home.session.ranking.RankingView;
import com.quamerel.app.utils.SegmentGraphicTreadmill;
import com.quamerel.runalert.RunAlertComponent;

public final class FragmentTreadmillPrerecordedBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance is also stored in the public root field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomMenuTreadmillLinearContainer;

  /**
   * Both header components are required, so the layout must contain the basic-subscription header
   * and the regular one together; which one is shown is not decided here.
   */
  @NonNull
  public final TreadmillBasicClassTracingComponent classBasicSubscriptionHeader;

  @NonNull
  public final TreadmillClassTracingComponent classHeader;

  @NonNull
  public final PlayerView exoplayer;

  @NonNull
  public final ConstraintLayout groupUi;

  @NonNull
  public final SegmentGraphicTreadmill heightChart;

  @NonNull
  public final LinearLayout liveSessionErrorInfo;

  @NonNull
  public final LinearLayout liveSessionView;

  /**
   * The three logAlgoritmo text views are required like any other view, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final TextView logAlgoritmo;

  @NonNull
  public final TextView logAlgoritmo2;

  @NonNull
  public final TextView logAlgoritmo3;

  @NonNull
  public final AppCompatTextView messageInfoError;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RankingView rankingView;

  @NonNull
  public final AppCompatTextView remainingTime;

  /**
   * Not a child view: bind assigns it from the root itself, so root and getRoot() are the same
   * object for every instance.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RunAlertComponent runAlert;

  @NonNull
  public final RunningCadence runningCadence;

  /**
   * Plain View found by ID touch_controller; no narrower type is needed, so any view class in the
   * layout satisfies the lookup.
   */
  @NonNull
  public final View touchController;

  /**
   * Private; bind is the only caller and passes the same root object as both the first and the
   * root argument.
   */
  private FragmentTreadmillPrerecordedBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomMenuTreadmillLinearContainer,
      @NonNull TreadmillBasicClassTracingComponent classBasicSubscriptionHeader,
      @NonNull TreadmillClassTracingComponent classHeader, @NonNull PlayerView exoplayer,
      @NonNull ConstraintLayout groupUi, @NonNull SegmentGraphicTreadmill heightChart,
      @NonNull LinearLayout liveSessionErrorInfo, @NonNull LinearLayout liveSessionView,
      @NonNull TextView logAlgoritmo, @NonNull TextView logAlgoritmo2,
      @NonNull TextView logAlgoritmo3, @NonNull AppCompatTextView messageInfoError,
      @NonNull ImageView playIcon, @NonNull RankingView rankingView,
      @NonNull AppCompatTextView remainingTime, @NonNull FrameLayout root,
      @NonNull RunAlertComponent runAlert, @NonNull RunningCadence runningCadence,
      @NonNull View touchController) {
    this.rootView = rootView;
    this.bottomMenuTreadmillLinearContainer = bottomMenuTreadmillLinearContainer;
    this.classBasicSubscriptionHeader = classBasicSubscriptionHeader;
    this.classHeader = classHeader;
    this.exoplayer = exoplayer;
    this.groupUi = groupUi;
    this.heightChart = heightChart;
    this.liveSessionErrorInfo = liveSessionErrorInfo;
    this.liveSessionView = liveSessionView;
    this.logAlgoritmo = logAlgoritmo;
    this.logAlgoritmo2 = logAlgoritmo2;
    this.logAlgoritmo3 = logAlgoritmo3;
    this.messageInfoError = messageInfoError;
    this.playIcon = playIcon;
    this.rankingView = rankingView;
    this.remainingTime = remainingTime;
    this.root = root;
    this.runAlert = runAlert;
    this.runningCadence = runningCadence;
    this.touchController = touchController;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreadmillPrerecordedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreadmillPrerecordedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so attaching happens only through the explicit addView below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_treadmill_prerecorded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreadmillPrerecordedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so a break leaves id pointing at the first
    // absent view in this order.
    missingId: {
      id = R.id.bottom_menu_treadmill_linear_container;
      LinearLayout bottomMenuTreadmillLinearContainer = rootView.findViewById(id);
      if (bottomMenuTreadmillLinearContainer == null) {
        break missingId;
      }

      id = R.id.class_basic_subscription_header;
      TreadmillBasicClassTracingComponent classBasicSubscriptionHeader = rootView.findViewById(id);
      if (classBasicSubscriptionHeader == null) {
        break missingId;
      }

      id = R.id.class_header;
      TreadmillClassTracingComponent classHeader = rootView.findViewById(id);
      if (classHeader == null) {
        break missingId;
      }

      id = R.id.exoplayer;
      // Binding only finds the ExoPlayer PlayerView; no player is created or attached to it here.
      PlayerView exoplayer = rootView.findViewById(id);
      if (exoplayer == null) {
        break missingId;
      }

      id = R.id.group_ui;
      ConstraintLayout groupUi = rootView.findViewById(id);
      if (groupUi == null) {
        break missingId;
      }

      id = R.id.heightChart;
      SegmentGraphicTreadmill heightChart = rootView.findViewById(id);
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

      id = R.id.logAlgoritmo;
      TextView logAlgoritmo = rootView.findViewById(id);
      if (logAlgoritmo == null) {
        break missingId;
      }

      id = R.id.logAlgoritmo2;
      TextView logAlgoritmo2 = rootView.findViewById(id);
      if (logAlgoritmo2 == null) {
        break missingId;
      }

      id = R.id.logAlgoritmo3;
      TextView logAlgoritmo3 = rootView.findViewById(id);
      if (logAlgoritmo3 == null) {
        break missingId;
      }

      id = R.id.messageInfoError;
      AppCompatTextView messageInfoError = rootView.findViewById(id);
      if (messageInfoError == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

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

      // Cast rather than looked up; a root that is not a FrameLayout throws ClassCastException
      // here, after the earlier lookups have already succeeded.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.run_alert;
      RunAlertComponent runAlert = rootView.findViewById(id);
      if (runAlert == null) {
        break missingId;
      }

      id = R.id.runningCadence;
      RunningCadence runningCadence = rootView.findViewById(id);
      if (runningCadence == null) {
        break missingId;
      }

      id = R.id.touch_controller;
      View touchController = rootView.findViewById(id);
      if (touchController == null) {
        break missingId;
      }

      // This cast repeats the one used for root on the same object, so both references match.
      return new FragmentTreadmillPrerecordedBinding((FrameLayout) rootView,
          bottomMenuTreadmillLinearContainer, classBasicSubscriptionHeader, classHeader, exoplayer,
          groupUi, heightChart, liveSessionErrorInfo, liveSessionView, logAlgoritmo, logAlgoritmo2,
          logAlgoritmo3, messageInfoError, playIcon, rankingView, remainingTime, root, runAlert,
          runningCadence, touchController);
    }
    // Example: if run_alert is absent, id is R.id.run_alert when the block exits, and the
    // exception message ends with its resource name, of the form package:id/run_alert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
