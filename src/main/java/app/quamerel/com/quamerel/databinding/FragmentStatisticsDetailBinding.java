/*
 * Holds direct references to the views of the statistics detail layout so callers can reach them
 * without repeated lookups. The inflate methods build the view tree from
 * R.layout.fragment_statistics_detail and hand its root to bind. bind looks up each view by ID,
 * wraps two of the found views in their own binding objects, and passes everything to the private
 * constructor. Most lookups are required and end in an exception naming the first absent ID. Six
 * are optional and leave their fields null when the inflated layout omits them, and since every
 * field is final the object reflects the tree as it was at bind time.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.ImageViewCircle;

public final class FragmentStatisticsDetailBinding implements ViewBinding {
  /**
   * Root handed to bind, kept typed as plain View because bind never casts this layout's root to a
   * container type.
   */
  @NonNull
  private final View rootView;

  /**
   * Wraps the view with ID active_statistics_detail; its own child views are reached through this
   * nested binding rather than through fields of this class.
   */
  @NonNull
  public final BoxingStatisticsDetailValuesBinding activeStatisticsDetail;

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

  /**
   * Null when the layout has no view with ID menu, otherwise that view wrapped by
   * LayoutMenuBinding.bind, so callers must null-check before use.
   */
  @Nullable
  public final LayoutMenuBinding menu;

  @Nullable
  public final ScrollView menuScrollView;

  @Nullable
  public final ImageView modalityIcon;

  @NonNull
  public final ImageViewCircle photo;

  @Nullable
  public final AppCompatTextView positionText;

  /**
   * Same object as the one getRoot returns, not a separate child view; bind assigns it without any
   * lookup.
   */
  @NonNull
  public final View rootContainer;

  @NonNull
  public final View selector;

  @NonNull
  public final ImageView shareScreen;

  @NonNull
  public final AppCompatTextView sportText;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView unit;

  @Nullable
  public final LinearLayoutCompat unitsData;

  @Nullable
  public final LinearLayoutCompat values;

  private FragmentStatisticsDetailBinding(@NonNull View rootView,
      @NonNull BoxingStatisticsDetailValuesBinding activeStatisticsDetail,
      @NonNull AppCompatTextView activityText, @NonNull AppCompatImageView btClose,
      @NonNull AppCompatButton btHeartRate, @NonNull AppCompatButton btHeartRateZones,
      @NonNull RelativeLayout chartContent, @NonNull RelativeLayout chartContentBars,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView difficulty,
      @NonNull LinearLayoutCompat guideH, @NonNull RelativeLayout header,
      @NonNull LinearLayoutCompat infoSession, @NonNull AppCompatTextView lessonTitle,
      @Nullable LayoutMenuBinding menu, @Nullable ScrollView menuScrollView,
      @Nullable ImageView modalityIcon, @NonNull ImageViewCircle photo,
      @Nullable AppCompatTextView positionText, @NonNull View rootContainer, @NonNull View selector,
      @NonNull ImageView shareScreen, @NonNull AppCompatTextView sportText,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView unit,
      @Nullable LinearLayoutCompat unitsData, @Nullable LinearLayoutCompat values) {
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
    this.menu = menu;
    this.menuScrollView = menuScrollView;
    this.modalityIcon = modalityIcon;
    this.photo = photo;
    this.positionText = positionText;
    this.rootContainer = rootContainer;
    this.selector = selector;
    this.shareScreen = shareScreen;
    this.sportText = sportText;
    this.time = time;
    this.unit = unit;
    this.unitsData = unitsData;
    this.values = values;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Produces an unattached tree; adding getRoot() to a parent is left to the caller.
   */
  @NonNull
  public static FragmentStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for the root's layout
    // parameters while leaving attachment to the explicit addView below; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_statistics_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a required view is absent this value names
    // it in the exception after the block.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // throw; only a complete set of required views reaches the return.
    missingId: {
      View active_statistics_detail;
      id = R.id.active_statistics_detail;
      active_statistics_detail = rootView.findViewById(id);
      if (active_statistics_detail == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before any of the remaining
      // lookups run.
      BoxingStatisticsDetailValuesBinding bindingActiveStatisticsDetail = BoxingStatisticsDetailValuesBinding.bind(active_statistics_detail);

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

      // The following views are optional in some layout variants
      View menu;
      id = R.id.menu;
      menu = rootView.findViewById(id);
      // LayoutMenuBinding.bind is only called on a non-null view, so an absent menu leaves
      // bindingMenu null instead of stopping the lookups.
      LayoutMenuBinding bindingMenu;
      if (menu != null) {
        bindingMenu = LayoutMenuBinding.bind(menu);
      } else {
        bindingMenu = null;
      }

      // No null check here: unlike the required lookups, an absent menuScrollView or modalityIcon
      // only leaves a null field and the lookups continue.
      id = R.id.menuScrollView;
      ScrollView menuScrollView = rootView.findViewById(id);

      id = R.id.modality_icon;
      ImageView modalityIcon = rootView.findViewById(id);

      id = R.id.photo;
      ImageViewCircle photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.position_text;
      AppCompatTextView positionText = rootView.findViewById(id);

      // The root view itself is the container
      View rootContainer = rootView;

      id = R.id.selector;
      View selector = rootView.findViewById(id);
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

      // This ID comes from the com.common.ui library's R class rather than the app's, so the time
      // view is matched by that library's resource ID.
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

      // Like the other optional lookups, unitsData and values may be null, and their position in
      // the sequence does not change which views are required.
      id = R.id.unitsData;
      LinearLayoutCompat unitsData = rootView.findViewById(id);

      id = R.id.values;
      LinearLayoutCompat values = rootView.findViewById(id);

      return new FragmentStatisticsDetailBinding(rootView, bindingActiveStatisticsDetail,
          activityText, btClose, btHeartRate, btHeartRateZones, chartContent, chartContentBars,
          dateText, difficulty, guideH, header, infoSession, lessonTitle, bindingMenu, menuScrollView,
          modalityIcon, photo, positionText, rootContainer, selector, shareScreen, sportText, time,
          unit, unitsData, values);
    }
    // Example: if the layout lacks bt_close, id still holds R.id.bt_close here, so the message
    // ends with the full resource name, of the form package:id/bt_close. Only the first absent
    // required view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
