/*
 * Wraps a bike statistics detail screen and hands out typed references to its views, so callers do
 * not repeat lookups. inflate loads the layout and passes the root to bind. bind looks each view
 * up by id once, builds one immutable holder and returns it. For required views, bind stops at the
 * first one that is absent and throws an exception naming its id. A few other views are simply
 * left null when the loaded layout lacks them. The constructor is private, so inflate or bind is
 * the only way to get an instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.lorvitix.statistics.databinding.BikeStatisticsDetailValuesBinding;
import com.common.ui.ImageViewCircle;

/**
 * Holds one final reference per view, all fixed at construction, so a new instance is needed
 * whenever the view tree is replaced.
 */
public final class BikeFragmentStatisticsDetailBinding implements ViewBinding {
  /**
   * The view the layout was loaded into, returned by getRoot and stored a second time as
   * rootContainer.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView activityText;

  @NonNull
  public final AppCompatButton btCadence;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final AppCompatButton btHeartRate;

  @NonNull
  public final AppCompatButton btHeartRateZones;

  @NonNull
  public final AppCompatButton btPower;

  @NonNull
  public final AppCompatButton btResistance;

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
   * Null when the loaded layout has no view with the menu id; otherwise a nested binding built
   * over that view, so its children are reached through it.
   */
  @Nullable
  public final LayoutMenuBinding menu;

  /**
   * May be null, like positionText, unitsData and values, so callers must check before use instead
   * of relying on the layout.
   */
  @Nullable
  public final ScrollView menuScrollView;

  @NonNull
  public final ImageViewCircle photo;

  @Nullable
  public final AppCompatTextView positionText;

  /**
   * Same object as the root view, not a child found by id, so it is never missing.
   */
  @NonNull
  public final View rootContainer;

  @NonNull
  public final ConstraintLayout selector;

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
  public final BikeStatisticsDetailValuesBinding values;

  /**
   * Receives only references that bind has already looked up, and for every parameter marked
   * non-null bind has checked the value is present.
   */
  private BikeFragmentStatisticsDetailBinding(@NonNull View rootView,
      @NonNull AppCompatTextView activityText, @NonNull AppCompatButton btCadence,
      @NonNull AppCompatImageView btClose, @NonNull AppCompatButton btHeartRate,
      @NonNull AppCompatButton btHeartRateZones, @NonNull AppCompatButton btPower,
      @NonNull AppCompatButton btResistance, @NonNull RelativeLayout chartContent,
      @NonNull RelativeLayout chartContentBars, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView difficulty, @NonNull LinearLayoutCompat guideH,
      @NonNull RelativeLayout header, @NonNull LinearLayoutCompat infoSession,
      @NonNull AppCompatTextView lessonTitle, @Nullable LayoutMenuBinding menu,
      @Nullable ScrollView menuScrollView, @NonNull ImageViewCircle photo,
      @Nullable AppCompatTextView positionText, @NonNull View rootContainer,
      @NonNull ConstraintLayout selector, @NonNull ImageView shareScreen,
      @NonNull AppCompatTextView sportText, @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView unit, @Nullable LinearLayoutCompat unitsData,
      @Nullable BikeStatisticsDetailValuesBinding values) {
    this.rootView = rootView;
    this.activityText = activityText;
    this.btCadence = btCadence;
    this.btClose = btClose;
    this.btHeartRate = btHeartRate;
    this.btHeartRateZones = btHeartRateZones;
    this.btPower = btPower;
    this.btResistance = btResistance;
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
   * Shortcut with no parent: the new tree is left detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static BikeFragmentStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root even though it does not
   * attach the root here.
   */
  @NonNull
  public static BikeFragmentStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bike_fragment_statistics_detail, parent, false);
    // The tree is inflated with attach set to false and added by hand, so root stays the layout
    // root rather than the parent; with attachToParent true the parent must be non-null or addView
    // fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding the expected ids, not just one from inflate, because every
   * lookup searches rootView and its descendants.
   */
  @NonNull
  public static BikeFragmentStatisticsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id in id, so a break out of this block leaves id
    // naming the view that was missing; the code after the block turns that into the error
    // message.
    missingId: {
      id = R.id.activity_text;
      AppCompatTextView activityText = rootView.findViewById(id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.btCadence;
      AppCompatButton btCadence = rootView.findViewById(id);
      if (btCadence == null) {
        break missingId;
      }

      id = R.id.btClose;
      AppCompatImageView btClose = rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btHeartRate;
      AppCompatButton btHeartRate = rootView.findViewById(id);
      if (btHeartRate == null) {
        break missingId;
      }

      id = R.id.btHeartRateZones;
      AppCompatButton btHeartRateZones = rootView.findViewById(id);
      if (btHeartRateZones == null) {
        break missingId;
      }

      id = R.id.btPower;
      AppCompatButton btPower = rootView.findViewById(id);
      if (btPower == null) {
        break missingId;
      }

      id = R.id.btResistance;
      AppCompatButton btResistance = rootView.findViewById(id);
      if (btResistance == null) {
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

      id = R.id.dateText;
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

      // Optional views: absent in some layout variants
      View menu = rootView.findViewById(R.id.menu);
      // A found menu view is wrapped in its own binding; a missing one leaves the field null
      // instead of failing the whole bind.
      LayoutMenuBinding menuBinding;
      if (menu != null) {
        menuBinding = LayoutMenuBinding.bind(menu);
      }
      else {
        menuBinding = null;
      }

      // Optional lookups pass the id directly instead of through id, so if a later required view
      // is missing, the error still names that view and not an optional one.
      ScrollView menuScrollView = rootView.findViewById(R.id.menuScrollView);

      id = R.id.photo;
      ImageViewCircle photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      AppCompatTextView positionText = rootView.findViewById(R.id.position_text);

      // No lookup is done here; the root itself fills this slot.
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

      // This id comes from the com.common.ui resource class rather than the app's own R, so the
      // layout must use that shared id for the time view.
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

      LinearLayoutCompat unitsData = rootView.findViewById(R.id.unitsData);

      View values = rootView.findViewById(R.id.values);
      BikeStatisticsDetailValuesBinding valuesBinding;
      // Handled like menu: a found view is wrapped in its nested binding, and an absent one leaves
      // values null.
      if (values != null) {
        valuesBinding = BikeStatisticsDetailValuesBinding.bind(values);
      }
      else {
        valuesBinding = null;
      }

      // Reached only when every required lookup succeeded, so every non-null field is set; the
      // optional ones may still be null.
      return new BikeFragmentStatisticsDetailBinding(rootView, activityText, btCadence, btClose,
          btHeartRate, btHeartRateZones, btPower, btResistance, chartContent, chartContentBars,
          dateText, difficulty, guideH, header, infoSession, lessonTitle, menuBinding,
          menuScrollView, photo, positionText, rootContainer, selector, shareScreen, sportText,
          time, unit, unitsData, valuesBinding);
    }
    // Reached only through a break; getResourceName turns the stored int into its full resource
    // name, so a missing photo view reports the name of R.id.photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
