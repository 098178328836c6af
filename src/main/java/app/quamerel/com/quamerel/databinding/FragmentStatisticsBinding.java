/*
 * Binds the statistics screen's layout to typed fields so callers reach its views without their
 * own lookups. A layout is inflated with one of the two inflate overloads, which hand the root to
 * bind, or an existing root is passed to bind directly. bind looks up every view by id in a fixed
 * order and wraps five included sub-layouts in their own binding objects. It then passes
 * everything to the private constructor, which only stores the references. If any required id is
 * absent, bind stops at that id and throws a NullPointerException naming it, so a binding is never
 * built from a partial layout.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.lorvitix.statistics.databinding.CyclingHistoricValuesStatisticsBinding;

public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayoutCompat there; getRoot returns it, so callers
   * attach or display this view rather than building the screen themselves.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding made by ActiveHistoricValuesStatisticsBinding.bind on the view with id
   * activeValues, so that sub-layout's children are reached through this object and not as fields
   * of this class.
   */
  @NonNull
  public final ActiveHistoricValuesStatisticsBinding activeValues;

  /**
   * First of a View, RelativeLayout and AppCompatTextView trio that repeats for each category
   * (all, boxing, cardio, cycling, dance, meditation, running, strength, stretching, walking,
   * yoga); every view in every trio is required by bind.
   */
  @NonNull
  public final View allBottomView;

  @NonNull
  public final RelativeLayout allLayout;

  @NonNull
  public final AppCompatTextView allStatistics;

  /**
   * Required list view; bind fails with the allValues id in its message if the layout lacks it.
   */
  @NonNull
  public final RecyclerView allValues;

  /**
   * Nested binding for the included view with id badgeToast, built by BadgePopUpBinding.bind
   * before the lookups after it run.
   */
  @NonNull
  public final BadgePopUpBinding badgeToast;

  @NonNull
  public final View boxingBottomView;

  @NonNull
  public final RelativeLayout boxingLayout;

  @NonNull
  public final AppCompatTextView boxingStatistics;

  /**
   * Nested binding for the boxingValues sub-layout; its own fields, not this class, hold that
   * sub-layout's views.
   */
  @NonNull
  public final BoxingHistoricValuesStatisticsBinding boxingValues;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final AppCompatButton caloriesButton;

  @NonNull
  public final View cardioBottomView;

  @NonNull
  public final RelativeLayout cardioLayout;

  @NonNull
  public final AppCompatTextView cardioStatistics;

  @NonNull
  public final RelativeLayout chartContent;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View cyclingBottomView;

  @NonNull
  public final RelativeLayout cyclingLayout;

  @NonNull
  public final AppCompatTextView cyclingStatistics;

  /**
   * Nested binding whose type comes from a package outside this app's own, created from the view
   * with id cyclingValues.
   */
  @NonNull
  public final CyclingHistoricValuesStatisticsBinding cyclingValues;

  @NonNull
  public final View danceBottomView;

  @NonNull
  public final RelativeLayout danceLayout;

  @NonNull
  public final AppCompatTextView danceStatistics;

  @NonNull
  public final AppCompatTextView daysInGraph;

  @NonNull
  public final LinearLayoutCompat daysInGraphLayout;

  @NonNull
  public final AppCompatButton distanceButton;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final AppCompatButton energyButton;

  @NonNull
  public final LinearLayoutCompat frameButtons;

  /**
   * Nullable because bind stores whatever findViewById returns for this id, including null,
   * without aborting; code using it must check for null first.
   */
  @Nullable
  public final View historyDivider;

  /**
   * Nullable for the same reason as historyDivider: bind keeps a null result instead of failing.
   */
  @Nullable
  public final AppCompatImageView historyIcon;

  @NonNull
  public final LinearLayoutCompat historyLayout;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final View meditationBottomView;

  @NonNull
  public final RelativeLayout meditationLayout;

  @NonNull
  public final AppCompatTextView meditationStatistics;

  @NonNull
  public final MultisportHistoricValuesStatisticsBinding multisportValues;

  @NonNull
  public final AppCompatImageView nextWeek;

  @NonNull
  public final AppCompatButton powerButton;

  @NonNull
  public final AppCompatImageView previousWeek;

  @NonNull
  public final View rootStatistics;

  @NonNull
  public final View runningBottomView;

  @NonNull
  public final RelativeLayout runningLayout;

  @NonNull
  public final AppCompatTextView runningStatistics;

  /**
   * Same binding type as cyclingValues, but bound to the separate view with id runningValues, so
   * the two fields wrap different view trees and changes to one do not show in the other.
   */
  @NonNull
  public final CyclingHistoricValuesStatisticsBinding runningValues;

  /**
   * Nullable; bind keeps a null lookup result here, so callers must guard every use.
   */
  @Nullable
  public final View sectionDivider;

  /**
   * Nullable scroll container; a null here means the layout in use has no view with this id, and
   * bind still succeeds.
   */
  @Nullable
  public final HorizontalScrollView sportsScroll;

  @NonNull
  public final LinearLayoutCompat statisticsHeader;

  /**
   * Last of the five nullable fields; like the others it may be null after a successful bind.
   */
  @Nullable
  public final AppCompatImageView statisticsIcon;

  @NonNull
  public final View strengthBottomView;

  @NonNull
  public final RelativeLayout strengthLayout;

  @NonNull
  public final AppCompatTextView strengthStatistics;

  @NonNull
  public final View stretchingBottomView;

  @NonNull
  public final RelativeLayout stretchingLayout;

  @NonNull
  public final AppCompatTextView stretchingStatistics;

  @NonNull
  public final AppCompatTextView unit;

  @NonNull
  public final View walkingBottomView;

  @NonNull
  public final RelativeLayout walkingLayout;

  @NonNull
  public final AppCompatTextView walkingStatistics;

  @NonNull
  public final View yogaBottomView;

  @NonNull
  public final RelativeLayout yogaLayout;

  @NonNull
  public final AppCompatTextView yogaStatistics;

  /**
   * Private, so bind is the only path that creates an instance; it stores each reference as given
   * with no checks and relies on bind having already rejected a layout missing any required view.
   */
  private FragmentStatisticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ActiveHistoricValuesStatisticsBinding activeValues,
      @NonNull View allBottomView, @NonNull RelativeLayout allLayout,
      @NonNull AppCompatTextView allStatistics, @NonNull RecyclerView allValues,
      @NonNull BadgePopUpBinding badgeToast, @NonNull View boxingBottomView,
      @NonNull RelativeLayout boxingLayout, @NonNull AppCompatTextView boxingStatistics,
      @NonNull BoxingHistoricValuesStatisticsBinding boxingValues,
      @NonNull AppCompatImageView btClose, @NonNull AppCompatButton caloriesButton,
      @NonNull View cardioBottomView, @NonNull RelativeLayout cardioLayout,
      @NonNull AppCompatTextView cardioStatistics, @NonNull RelativeLayout chartContent,
      @NonNull RelativeLayout contentLayout, @NonNull View cyclingBottomView,
      @NonNull RelativeLayout cyclingLayout, @NonNull AppCompatTextView cyclingStatistics,
      @NonNull CyclingHistoricValuesStatisticsBinding cyclingValues,
      @NonNull View danceBottomView, @NonNull RelativeLayout danceLayout,
      @NonNull AppCompatTextView danceStatistics, @NonNull AppCompatTextView daysInGraph,
      @NonNull LinearLayoutCompat daysInGraphLayout, @NonNull AppCompatButton distanceButton,
      @NonNull TextView emptyList, @NonNull AppCompatButton energyButton,
      @NonNull LinearLayoutCompat frameButtons, @Nullable View historyDivider,
      @Nullable AppCompatImageView historyIcon, @NonNull LinearLayoutCompat historyLayout,
      @NonNull RecyclerView historyRecycler, @NonNull View meditationBottomView,
      @NonNull RelativeLayout meditationLayout, @NonNull AppCompatTextView meditationStatistics,
      @NonNull MultisportHistoricValuesStatisticsBinding multisportValues,
      @NonNull AppCompatImageView nextWeek, @NonNull AppCompatButton powerButton,
      @NonNull AppCompatImageView previousWeek, @NonNull View rootStatistics,
      @NonNull View runningBottomView, @NonNull RelativeLayout runningLayout,
      @NonNull AppCompatTextView runningStatistics,
      @NonNull CyclingHistoricValuesStatisticsBinding runningValues,
      @Nullable View sectionDivider, @Nullable HorizontalScrollView sportsScroll,
      @NonNull LinearLayoutCompat statisticsHeader, @Nullable AppCompatImageView statisticsIcon,
      @NonNull View strengthBottomView, @NonNull RelativeLayout strengthLayout,
      @NonNull AppCompatTextView strengthStatistics, @NonNull View stretchingBottomView,
      @NonNull RelativeLayout stretchingLayout, @NonNull AppCompatTextView stretchingStatistics,
      @NonNull AppCompatTextView unit, @NonNull View walkingBottomView,
      @NonNull RelativeLayout walkingLayout, @NonNull AppCompatTextView walkingStatistics,
      @NonNull View yogaBottomView, @NonNull RelativeLayout yogaLayout,
      @NonNull AppCompatTextView yogaStatistics) {
    this.rootView = rootView;
    this.activeValues = activeValues;
    this.allBottomView = allBottomView;
    this.allLayout = allLayout;
    this.allStatistics = allStatistics;
    this.allValues = allValues;
    this.badgeToast = badgeToast;
    this.boxingBottomView = boxingBottomView;
    this.boxingLayout = boxingLayout;
    this.boxingStatistics = boxingStatistics;
    this.boxingValues = boxingValues;
    this.btClose = btClose;
    this.caloriesButton = caloriesButton;
    this.cardioBottomView = cardioBottomView;
    this.cardioLayout = cardioLayout;
    this.cardioStatistics = cardioStatistics;
    this.chartContent = chartContent;
    this.contentLayout = contentLayout;
    this.cyclingBottomView = cyclingBottomView;
    this.cyclingLayout = cyclingLayout;
    this.cyclingStatistics = cyclingStatistics;
    this.cyclingValues = cyclingValues;
    this.danceBottomView = danceBottomView;
    this.danceLayout = danceLayout;
    this.danceStatistics = danceStatistics;
    this.daysInGraph = daysInGraph;
    this.daysInGraphLayout = daysInGraphLayout;
    this.distanceButton = distanceButton;
    this.emptyList = emptyList;
    this.energyButton = energyButton;
    this.frameButtons = frameButtons;
    this.historyDivider = historyDivider;
    this.historyIcon = historyIcon;
    this.historyLayout = historyLayout;
    this.historyRecycler = historyRecycler;
    this.meditationBottomView = meditationBottomView;
    this.meditationLayout = meditationLayout;
    this.meditationStatistics = meditationStatistics;
    this.multisportValues = multisportValues;
    this.nextWeek = nextWeek;
    this.powerButton = powerButton;
    this.previousWeek = previousWeek;
    this.rootStatistics = rootStatistics;
    this.runningBottomView = runningBottomView;
    this.runningLayout = runningLayout;
    this.runningStatistics = runningStatistics;
    this.runningValues = runningValues;
    this.sectionDivider = sectionDivider;
    this.sportsScroll = sportsScroll;
    this.statisticsHeader = statisticsHeader;
    this.statisticsIcon = statisticsIcon;
    this.strengthBottomView = strengthBottomView;
    this.strengthLayout = strengthLayout;
    this.strengthStatistics = strengthStatistics;
    this.stretchingBottomView = stretchingBottomView;
    this.stretchingLayout = stretchingLayout;
    this.stretchingStatistics = stretchingStatistics;
    this.unit = unit;
    this.walkingBottomView = walkingBottomView;
    this.walkingLayout = walkingLayout;
    this.walkingStatistics = walkingStatistics;
    this.yogaBottomView = yogaBottomView;
    this.yogaLayout = yogaLayout;
    this.yogaStatistics = yogaStatistics;
  }

  /**
   * Returns the root stored at bind time, typed as LinearLayoutCompat rather than View, so callers
   * can use its layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: with parent null and attachToParent false, the root
   * gets no layout params from a container and is not added to one.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it and a null parent throws a NullPointerException.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, because
    // LayoutInflater.inflate returns the parent instead of the new view when attachToRoot is true;
    // passing parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    // The add is done here by hand so that root stays the inflated layout's own root, which is
    // what bind must receive.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated view goes through bind, so an inflated layout missing a required id fails
    // here the same way as a view passed to bind directly.
    return bind(root);
  }

  /**
   * Looks up each view by id in field order; findViewById searches rootView and its descendants.
   * Fails on the first missing required id, so later ids are not checked. rootView must be a
   * LinearLayoutCompat, or the cast before the constructor call throws a ClassCastException.
   */
  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Views looked up without a null check are optional in some layout variants.
    int id;
    // Every failed required lookup leaves this labeled block with break, skipping the constructor
    // call and falling through to the throw below; a complete layout returns from inside the block
    // and never reaches that code.
    missingId: {
      // id is set before each required lookup so that, after a break, it holds exactly the id that
      // was not found. For example, if allLayout is absent, id equals R.id.allLayout when the
      // block is left.
      id = R.id.activeValues;
      View activeValues = rootView.findViewById(id);
      if (activeValues == null) {
        break missingId;
      }
      // The included view is wrapped right after its own null check, so its nested binding is
      // built only from a view that exists.
      ActiveHistoricValuesStatisticsBinding binding_activeValues = ActiveHistoricValuesStatisticsBinding.bind(activeValues);

      id = R.id.allBottomView;
      View allBottomView = rootView.findViewById(id);
      if (allBottomView == null) {
        break missingId;
      }

      id = R.id.allLayout;
      RelativeLayout allLayout = rootView.findViewById(id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.allStatistics;
      AppCompatTextView allStatistics = rootView.findViewById(id);
      if (allStatistics == null) {
        break missingId;
      }

      id = R.id.allValues;
      RecyclerView allValues = rootView.findViewById(id);
      if (allValues == null) {
        break missingId;
      }

      id = R.id.badgeToast;
      View badgeToast = rootView.findViewById(id);
      if (badgeToast == null) {
        break missingId;
      }
      // Same pattern as activeValues: look up, check for null, then wrap in the nested binding
      // type.
      BadgePopUpBinding binding_badgeToast = BadgePopUpBinding.bind(badgeToast);

      id = R.id.boxingBottomView;
      View boxingBottomView = rootView.findViewById(id);
      if (boxingBottomView == null) {
        break missingId;
      }

      id = R.id.boxingLayout;
      RelativeLayout boxingLayout = rootView.findViewById(id);
      if (boxingLayout == null) {
        break missingId;
      }

      id = R.id.boxingStatistics;
      AppCompatTextView boxingStatistics = rootView.findViewById(id);
      if (boxingStatistics == null) {
        break missingId;
      }

      id = R.id.boxingValues;
      View boxingValues = rootView.findViewById(id);
      if (boxingValues == null) {
        break missingId;
      }
      // The nested binding is kept under a separate local name because the plain name already
      // holds the raw View found by id.
      BoxingHistoricValuesStatisticsBinding binding_boxingValues = BoxingHistoricValuesStatisticsBinding.bind(boxingValues);

      id = R.id.btClose;
      AppCompatImageView btClose = rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.caloriesButton;
      AppCompatButton caloriesButton = rootView.findViewById(id);
      if (caloriesButton == null) {
        break missingId;
      }

      id = R.id.cardioBottomView;
      View cardioBottomView = rootView.findViewById(id);
      if (cardioBottomView == null) {
        break missingId;
      }

      id = R.id.cardioLayout;
      RelativeLayout cardioLayout = rootView.findViewById(id);
      if (cardioLayout == null) {
        break missingId;
      }

      id = R.id.cardioStatistics;
      AppCompatTextView cardioStatistics = rootView.findViewById(id);
      if (cardioStatistics == null) {
        break missingId;
      }

      id = R.id.chartContent;
      RelativeLayout chartContent = rootView.findViewById(id);
      if (chartContent == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cyclingBottomView;
      View cyclingBottomView = rootView.findViewById(id);
      if (cyclingBottomView == null) {
        break missingId;
      }

      id = R.id.cyclingLayout;
      RelativeLayout cyclingLayout = rootView.findViewById(id);
      if (cyclingLayout == null) {
        break missingId;
      }

      id = R.id.cyclingStatistics;
      AppCompatTextView cyclingStatistics = rootView.findViewById(id);
      if (cyclingStatistics == null) {
        break missingId;
      }

      id = R.id.cyclingValues;
      View cyclingValues = rootView.findViewById(id);
      if (cyclingValues == null) {
        break missingId;
      }
      // Uses the binding type imported from the other package; it is built the same way as the
      // bindings from this app's own package.
      CyclingHistoricValuesStatisticsBinding binding_cyclingValues = CyclingHistoricValuesStatisticsBinding.bind(cyclingValues);

      id = R.id.danceBottomView;
      View danceBottomView = rootView.findViewById(id);
      if (danceBottomView == null) {
        break missingId;
      }

      id = R.id.danceLayout;
      RelativeLayout danceLayout = rootView.findViewById(id);
      if (danceLayout == null) {
        break missingId;
      }

      id = R.id.danceStatistics;
      AppCompatTextView danceStatistics = rootView.findViewById(id);
      if (danceStatistics == null) {
        break missingId;
      }

      id = R.id.daysInGraph;
      AppCompatTextView daysInGraph = rootView.findViewById(id);
      if (daysInGraph == null) {
        break missingId;
      }

      id = R.id.daysInGraphLayout;
      LinearLayoutCompat daysInGraphLayout = rootView.findViewById(id);
      if (daysInGraphLayout == null) {
        break missingId;
      }

      id = R.id.distanceButton;
      AppCompatButton distanceButton = rootView.findViewById(id);
      if (distanceButton == null) {
        break missingId;
      }

      id = R.id.emptyList;
      TextView emptyList = rootView.findViewById(id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.energyButton;
      AppCompatButton energyButton = rootView.findViewById(id);
      if (energyButton == null) {
        break missingId;
      }

      id = R.id.frameButtons;
      LinearLayoutCompat frameButtons = rootView.findViewById(id);
      if (frameButtons == null) {
        break missingId;
      }

      // This lookup and the next do not assign id and are not null-checked, so a null result is
      // kept and a later failure message can never name either of these ids.
      View historyDivider = rootView.findViewById(R.id.historyDivider);

      AppCompatImageView historyIcon = rootView.findViewById(R.id.historyIcon);

      id = R.id.historyLayout;
      LinearLayoutCompat historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.historyRecycler;
      RecyclerView historyRecycler = rootView.findViewById(id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.meditationBottomView;
      View meditationBottomView = rootView.findViewById(id);
      if (meditationBottomView == null) {
        break missingId;
      }

      id = R.id.meditationLayout;
      RelativeLayout meditationLayout = rootView.findViewById(id);
      if (meditationLayout == null) {
        break missingId;
      }

      id = R.id.meditationStatistics;
      AppCompatTextView meditationStatistics = rootView.findViewById(id);
      if (meditationStatistics == null) {
        break missingId;
      }

      id = R.id.multisportValues;
      View multisportValues = rootView.findViewById(id);
      if (multisportValues == null) {
        break missingId;
      }
      // Last nested binding built before the remaining plain view lookups.
      MultisportHistoricValuesStatisticsBinding binding_multisportValues = MultisportHistoricValuesStatisticsBinding.bind(multisportValues);

      id = R.id.nextWeek;
      AppCompatImageView nextWeek = rootView.findViewById(id);
      if (nextWeek == null) {
        break missingId;
      }

      id = R.id.powerButton;
      AppCompatButton powerButton = rootView.findViewById(id);
      if (powerButton == null) {
        break missingId;
      }

      id = R.id.previousWeek;
      AppCompatImageView previousWeek = rootView.findViewById(id);
      if (previousWeek == null) {
        break missingId;
      }

      id = R.id.rootStatistics;
      View rootStatistics = rootView.findViewById(id);
      if (rootStatistics == null) {
        break missingId;
      }

      id = R.id.runningBottomView;
      View runningBottomView = rootView.findViewById(id);
      if (runningBottomView == null) {
        break missingId;
      }

      id = R.id.runningLayout;
      RelativeLayout runningLayout = rootView.findViewById(id);
      if (runningLayout == null) {
        break missingId;
      }

      id = R.id.runningStatistics;
      AppCompatTextView runningStatistics = rootView.findViewById(id);
      if (runningStatistics == null) {
        break missingId;
      }

      id = R.id.runningValues;
      View runningValues = rootView.findViewById(id);
      if (runningValues == null) {
        break missingId;
      }
      // runningValues is wrapped with CyclingHistoricValuesStatisticsBinding, the same type used
      // for cyclingValues a few steps earlier.
      CyclingHistoricValuesStatisticsBinding binding_runningValues = CyclingHistoricValuesStatisticsBinding.bind(runningValues);

      // Optional lookups as for the history views: null is passed on to the constructor unchanged.
      View sectionDivider = rootView.findViewById(R.id.sectionDivider);

      HorizontalScrollView sportsScroll = rootView.findViewById(R.id.sportsScroll);

      id = R.id.statisticsHeader;
      LinearLayoutCompat statisticsHeader = rootView.findViewById(id);
      if (statisticsHeader == null) {
        break missingId;
      }

      // Optional as well; it is placed between required lookups, and id keeps the value from
      // statisticsHeader, which was found.
      AppCompatImageView statisticsIcon = rootView.findViewById(R.id.statisticsIcon);

      id = R.id.strengthBottomView;
      View strengthBottomView = rootView.findViewById(id);
      if (strengthBottomView == null) {
        break missingId;
      }

      id = R.id.strengthLayout;
      RelativeLayout strengthLayout = rootView.findViewById(id);
      if (strengthLayout == null) {
        break missingId;
      }

      id = R.id.strengthStatistics;
      AppCompatTextView strengthStatistics = rootView.findViewById(id);
      if (strengthStatistics == null) {
        break missingId;
      }

      id = R.id.stretchingBottomView;
      View stretchingBottomView = rootView.findViewById(id);
      if (stretchingBottomView == null) {
        break missingId;
      }

      id = R.id.stretchingLayout;
      RelativeLayout stretchingLayout = rootView.findViewById(id);
      if (stretchingLayout == null) {
        break missingId;
      }

      id = R.id.stretchingStatistics;
      AppCompatTextView stretchingStatistics = rootView.findViewById(id);
      if (stretchingStatistics == null) {
        break missingId;
      }

      id = R.id.unit;
      AppCompatTextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.walkingBottomView;
      View walkingBottomView = rootView.findViewById(id);
      if (walkingBottomView == null) {
        break missingId;
      }

      id = R.id.walkingLayout;
      RelativeLayout walkingLayout = rootView.findViewById(id);
      if (walkingLayout == null) {
        break missingId;
      }

      id = R.id.walkingStatistics;
      AppCompatTextView walkingStatistics = rootView.findViewById(id);
      if (walkingStatistics == null) {
        break missingId;
      }

      id = R.id.yogaBottomView;
      View yogaBottomView = rootView.findViewById(id);
      if (yogaBottomView == null) {
        break missingId;
      }

      id = R.id.yogaLayout;
      RelativeLayout yogaLayout = rootView.findViewById(id);
      if (yogaLayout == null) {
        break missingId;
      }

      id = R.id.yogaStatistics;
      AppCompatTextView yogaStatistics = rootView.findViewById(id);
      if (yogaStatistics == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the five nested bindings are passed in
      // place of their raw views, while the five optional views are passed as found, possibly
      // null.
      return new FragmentStatisticsBinding((LinearLayoutCompat) rootView, binding_activeValues,
          allBottomView, allLayout, allStatistics, allValues, binding_badgeToast,
          boxingBottomView, boxingLayout, boxingStatistics, binding_boxingValues, btClose, caloriesButton,
          cardioBottomView, cardioLayout, cardioStatistics, chartContent, contentLayout,
          cyclingBottomView, cyclingLayout, cyclingStatistics, binding_cyclingValues, danceBottomView,
          danceLayout, danceStatistics, daysInGraph, daysInGraphLayout, distanceButton, emptyList, energyButton,
          frameButtons, historyDivider, historyIcon, historyLayout, historyRecycler,
          meditationBottomView, meditationLayout, meditationStatistics, binding_multisportValues, nextWeek,
          powerButton, previousWeek, rootStatistics, runningBottomView, runningLayout,
          runningStatistics, binding_runningValues, sectionDivider, sportsScroll, statisticsHeader, statisticsIcon,
          strengthBottomView, strengthLayout, strengthStatistics, stretchingBottomView, stretchingLayout,
          stretchingStatistics, unit, walkingBottomView, walkingLayout, walkingStatistics,
          yogaBottomView, yogaLayout, yogaStatistics);
    }
    // id holds the id whose lookup failed; getResourceName turns it into a full resource name of
    // the form package:type/entry, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that lacks a required view, not a null
    // argument, and it is thrown before any binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
