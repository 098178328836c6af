/*
 * Maps the treadmill statistics detail layout to typed fields, so screen code can read and update
 * its texts, buttons, chart containers and nested sections directly. Both inflate overloads build
 * the view tree from the layout resource and pass its root to bind, which looks up each child by
 * ID in field order. Most children are required, and binding stops with an exception naming the
 * first one missing. Six are optional and stay null when the tree lacks them; two of these are
 * wrapped in their own binding classes. The root itself also serves as the rootContainer field.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.ImageViewCircle;
import com.galrodex.statistics.databinding.TreadmillStatisticsDetailValuesBinding;

/**
 * Immutable once built: every field is final and set only by the private constructor, which only
 * bind calls.
 */
public final class TreadmillFragmentStatisticsDetailBinding implements ViewBinding {
  /**
   * Typed as a plain View, so bind accepts a root of any view type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView activityText;

  @NonNull
  public final AppCompatButton btCadence;

  @NonNull
  public final LinearLayout btClose;

  @NonNull
  public final AppCompatButton btHeartRate;

  @NonNull
  public final AppCompatButton btHeartRateZones;

  @NonNull
  public final AppCompatButton btPace;

  @NonNull
  public final AppCompatButton btPower;

  @NonNull
  public final AppCompatButton btSpeed;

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
   * Binding built over the view found under the menu ID. It is null when no such view exists, so
   * callers must check it before reaching its children.
   */
  @Nullable
  public final LayoutMenuBinding menu;

  @Nullable
  public final ScrollView menuScrollView;

  @NonNull
  public final ImageViewCircle photo;

  @Nullable
  public final AppCompatTextView positionText;

  /**
   * The same object as rootView, exposed under this public name; this field and getRoot give back
   * one view.
   */
  @NonNull
  public final View rootContainer;

  @NonNull
  public final ConstraintLayout selector;

  @NonNull
  public final ImageView shareScreen;

  @NonNull
  public final AppCompatTextView sportText;

  @Nullable
  public final ImageView statisticsDetailRunningIcon;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final TextView treadmillStatisticsDetailTechniqueButton;

  @NonNull
  public final AppCompatTextView unit;

  @Nullable
  public final LinearLayoutCompat unitsData;

  /**
   * Binding for the values section, built only when a view with that ID exists; null otherwise.
   */
  @Nullable
  public final TreadmillStatisticsDetailValuesBinding values;

