/*
 * Holds direct references to the views of the cycling statistics detail layout, so a screen can
 * fill in session values without repeated lookups. A caller gets an instance through inflate,
 * which builds the layout and then hands it to bind, or through bind alone on a view that is
 * already inflated. bind looks up each required view by id in a fixed order. Only if every lookup
 * succeeds does it pass them all to the private constructor; the first missing view aborts with an
 * exception naming its resource. The instance keeps no state beyond these final view references
 * and the root returned by getRoot.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing which
 * concrete layout it holds.
 */
public final class CyclingFragmentStatisticsDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's outermost element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionTitleTextView;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final AppCompatButton btHeartRate;

  @NonNull
  public final AppCompatButton btHeartRateZones;

  @NonNull
  public final AppCompatTextView cadenceUnit;

  @NonNull
  public final AppCompatTextView cadenceValue;

  @NonNull
  public final AppCompatTextView caloriesValue;

  @NonNull
  public final RelativeLayout chartContent;

  @NonNull
  public final RelativeLayout chartContentBars;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView difficulty;

  @NonNull
  public final AppCompatTextView distanceUnit;

  @NonNull
  public final AppCompatTextView distanceValue;

  @NonNull
  public final AppCompatTextView energyUnit;

  @NonNull
  public final AppCompatTextView energyValue;

  @NonNull
  public final LinearLayoutCompat guideH;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatTextView heartRateUnit;

  @NonNull
  public final AppCompatTextView heartRateValue;

  @NonNull
  public final LinearLayoutCompat infoSession;

  @NonNull
  public final AppCompatTextView lessonTitle;

  /**
   * ImageViewCircle comes from com.common.ui rather than androidx. The layout must declare that
   * class at the photo id, or the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final ImageViewCircle photo;

  @NonNull
  public final AppCompatTextView powerUnit;

  @NonNull
  public final AppCompatTextView powerValue;

  @NonNull
  public final AppCompatTextView resistanceUnit;

  @NonNull
  public final AppCompatTextView resistanceValue;

  /**
   * A ConstraintLayout found by id inside the tree; it is a separate object from rootView, even
   * though both share the same type.
   */
  @NonNull
  public final ConstraintLayout selector;

  /**
   * Unlike every other view here, this view's id is resolved from com.common.ui.R, so the id is
   * defined in that library's resources rather than this app's.
   */
  @NonNull
  public final AppCompatTextView time;

  /**
   * Private, so instances only come from bind, which reaches this call only after checking every
   * argument for null.
   */
  private CyclingFragmentStatisticsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionTitleTextView, @NonNull AppCompatImageView btClose,
      @NonNull AppCompatButton btHeartRate, @NonNull AppCompatButton btHeartRateZones,
      @NonNull AppCompatTextView cadenceUnit, @NonNull AppCompatTextView cadenceValue,
      @NonNull AppCompatTextView caloriesValue, @NonNull RelativeLayout chartContent,
      @NonNull RelativeLayout chartContentBars, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView difficulty, @NonNull AppCompatTextView distanceUnit,
      @NonNull AppCompatTextView distanceValue, @NonNull AppCompatTextView energyUnit,
      @NonNull AppCompatTextView energyValue, @NonNull LinearLayoutCompat guideH,
      @NonNull RelativeLayout header, @NonNull AppCompatTextView heartRateUnit,
      @NonNull AppCompatTextView heartRateValue, @NonNull LinearLayoutCompat infoSession,
      @NonNull AppCompatTextView lessonTitle, @NonNull ImageViewCircle photo,
      @NonNull AppCompatTextView powerUnit, @NonNull AppCompatTextView powerValue,
      @NonNull AppCompatTextView resistanceUnit, @NonNull AppCompatTextView resistanceValue,
      @NonNull ConstraintLayout selector, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.actionTitleTextView = actionTitleTextView;
    this.btClose = btClose;
    this.btHeartRate = btHeartRate;
    this.btHeartRateZones = btHeartRateZones;
    this.cadenceUnit = cadenceUnit;
    this.cadenceValue = cadenceValue;
    this.caloriesValue = caloriesValue;
    this.chartContent = chartContent;
    this.chartContentBars = chartContentBars;
    this.dateText = dateText;
    this.difficulty = difficulty;
    this.distanceUnit = distanceUnit;
    this.distanceValue = distanceValue;
    this.energyUnit = energyUnit;
    this.energyValue = energyValue;
    this.guideH = guideH;
    this.header = header;
    this.heartRateUnit = heartRateUnit;
    this.heartRateValue = heartRateValue;
    this.infoSession = infoSession;
    this.lessonTitle = lessonTitle;
    this.photo = photo;
    this.powerUnit = powerUnit;
    this.powerValue = powerValue;
    this.resistanceUnit = resistanceUnit;
    this.resistanceValue = resistanceValue;
    this.selector = selector;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static CyclingFragmentStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout_ parameters on the XML root that need a
    // parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingFragmentStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root and not the parent. When a
    // parent is given, it is still used to build layout params for the root.
    View root = inflater.inflate(R.layout.cycling_fragment_statistics_detail, parent, false);
    // Attaching is done by hand, which keeps root pointing at the layout's view. parent must be
    // non-null when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups see the same subtree in both cases.
    return bind(root);
  }

  @NonNull
  public static CyclingFragmentStatisticsDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up; after a break it identifies the view
    // that was missing.
    int id;
    // Labeled block. Any break skips the constructor and falls through to the exception below, so
    // the constructor is reached only when all 28 lookups return a view.
    missingId: {
      id = R.id.actionTitleTextView;
      AppCompatTextView actionTitleTextView = rootView.findViewById(R.id.actionTitleTextView);
      if (actionTitleTextView == null) {
        break missingId;
      }

      // For example, if btClose is absent, id still holds R.id.btClose when the break runs, and
      // the message names that resource.
      id = R.id.btClose;
      AppCompatImageView btClose = rootView.findViewById(R.id.btClose);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btHeartRate;
      AppCompatButton btHeartRate = rootView.findViewById(R.id.btHeartRate);
      if (btHeartRate == null) {
        break missingId;
      }

      id = R.id.btHeartRateZones;
      AppCompatButton btHeartRateZones = rootView.findViewById(R.id.btHeartRateZones);
      if (btHeartRateZones == null) {
        break missingId;
      }

      // Resource ids mix snake_case (cadence_unit) with camelCase (caloriesValue), while field
      // names are always camelCase. Search the layout by the id shown here, not by the field name.
      id = R.id.cadence_unit;
      AppCompatTextView cadenceUnit = rootView.findViewById(R.id.cadence_unit);
      if (cadenceUnit == null) {
        break missingId;
      }

      id = R.id.cadence_value;
      AppCompatTextView cadenceValue = rootView.findViewById(R.id.cadence_value);
      if (cadenceValue == null) {
        break missingId;
      }

      id = R.id.caloriesValue;
      AppCompatTextView caloriesValue = rootView.findViewById(R.id.caloriesValue);
      if (caloriesValue == null) {
        break missingId;
      }

      id = R.id.chartContent;
      RelativeLayout chartContent = rootView.findViewById(R.id.chartContent);
      if (chartContent == null) {
        break missingId;
      }

      id = R.id.chartContentBars;
      RelativeLayout chartContentBars = rootView.findViewById(R.id.chartContentBars);
      if (chartContentBars == null) {
        break missingId;
      }

      id = R.id.dateText;
      AppCompatTextView dateText = rootView.findViewById(R.id.dateText);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.difficulty;
      AppCompatTextView difficulty = rootView.findViewById(R.id.difficulty);
      if (difficulty == null) {
        break missingId;
      }

      id = R.id.distance_unit;
      AppCompatTextView distanceUnit = rootView.findViewById(R.id.distance_unit);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.distance_value;
      AppCompatTextView distanceValue = rootView.findViewById(R.id.distance_value);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.energy_unit;
      AppCompatTextView energyUnit = rootView.findViewById(R.id.energy_unit);
      if (energyUnit == null) {
        break missingId;
      }

      id = R.id.energy_value;
      AppCompatTextView energyValue = rootView.findViewById(R.id.energy_value);
      if (energyValue == null) {
        break missingId;
      }

      id = R.id.guideH;
      LinearLayoutCompat guideH = rootView.findViewById(R.id.guideH);
      if (guideH == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.heart_rate_unit;
      AppCompatTextView heartRateUnit = rootView.findViewById(R.id.heart_rate_unit);
      if (heartRateUnit == null) {
        break missingId;
      }

      id = R.id.heart_rate_value;
      AppCompatTextView heartRateValue = rootView.findViewById(R.id.heart_rate_value);
      if (heartRateValue == null) {
        break missingId;
      }

      id = R.id.info_session;
      LinearLayoutCompat infoSession = rootView.findViewById(R.id.info_session);
      if (infoSession == null) {
        break missingId;
      }

      id = R.id.lessonTitle;
      AppCompatTextView lessonTitle = rootView.findViewById(R.id.lessonTitle);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageViewCircle photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      id = R.id.power_unit;
      AppCompatTextView powerUnit = rootView.findViewById(R.id.power_unit);
      if (powerUnit == null) {
        break missingId;
      }

      id = R.id.power_value;
      AppCompatTextView powerValue = rootView.findViewById(R.id.power_value);
      if (powerValue == null) {
        break missingId;
      }

      id = R.id.resistance_unit;
      AppCompatTextView resistanceUnit = rootView.findViewById(R.id.resistance_unit);
      if (resistanceUnit == null) {
        break missingId;
      }

      id = R.id.resistance_value;
      AppCompatTextView resistanceValue = rootView.findViewById(R.id.resistance_value);
      if (resistanceValue == null) {
        break missingId;
      }

      id = R.id.selector;
      ConstraintLayout selector = rootView.findViewById(R.id.selector);
      if (selector == null) {
        break missingId;
      }

      // The id comes from the common UI library's R class, so a layout that drops or renames that
      // library id breaks this lookup.
      id = com.common.ui.R.id.time;
      AppCompatTextView time = rootView.findViewById(com.common.ui.R.id.time);
      if (time == null) {
        break missingId;
      }

      // The root cast happens only here. A root that is not a ConstraintLayout throws
      // ClassCastException after all lookups pass, instead of the missing-view error.
      return new CyclingFragmentStatisticsDetailBinding((ConstraintLayout) rootView,
          actionTitleTextView, btClose, btHeartRate, btHeartRateZones, cadenceUnit, cadenceValue,
          caloriesValue, chartContent, chartContentBars, dateText, difficulty, distanceUnit,
          distanceValue, energyUnit, energyValue, guideH, header, heartRateUnit, heartRateValue,
          infoSession, lessonTitle, photo, powerUnit, powerValue, resistanceUnit, resistanceValue,
          selector, time);
    }
    // Reached only through a break. getResourceName turns the stored int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // findViewById searches rootView and all its descendants, so a matching id anywhere in the
    // subtree satisfies each check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
