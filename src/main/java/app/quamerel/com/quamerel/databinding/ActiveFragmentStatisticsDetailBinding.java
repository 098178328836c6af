/*
 * Gives typed, final references to the views of the active_fragment_statistics_detail layout. Both
 * inflate overloads inflate that layout and hand its root to bind. bind looks up each required id
 * in a fixed order and throws on the first one it cannot find. The included statistics block is
 * bound by delegating to ActiveStatisticsDetailValuesBinding.bind, so that block's own required
 * views are checked as part of the same call. An instance therefore exists only when every listed
 * view was found.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.ImageViewCircle;

public final class ActiveFragmentStatisticsDetailBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind gets it by casting the view it was
   * given, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included block with id active_statistics_detail; the views inside that block
   * are reached through this object, not through fields of this class.
   */
  @NonNull
  public final ActiveStatisticsDetailValuesBinding activeStatisticsDetail;

  @NonNull
  public final AppCompatTextView activityText;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final AppCompatButton btHeartRate;

  @NonNull
  public final AppCompatButton btHeartRateZones;

  @NonNull
  public final RelativeLayout chartContent;

  @NonNull
  public final RelativeLayout chartContentBars;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView difficulty;

  @NonNull
  public final LinearLayoutCompat guideH;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayoutCompat infoSession;

  @NonNull
  public final AppCompatTextView lessonTitle;

  @NonNull
  public final ImageView modalityIcon;

  @NonNull
  public final ImageViewCircle photo;

  /**
   * Same object as rootView: bind takes it from the root by a cast rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout selector;

  @NonNull
  public final ImageView shareScreen;

  @NonNull
  public final AppCompatTextView sportText;

  /**
   * Its id comes from com.common.ui.R rather than this module's R, so the layout has to use that
   * shared id for this view.
   */
  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView unit;

  /**
   * Only stores views that bind has already resolved; it does no lookups or checks of its own.
   */
  private ActiveFragmentStatisticsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActiveStatisticsDetailValuesBinding activeStatisticsDetail,
      @NonNull AppCompatTextView activityText, @NonNull AppCompatImageView btClose,
      @NonNull AppCompatButton btHeartRate, @NonNull AppCompatButton btHeartRateZones,
      @NonNull RelativeLayout chartContent, @NonNull RelativeLayout chartContentBars,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView difficulty,
      @NonNull LinearLayoutCompat guideH, @NonNull RelativeLayout header,
      @NonNull LinearLayoutCompat infoSession, @NonNull AppCompatTextView lessonTitle,
      @NonNull ImageView modalityIcon, @NonNull ImageViewCircle photo,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout selector,
      @NonNull ImageView shareScreen, @NonNull AppCompatTextView sportText,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView unit) {
    this.rootView = rootView;
    this.activeStatisticsDetail = activeStatisticsDetail;
    this.activityText = activityText;
    this.btClose = btClose;
    this.btHeartRate = btHeartRate;
    this.btHeartRateZones = btHeartRateZones;
    this.chartContent = chartContent;
    this.chartContentBars = chartContentBars;
    this.dateText = dateText;
    this.difficulty = difficulty;
    this.guideH = guideH;
    this.header = header;
    this.infoSession = infoSession;
    this.lessonTitle = lessonTitle;
    this.modalityIcon = modalityIcon;
    this.photo = photo;
    this.rootContainer = rootContainer;
    this.selector = selector;
    this.shareScreen = shareScreen;
    this.sportText = sportText;
    this.time = time;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not turned into
   * layout params by any container.
   */
  @NonNull
  public static ActiveFragmentStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater.inflate with attach set to false, so the root's layout
   * params are built for that parent. The root is then added by hand when attachToParent is true,
   * and that case needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static ActiveFragmentStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_fragment_statistics_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all required views exist under rootView. The local id always holds
   * the id being checked, so a null lookup breaks out of the labeled block with that id still set.
   * Example: if activity_text is found but bt_close is not, id equals R.id.bt_close at the break
   * and the exception names that resource.
   */
  @NonNull
  public static ActiveFragmentStatisticsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.active_statistics_detail;
      // Fetched as a plain View because the root of the included layout is passed to the nested
      // bind below.
      View activeStatisticsDetail = rootView.findViewById(id);
      if (activeStatisticsDetail == null) {
        break missingId;
      }
      // If a view inside the include is missing, the nested bind throws its own exception naming
      // that inner id, before any of the later ids here are checked.
      ActiveStatisticsDetailValuesBinding binding_activeStatisticsDetail = ActiveStatisticsDetailValuesBinding.bind(activeStatisticsDetail);

      id = R.id.activity_text;
      AppCompatTextView activityText = rootView.findViewById(id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.bt_close;
      AppCompatImageView btClose = rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_heart_rate;
      AppCompatButton btHeartRate = rootView.findViewById(id);
      if (btHeartRate == null) {
        break missingId;
      }

      id = R.id.bt_heart_rate_zones;
      AppCompatButton btHeartRateZones = rootView.findViewById(id);
      if (btHeartRateZones == null) {
        break missingId;
      }

      id = R.id.chart_content;
      RelativeLayout chartContent = rootView.findViewById(id);
      if (chartContent == null) {
        break missingId;
      }

      id = R.id.chart_content_bars;
      RelativeLayout chartContentBars = rootView.findViewById(id);
      if (chartContentBars == null) {
        break missingId;
      }

      id = R.id.date_text;
      AppCompatTextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.difficulty;
      AppCompatTextView difficulty = rootView.findViewById(id);
      if (difficulty == null) {
        break missingId;
      }

      id = R.id.guideH;
      LinearLayoutCompat guideH = rootView.findViewById(id);
      if (guideH == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_session;
      LinearLayoutCompat infoSession = rootView.findViewById(id);
      if (infoSession == null) {
        break missingId;
      }

      id = R.id.lesson_title;
      AppCompatTextView lessonTitle = rootView.findViewById(id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.modality_icon;
      ImageView modalityIcon = rootView.findViewById(id);
      if (modalityIcon == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageViewCircle photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      // No null check here; the cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.selector;
      ConstraintLayout selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.share_screen;
      ImageView shareScreen = rootView.findViewById(id);
      if (shareScreen == null) {
        break missingId;
      }

      id = R.id.sport_text;
      AppCompatTextView sportText = rootView.findViewById(id);
      if (sportText == null) {
        break missingId;
      }

      id = com.common.ui.R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unit;
      AppCompatTextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      return new ActiveFragmentStatisticsDetailBinding((ConstraintLayout) rootView,
          binding_activeStatisticsDetail, activityText, btClose, btHeartRate, btHeartRateZones,
          chartContent, chartContentBars, dateText, difficulty, guideH, header, infoSession,
          lessonTitle, modalityIcon, photo, rootContainer, selector, shareScreen, sportText, time,
          unit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