  /**
   * The nullable parameters are exactly the six optional lookups; bind passes null for any the
   * tree lacks.
   */
  private TreadmillFragmentStatisticsDetailBinding(@NonNull View rootView,
      @NonNull AppCompatTextView activityText, @NonNull AppCompatButton btCadence,
      @NonNull LinearLayout btClose, @NonNull AppCompatButton btHeartRate,
      @NonNull AppCompatButton btHeartRateZones, @NonNull AppCompatButton btPace,
      @NonNull AppCompatButton btPower, @NonNull AppCompatButton btSpeed,
      @NonNull RelativeLayout chartContent, @NonNull RelativeLayout chartContentBars,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView difficulty,
      @NonNull LinearLayoutCompat guideH, @NonNull RelativeLayout header,
      @NonNull LinearLayoutCompat infoSession, @NonNull AppCompatTextView lessonTitle,
      @Nullable LayoutMenuBinding menu, @Nullable ScrollView menuScrollView,
      @NonNull ImageViewCircle photo, @Nullable AppCompatTextView positionText,
      @NonNull View rootContainer, @NonNull ConstraintLayout selector,
      @NonNull ImageView shareScreen, @NonNull AppCompatTextView sportText,
      @Nullable ImageView statisticsDetailRunningIcon, @NonNull AppCompatTextView time,
      @NonNull TextView treadmillStatisticsDetailTechniqueButton, @NonNull AppCompatTextView unit,
      @Nullable LinearLayoutCompat unitsData, @Nullable TreadmillStatisticsDetailValuesBinding values) {
    this.rootView = rootView;
    this.activityText = activityText;
    this.btCadence = btCadence;
    this.btClose = btClose;
    this.btHeartRate = btHeartRate;
    this.btHeartRateZones = btHeartRateZones;
    this.btPace = btPace;
    this.btPower = btPower;
    this.btSpeed = btSpeed;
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
    this.photo = photo;
    this.positionText = positionText;
    this.rootContainer = rootContainer;
    this.selector = selector;
    this.shareScreen = shareScreen;
    this.sportText = sportText;
    this.statisticsDetailRunningIcon = statisticsDetailRunningIcon;
    this.time = time;
    this.treadmillStatisticsDetailTechniqueButton = treadmillStatisticsDetailTechniqueButton;
    this.unit = unit;
    this.unitsData = unitsData;
    this.values = values;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TreadmillFragmentStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreadmillFragmentStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind needs,
    // while the parent still sets layout params. Attaching then happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.treadmill_fragment_statistics_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreadmillFragmentStatisticsDetailBinding bind(@NonNull View rootView) {
    // Required views break out to the error below; optional ones may stay null.
    int id;
    // id is updated before every lookup, required or optional, and only a failed required check
    // breaks. At the error, id therefore names the failing child: if photo is missing after menu
    // and menuScrollView were looked up, the message names photo.
    missingId: {
      id = R.id.activity_text;
      AppCompatTextView activityText = rootView.findViewById(id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.bt_cadence;
      AppCompatButton btCadence = rootView.findViewById(id);
      if (btCadence == null) {
        break missingId;
      }

      id = R.id.bt_close;
      LinearLayout btClose = rootView.findViewById(id);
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

      id = R.id.bt_pace;
      AppCompatButton btPace = rootView.findViewById(id);
      if (btPace == null) {
        break missingId;
      }

      id = R.id.bt_power;
      AppCompatButton btPower = rootView.findViewById(id);
      if (btPower == null) {
        break missingId;
      }

      id = R.id.bt_speed;
      AppCompatButton btSpeed = rootView.findViewById(id);
      if (btSpeed == null) {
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

      id = R.id.lessonTitle;
      AppCompatTextView lessonTitle = rootView.findViewById(id);
      if (lessonTitle == null) {
        break missingId;
      }

      // Optional: a found view is wrapped by LayoutMenuBinding.bind; otherwise the field is null
      // and no error is raised.
      id = R.id.menu;
      View menu = rootView.findViewById(id);
      LayoutMenuBinding binding_menu;
      if (menu != null) {
        binding_menu = LayoutMenuBinding.bind(menu);
      }
      else {
        binding_menu = null;
      }

      // Optional, with no null check, so a missing scroll view just leaves the field null.
      id = R.id.menuScrollView;
      ScrollView menuScrollView = rootView.findViewById(id);

      id = R.id.photo;
      ImageViewCircle photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      // Optional like menuScrollView; binding goes on when it is absent.
      id = R.id.position_text;
      AppCompatTextView positionText = rootView.findViewById(id);

      // No lookup: the root is reused, so this value is never missing.
      View rootContainer = rootView;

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

      // Optional; null when absent.
      id = R.id.statistics_detail_running_icon;
      ImageView statisticsDetailRunningIcon = rootView.findViewById(id);

      // This ID comes from the com.common.ui library's R class rather than the app's, so the view
      // must carry that library's ID.
      id = com.common.ui.R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.treadmill_statistics_detail_technique_button;
      TextView treadmillStatisticsDetailTechniqueButton = rootView.findViewById(id);
      if (treadmillStatisticsDetailTechniqueButton == null) {
        break missingId;
      }

      id = R.id.unit;
      AppCompatTextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // Optional; null when the tree lacks it.
      id = R.id.unitsData;
      LinearLayoutCompat unitsData = rootView.findViewById(id);

      // The last lookup, optional and wrapped like menu; by this point every required view has
      // been found.
      id = R.id.values;
      View values = rootView.findViewById(id);
      TreadmillStatisticsDetailValuesBinding binding_values;
      if (values != null) {
        binding_values = TreadmillStatisticsDetailValuesBinding.bind(values);
      }
      else {
        binding_values = null;
      }

      // Reached only when each required lookup succeeded. Arguments follow the constructor's
      // parameter order, with the nested bindings passed in place of their raw views.
      return new TreadmillFragmentStatisticsDetailBinding(rootView, activityText, btCadence, btClose,
          btHeartRate, btHeartRateZones, btPace, btPower, btSpeed, chartContent, chartContentBars,
          dateText, difficulty, guideH, header, infoSession, lessonTitle, binding_menu,
          menuScrollView, photo, positionText, rootContainer, selector, shareScreen, sportText,
          statisticsDetailRunningIcon, time, treadmillStatisticsDetailTechniqueButton, unit,
          unitsData, binding_values);
    }
    // Runs only after a break. getResourceName turns id into its full resource name for the
    // message, for example the name of bt_pace if that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
