/*
 * Shows a statistics screen for one modality tab at a time: a bar chart of daily values, week and
 * month totals, and a paged list of past sessions. A tab click cancels running view-model jobs,
 * swaps the LiveData observers, restyles the tab row, stores the modality in
 * statisticsViewModel.selectedModality, clears the history and calls getStatistics. Observers tag
 * the incoming sessions, feed historyAdapter and pagerListener, and merge month summaries by date
 * into the shared listDays. setMonthData then fills the totals and cuts a window of days into
 * listDaysToSend for BarChartManager, and the swipe handlers page that window.
 */
package com.quamerel.app.ui.home.statistics

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.common.ui.isVisible
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.logEvent
import com.lorvitix.bikeclass.R as BikeClassR
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.bike.statistics.adapter.AdapterSession
import com.quamerel.app.feature.bike.statistics.viewmodel.StatisticsViewModel
import com.quamerel.app.feature.boxing.statistics.detail.BoxingDetailSessionData
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.views.PagerScrollListener
import com.quamerel.app.utils.BarChartManager
import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.SessionHistorial
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.observe
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.fragment_statistics.*
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Merges the paged history and monthly summaries of five modalities (dance, stretching, cardio,
 * strength, meditation) into one shared history adapter and one shared day list.
 *
 * Hosts one history list and one month-day list shared by all sports; each sport adds to them
 * through its own observers.
 *
 * Statistics screen with one sport tab selected at a time. It also receives chart callbacks
 * through BarChartManager.ChartListener.
 *
 * Drives the statistics tabs: each tab click restyles the tab labels, moves the bottom indicator
 * and swaps the visible value panel before passing the chosen modality to the statistics view
 * model.
 *
 * Statistics screen with one tab per modality. Picking a tab recolours the tab labels, moves the
 * underline, swaps the value panel and stores the modality string in statisticsViewModel.
 * displayMonthSummary later reads that string back.
 */
class StatisticsFragment :
  BaseFragment(R.layout.fragment_statistics),
  BarChartManager.ChartListener {

  /**
   * Counts how many days, back from the newest day in listDays, the chart windows have used so
   * far. setMonthData sets it to the first window's size, onRightSwipe raises it and onLeftSwipe
   * lowers it. For example, on a phone with 31 days it is 11 after setMonthData, 21 after one
   * older-page swipe and 31 after a second one.
   */
  private var elementNumber = 0

  /**
   * Koin resolves this instance under the qualifier "singleStatistics". Its selectedModality field
   * is the shared switch here: the observers read it to choose a filter, displayMonthSummary reads
   * it to choose the bottom buttons, and the chart receives it on every setData call.
   */
  private val statisticsViewModel: StatisticsViewModel by inject(
    qualifier = named("singleStatistics"),
  )

  /**
   * Holds the label of the metric button last styled by setButtonsAppearance: "Power", "Energy",
   * "Distance" or "Calories". It is sent as the "tab" parameter of the analytics events in this
   * class, and it stays empty until a button has been styled.
   */
  private var tabSelected: String = ""
  /**
   * Only initChart assigns this. updateBarChart and both swipe handlers call setData on it, so a
   * performClick that reaches setButtonsAppearance before initChart has run would hit the
   * uninitialised lateinit and throw.
   */
  private lateinit var chartManager: BarChartManager

  /**
   * Keeps initChart from building a second BarChartManager while this one is in use. onPause sets
   * it back to false, so the next initChart call builds a manager against the view that exists at
   * that time.
   */
  private var chartCreated = false
  /**
   * getFont can return null, so these stay nullable and start as the default typeface until the
   * fonts load.
     * Nullable until assigned; passing null to a label's typeface falls back to the default
     * typeface.
   */
  private var boldTypeface: Typeface? = Typeface.DEFAULT
  private var regularTypeface: Typeface? = Typeface.DEFAULT
    /**
     * Starts false and is set to true by each tab-click method.
     * Set to true whenever a sport tab is switched.
     */
  private var sportChanged = false
  /**
   * Makes only the first scrollToSpecificPosition call measure the tab layout. Later calls skip
   * straight to the delayed scroll.
   */
  private var isFirstTime = true
  /**
   * On a row tap, passes the row's position, id, date, sport and modality to onClickItemList. The
   * sport and modality are the tags the observers wrote onto each session, so they decide which
   * detail screen opens.
   */
  private val historyAdapter = AdapterSession {
      position, id, date, sport, modality
    ->
    onClickItemList(position, id, date, sport, modality)
  }

  /**
   * Each sport keeps its own record of applied pages, so paging in one sport does not block pages
   * of another.
     * Each list holds the page numbers already passed to pagerListener for one modality. A page
     * that arrives again still refreshes the adapter but does not set up the pager a second time.
     * One page list per sport. All of them are cleared together in resetHistoricalChart.
   */
    // Page numbers already received, kept per sport, so each page sets up the pager once. If page
    // 2 arrives twice, setupPage runs only on the first delivery.
  private val listDownloadedPagesCycling: MutableList<Int> = mutableListOf()
  private val listDownloadedPagesRunning: MutableList<Int> = mutableListOf()
  private val listDownloadedPagesWalking: MutableList<Int> = mutableListOf()
  private val listDownloadedPagesStrength: MutableList<Int> = mutableListOf()
  private val listDownloadedPagesCardio: MutableList<Int> = mutableListOf()
  private val listDownloadedPagesDance: MutableList<Int> = mutableListOf()
  private val listDownloadedPagesMeditation: MutableList<Int> = mutableListOf()
  private val listDownloadedPagesStretching: MutableList<Int> = mutableListOf()
  private val listDownloadedPagesYoga: MutableList<Int> = mutableListOf()
  private val listDownloadedPagesBoxing: MutableList<Int> = mutableListOf()

  /**
   * Holds the month's days, shared by all modalities. getStatistics clears it, the first month
   * summary to arrive fills it, and later summaries merge into it by date. Totals, the chart
   * windows and the swipes all read it, and the getWeek helpers expect its last entry to be the
   * newest day.
   */
  private var listDays: MutableList<DaysHistorial> = mutableListOf()

  /**
   * Holds the slice of listDays that the chart currently draws, in the same order as listDays.
   * setMonthData and the swipe handlers clear it and refill it. A tapped bar's index is read
   * against this list in the initChart callback.
   */
  private var listDaysToSend = mutableListOf<DaysHistorial>()

  /**
   * Attached to historyRecycler in onActivityCreated. The callback set in onCreate asks the view
   * model for the next page, and each historical observer calls setupPage with the page it just
   * received.
   */
  private val pagerListener = PagerScrollListener(3, false)

    /**
     * Set to true when the month summary (chart) view is shown.
     */
    // true == summary of week / month
    // false == historical statistics
  private var statisticsSelected = true
  /**
   * Net count of older-page swipes: onRightSwipe adds one when it moves, onLeftSwipe takes one
   * away. setMonthData replays this many onRightSwipe calls after it rebuilds the first window.
   * For example, if the user went back two pages and a new summary arrives, the chart ends up two
   * pages back again.
   */
  private var timesSwipe = 0
    /**
     * Sessions compared by date in containItem; a tapped chart bar reads the history adapter's list.
     */
  private var historyItems: ArrayList<SessionHistorial> = arrayListOf()
    /*
    ******************************************** ADAPTER ****************************************************************************
     */
  private val allStatisticsAdapter = AllStatisticsAdapter()

  /**
   * Size of the first window that setMonthData built: 10 or 11 days on a phone, 15 or 16 on a
   * tablet. onLeftSwipe does nothing once elementNumber has come back down to this value, which
   * stops the chart at the newest window.
   */
  private var numberElements: Int = 0

  /**
   * Returns the same injected view model. The JvmName annotation only sets the name this getter
   * has on the JVM.
   */
  @JvmName("statisticsViewModelInstance") private fun getStatisticsViewModel(): StatisticsViewModel = statisticsViewModel

  /**
   * Starts the requests before the view exists, using the sport type and modality stored in
   * sessionManager. Observers are attached later in onViewCreated; because removeObservers works
   * on these holders through LiveData's owner API, an observer attached after a response arrives
   * still receives the latest value.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // getStatistics clears listDays first, so the month data starts empty. An unknown sport type
    // clears the list and sends no request.
    getStatistics(sessionManager.sportType, sessionManager.sportModality)
    historyAdapter.addContext(requireContext())
    // Marks the pager as not loading, so the first scroll to the end of the history list can ask
    // for a page.
    pagerListener.loading(false)
    statisticsViewModel.selectedModality = sessionManager.sportModality

    // Receives the profile id, offset, sport and modality that the pager holds from its last
    // setupPage call. It sets loading(true) before the request, and the historical observers set
    // it back with loading(false) on their next delivery.
    pagerListener.setCallback { profileId, nextOffset, sport, modality ->
      pagerListener.loading(true)
      // Passes nextOffset + 1 on, together with the sport and modality recorded for the page that
      // armed the pager. The view model then decides which LiveData receives the result.
      statisticsViewModel.nextPage(nextOffset + 1, sport, modality, profileId)
    }

    statisticsViewModel.selectedModality = sessionManager.sportModality
  }

  /**
   * The order of steps matters. The listeners, the chart and the fonts must exist before the when
   * block, because each performClick restyles labels with the typefaces and redraws the chart
   * through setButtonsAppearance and updateBarChart.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as MainActivity).hideActionBar()
    (activity as MainActivity).hideBottomBar()
    // This is a static field on DaysHistorial. It starts the chart on type 2, the same value
    // setButtonsAppearance uses for the power button; updateBarChart and the swipe handlers read
    // it later.
    DaysHistorial.CURRENT_TYPE = 2

    setListeners()

    // The close icon pops this screen off the navigation back stack.
    requireView().findViewById<AppCompatImageView>(R.id.btClose).setOnClickListener {
      navController.popBackStack()
    }

    // Builds chartManager before any performClick branch below calls setButtonsAppearance, which
    // goes on to updateBarChart and chartManager.setData.
    initChart()
    // Loaded here, after onCreate and before the tab branches. getFont may return null; a null
    // typeface makes the labels fall back to the default font.
    boldTypeface =
      ResourcesCompat.getFont(requireContext(), com.common.ui.R.font.proxima_semibold)
    regularTypeface =
      ResourcesCompat.getFont(requireContext(), com.common.ui.R.font.proxima_regular)

    // The value comes from sessionManager in onCreate. Each branch first calls removeObservers, so
    // observers from an earlier pass are not stacked, then attaches that modality's observers and
    // styles its tab. A value that matches no branch leaves the screen with no observers attached.
    when (statisticsViewModel.selectedModality) {
      "RUNNING" -> {
        removeObservers()
        observeRunningStatistics()
        performClickRunning()
            scrollToSpecificPosition(requireView().findViewById<RelativeLayout>(R.id.running_layout))

      }

      "STRENGTH" -> {
        removeObservers()
        observeStrengthStatistics()
        performClickStrength()
        scrollToSpecificPosition(requireView().findViewById<RelativeLayout>(R.id.strength_layout))
      }

      "MEDITATION" -> {
        removeObservers()
        observeMeditationStatistics()
        performClickMeditation()
        scrollToSpecificPosition(requireView().findViewById<RelativeLayout>(R.id.meditation_layout))
        // Meditation, stretching and yoga all open the same way: bottom buttons hidden, history
        // and page records reset, and the content graphic hidden. Their tab handlers in
        // setListeners do the same.
        hideBottomButtons()
        resetHistoricalChart()
        hideContentGraphic()
      }

      "CARDIO_HIIT" -> {
        removeObservers()
        observeCardioStatistics()
        hideBottomButtons()
        performClickCardio()
        scrollToSpecificPosition(requireView().findViewById<RelativeLayout>(R.id.cardio_layout))
        // Shows or hides the repetition rows inside the cardio container, depending on the
        // subscription type.
        displayReps(R.id.repetitions_cardio)
      }

      "STRETCHING" -> {
        removeObservers()
        observeStretchingStatistics()
        performClickStretching()
        scrollToSpecificPosition(requireView().findViewById<RelativeLayout>(R.id.stretching_layout))
        hideBottomButtons()
        resetHistoricalChart()
        hideContentGraphic()
      }

      "ALL" -> {
        removeObservers()
        observeAll()
        // ALL has no scroll call, so the tab row stays at its starting position.
        performAllSports()
      }

      "YOGA" -> {
        removeObservers()
        observeYogaStatistics()
        performClickYoga()
        scrollToSpecificPosition(requireView().findViewById<RelativeLayout>(R.id.yoga_layout))
        hideBottomButtons()
        resetHistoricalChart()
        hideContentGraphic()
      }

      "DANCE" -> {
        removeObservers()
        observeDanceStatistics()
        performClickDance()
        scrollToSpecificPosition(requireView().findViewById<RelativeLayout>(R.id.dance_layout))
      }

      "WALKING" -> {
        removeObservers()
        observeWalkingStatistics()
        performClickWalking()
        scrollToSpecificPosition(
          requireView().findViewById<RelativeLayout>(R.id.walking_layout)
        )
      }

      "CYCLING" -> {
        removeObservers()
        observeCyclingStatistics()
        performClickCycling()
        scrollToSpecificPosition(requireView().findViewById<RelativeLayout>(R.id.cycling_layout))
      }

      "BOXING" -> {
        removeObservers()
        observeBoxingStatistics()
        performClickBoxing()
        scrollToSpecificPosition(requireView().findViewById<RelativeLayout>(R.id.boxing_layout))
        // The boxing branch uses the repetitions_modes container, not the cardio one.
        displayReps(R.id.repetitions_modes)
      }
    }
  }

  /**
   * Runs after onViewCreated, so requireView is already available here. observeBaseEvents hands
   * the view model's shared events to the base class.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    super.observeBaseEvents(viewModel = statisticsViewModel)
    // allValues is the list that performAllSports shows; addNumberOfRecords fills it.
    requireView().findViewById<RecyclerView>(R.id.allValues).apply {
      adapter = allStatisticsAdapter
    }
    // The pager listens to scroll events on the history list and is given the same RecyclerView,
    // so it can read scroll positions when it decides whether to request another page.
    requireView().findViewById<RecyclerView>(R.id.historyRecycler)
      .addOnScrollListener(pagerListener)
    requireView().findViewById<RecyclerView>(R.id.historyRecycler).apply {
      adapter = historyAdapter
    }
    pagerListener.setLayoutManager(requireView().findViewById<RecyclerView>(R.id.historyRecycler))
  }

  @Suppress("DuplicatedCode")
  private fun observeYogaStatistics() {
    // Each historical delivery is one page of yoga sessions. The block re-enables paging, tags the
    // sessions, arms the pager the first time that page number arrives, adds the page to the
    // shared adapter, filters it, and refreshes the session counts in the ALL list.
    observe(owner = this, liveData = statisticsViewModel.yogaHistorical) {
      pagerListener.loading(false)
      // onEach changes the session objects in place. Sport ACTIVE later routes a row tap to the
      // active detail screen, and modality YOGA is what filterResultsByModality matches against.
      val nextList = it.results.onEach { historial ->
        historial.sport = "ACTIVE"
        historial.modality = "YOGA"
      }

        // Re-applies which of the chart and the history list is visible, following
        // statisticsSelected, so the view state matches the current mode after each page.
        configureRecyclerViewForTabletOrMobile()

        if (!listDownloadedPagesYoga.contains(it.pageNumber)) {
          listDownloadedPagesYoga.add(it.pageNumber)
          // Arms the pager with this page number, the total page count, and the sport, modality
          // and profile. The pager callback in onCreate later returns these values when it asks
          // for the next page.
          pagerListener.setupPage(
            it.pageNumber,
            it.totalNumberOfPages,
            "ACTIVE",
            "YOGA",
            sessionManager.profileID,
          )
          pagerListener.update()
        }
        historyAdapter.updateList(it.results)
        // In ALL mode, sessions from every observed modality share one adapter, so
        // filterRepeatedResults runs over the mixed list. In a single tab, the list is narrowed to
        // yoga rows.
        if (statisticsViewModel.selectedModality.equals("ALL", ignoreCase = true)) {
          historyAdapter.filterRepeatedResults()
        } else {
          historyAdapter.filterResultsByModality("YOGA")
        }

        // Id 10 keys the yoga row in the ALL list. The count is the server's totalNumberOfRecords,
        // not the number of rows loaded so far.
        addNumberOfRecords(
          id = 10,
          sport = "ACTIVE",
          modality = "YOGA",
          numberOfRecords = it.totalNumberOfRecords,
        )

      // Id 0 is the ALL row. It uses historyAdapter.size after filtering, so it counts the rows
      // this screen holds right now, not the sum of the server totals.
      addNumberOfRecords(
        id = 0,
        sport = "ALL",
        modality = "ALL",
        numberOfRecords = historyAdapter.size
      )
      }

    // Merges the yoga month summary into listDays. When listDays already has days, matching dates
    // receive yoga's calories; when it is empty, the summary becomes the day list.
    observe(owner = this, liveData = statisticsViewModel.yogaMonthSummary) {
      // The merge compares every known day with every incoming entry. With 31 days on each side
      // that is 961 pairs, each parsing two date strings.
      if (listDays.isNotEmpty()) {
        // Every existing day is retagged ACTIVE/YOGA, whether or not a date matches, so the last
        // ACTIVE summary merged sets the tags on every day.
        listDays.forEach { day ->
          day.sport = "ACTIVE"
          day.modality = "YOGA"
          it.forEach { statisticsApiRest ->
            statisticsApiRest.sport = "ACTIVE"
            // The two parsed dates are compared as Date objects, so they must parse to the same
            // instant. A match overwrites any calories already stored on that day, including
            // calories written by another modality's summary.
            if (Utils.getDateFromStringDate(day.date) == Utils.getDateFromStringDate(statisticsApiRest.date)) {
              day.calories = statisticsApiRest.calories
              day.activeCalories = statisticsApiRest.calories
            }
          }
        }
      } else {
        // Reached when getStatistics has just cleared listDays, or when no other summary has
        // arrived yet. Entries are added as they are, and activeCalories is copied from calories.
        it.forEach { statisticsApiRest ->
          statisticsApiRest.calories = statisticsApiRest.calories
          statisticsApiRest.activeCalories = statisticsApiRest.calories
          listDays.add(statisticsApiRest)
        }
      }
      // With sport ACTIVE and modality YOGA, setMonthData fills the multisportValues panel and
      // rebuilds the chart window.
      setMonthData(
        sport = "ACTIVE",
        modality = "YOGA",
      )
      // On phones, re-applies the month or history view chosen by statisticsSelected. On tablets
      // it does nothing.
      displayStatisticsInfo()
    }
  }

    private fun observeDanceStatistics() {

        // Follows the same steps as the yoga observer, but registers through the observe overload
        // that takes no owner argument.
        observe(getStatisticsViewModel().danceHistorical) {

            pagerListener.loading(false)
            // map is called only for its side effect: the sessions are retagged in place and the
            // returned list is discarded.
            it.results.map { historial->
                historial.sport = "ACTIVE"
                historial.modality = "DANCE"
            }

            configureRecyclerViewForTabletOrMobile()

            if (!listDownloadedPagesDance.contains(it.pageNumber)) {
                listDownloadedPagesDance.add(it.pageNumber)
                pagerListener.setupPage(
                    it.pageNumber,
                    it.totalNumberOfPages,
                    "ACTIVE",
                    "DANCE",
                    sessionManager.getProfileID()
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)

            if (getStatisticsViewModel().selectedModality.equals(
                    "ALL",
                    ignoreCase = true
                )
            ) {
                historyAdapter.filterRepeatedResults()
            } else {
                historyAdapter.filterResultsByModality("DANCE")
            }

            // Id 7 keys the dance row in the ALL list.
            addNumberOfRecords(
                7,
                "ACTIVE",
                "DANCE",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )
        }


        // Dance is neither YOGA, STRETCHING nor MEDITATION, so setMonthData fills activeValues for
        // it.
        observe(getStatisticsViewModel().danceMonthSummary) {

            // Copy the calories of matching dates onto the days already loaded
            if (listDays.isNotEmpty()) {

                // The day tags become ACTIVE/DANCE. The incoming entries only have their sport set
                // here, not their modality.
                listDays.forEach { daysHistorial ->
                    daysHistorial.sport = "ACTIVE"
                    daysHistorial.modality = "DANCE"

                    it.forEach {
                        it.sport = "ACTIVE"
                        if (Utils.getDateFromStringDate(daysHistorial.date) == Utils.getDateFromStringDate(
                                it.date
                            )
                        ) {
                            daysHistorial.calories = it.calories
                            daysHistorial.activeCalories = it.calories
                        }
                    }
                }

            } else {
                it.forEach { daysHistorial ->
                    daysHistorial.calories = daysHistorial.calories
                    daysHistorial.activeCalories = daysHistorial.calories

                    listDays.add(daysHistorial)
                }
            }

            setMonthData("ACTIVE","DANCE")

            displayStatisticsInfo()
        }
    }


    private fun observeStretchingStatistics() {

        // Stretching sessions are tagged ACTIVE/STRETCHING, which routes a row tap to the active
        // detail screen.
        observe(getStatisticsViewModel().stretchingHistorical) {

            pagerListener.loading(false)
            it.results.map { historial->
                historial.sport = "ACTIVE"
                historial.modality = "STRETCHING"
            }

            configureRecyclerViewForTabletOrMobile()

            if (!listDownloadedPagesStretching.contains(it.pageNumber)) {
                listDownloadedPagesStretching.add(it.pageNumber)
                pagerListener.setupPage(
                    it.pageNumber,
                    it.totalNumberOfPages,
                    "ACTIVE",
                    "STRETCHING",
                    sessionManager.getProfileID()
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)

            if (getStatisticsViewModel().selectedModality.equals(
                    "ALL",
                    ignoreCase = true
                )
            ) {
                historyAdapter.filterRepeatedResults()
            } else {
                historyAdapter.filterResultsByModality("STRETCHING")
            }

            // Id 8 keys the stretching row in the ALL list.
            addNumberOfRecords(
                8,
                "ACTIVE",
                "STRETCHING",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )

        }

        // Unlike the dance and strength merges, this one also tags each incoming entry with
        // modality STRETCHING.
        observe(getStatisticsViewModel().stretchingMonthSummary) {

            // Copy the calories of matching dates onto the days already loaded
            if (listDays.isNotEmpty()) {

                listDays.forEach { daysHistorial ->
                    daysHistorial.sport = "ACTIVE"
                    daysHistorial.modality = "STRETCHING"

                    it.forEach {
                        it.sport = "ACTIVE"
                        it.modality = "STRETCHING"

                        if (Utils.getDateFromStringDate(daysHistorial.date) == Utils.getDateFromStringDate(
                                it.date
                            )
                        ) {
                            daysHistorial.calories = it.calories
                            daysHistorial.activeCalories = it.calories
                        }
                    }
                }

            } else {
                it.forEach { daysHistorial ->
                    daysHistorial.calories = daysHistorial.calories
                    daysHistorial.activeCalories = daysHistorial.calories

                    listDays.add(daysHistorial)
                }
            }

            // STRETCHING is one of the three modalities that setMonthData sends to the
            // multisportValues panel.
            setMonthData("ACTIVE","STRETCHING")
            displayStatisticsInfo()
        }
    }


    private fun observeCardioStatistics() {

        // Cardio uses modality CARDIO_HIIT. That string is what setMonthData checks before it
        // shows the points rows and the repetition totals.
        observe(getStatisticsViewModel().cardioHistorical) {

            pagerListener.loading(false)
            it.results.map { historial->
                historial.sport = "ACTIVE"
                historial.modality = "CARDIO_HIIT"
            }

            configureRecyclerViewForTabletOrMobile()

            if (!listDownloadedPagesCardio.contains(it.pageNumber)) {
                listDownloadedPagesCardio.add(it.pageNumber)
                pagerListener.setupPage(
                    it.pageNumber,
                    it.totalNumberOfPages,
                    "ACTIVE",
                    "CARDIO_HIIT",
                    sessionManager.getProfileID()
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)

            if (getStatisticsViewModel().selectedModality.equals(
                    "ALL",
                    ignoreCase = true
                )
            ) {
                historyAdapter.filterRepeatedResults()
            } else {
                historyAdapter.filterResultsByModality("CARDIO_HIIT")
            }

            // Id 6 keys the cardio row in the ALL list.
            addNumberOfRecords(
                6,
                "ACTIVE",
                "CARDIO_HIIT",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )

        }


        // Incoming entries are tagged ACTIVE/CARDIO_HIIT while the dates are compared.
        observe(getStatisticsViewModel().cardioMonthSummary) {

            // Copy the calories of matching dates onto the days already loaded
            if (listDays.isNotEmpty()) {

                listDays.forEach { daysHistorial ->
                    daysHistorial.sport = "ACTIVE"
                    daysHistorial.modality = "CARDIO_HIIT"

                    it.forEach {
                        it.sport = "ACTIVE"
                        it.modality = "CARDIO_HIIT"

                        if (Utils.getDateFromStringDate(daysHistorial.date) == Utils.getDateFromStringDate(
                                it.date
                            )
                        ) {
                            daysHistorial.calories = it.calories
                            daysHistorial.activeCalories = it.calories
                        }
                    }
                }

            } else {
                it.forEach { daysHistorial ->
                    daysHistorial.calories = daysHistorial.calories
                    daysHistorial.activeCalories = daysHistorial.calories

                    listDays.add(daysHistorial)
                }
            }

            // Passing CARDIO_HIIT as the modality makes setMonthData show the points layouts and
            // fill the repetition values.
            setMonthData("ACTIVE","CARDIO_HIIT")

            displayStatisticsInfo()
        }
    }


    private fun observeStrengthStatistics(){

        // Strength sessions are tagged ACTIVE/STRENGTH.
        observe(getStatisticsViewModel().strengthHistorical) {

            pagerListener.loading(false)
            it.results.map { historial->
                historial.sport = "ACTIVE"
                historial.modality = "STRENGTH"
            }

            configureRecyclerViewForTabletOrMobile()

            if (!listDownloadedPagesStrength.contains(it.pageNumber)) {
                listDownloadedPagesStrength.add(it.pageNumber)
                pagerListener.setupPage(
                    it.pageNumber,
                    it.totalNumberOfPages,
                    "ACTIVE",
                    "STRENGTH",
                    sessionManager.getProfileID()
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)

            if (getStatisticsViewModel().selectedModality.equals(
                    "ALL",
                    ignoreCase = true
                )
            ) {
                historyAdapter.filterRepeatedResults()
            } else {
                historyAdapter.filterResultsByModality("STRENGTH")
            }

            // Id 5 keys the strength row in the ALL list.
            addNumberOfRecords(
                5,
                "ACTIVE",
                "STRENGTH",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )

        }


        observe(getStatisticsViewModel().strengthMonthSummary) {

            // Copy the calories of matching dates onto the days already loaded
            if (listDays.isNotEmpty()) {

                listDays.forEach { daysHistorial ->
                    daysHistorial.sport = "ACTIVE"
                    daysHistorial.modality = "STRENGTH"

                    it.forEach {
                        it.sport = "ACTIVE"
                        if (Utils.getDateFromStringDate(daysHistorial.date) == Utils.getDateFromStringDate(
                                it.date
                            )
                        ) {
                            daysHistorial.calories = it.calories
                            daysHistorial.activeCalories = it.calories
                        }
                    }
                }

            } else {
                it.forEach { daysHistorial ->
                    daysHistorial.calories = daysHistorial.calories
                    daysHistorial.activeCalories = daysHistorial.calories

                    listDays.add(daysHistorial)
                }
            }

            // STRENGTH falls into the else branch of the ACTIVE case in setMonthData, so the
            // activeValues panel is filled.
            setMonthData("ACTIVE","STRENGTH")

            displayStatisticsInfo()
        }
    }


    private fun observeMeditationStatistics() {

        // Meditation sessions are tagged ACTIVE/MEDITATION.
        observe(getStatisticsViewModel().meditationHistorical) {

            pagerListener.loading(false)
            it.results.map { historial->
                historial.sport = "ACTIVE"
                historial.modality = "MEDITATION"
            }

            configureRecyclerViewForTabletOrMobile()

            if (!listDownloadedPagesMeditation.contains(it.pageNumber)) {
                listDownloadedPagesMeditation.add(it.pageNumber)
                pagerListener.setupPage(
                    it.pageNumber,
                    it.totalNumberOfPages,
                    "ACTIVE",
                    "MEDITATION",
                    sessionManager.getProfileID()
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)

            if (getStatisticsViewModel().selectedModality.equals(
                    "ALL",
                    ignoreCase = true
                )
            ) {
                historyAdapter.filterRepeatedResults()
            } else {
                historyAdapter.filterResultsByModality("MEDITATION")
            }

            // Id 9 keys the meditation row in the ALL list.
            addNumberOfRecords(
                9,
                "ACTIVE",
                "MEDITATION",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )

        }


        observe(getStatisticsViewModel().meditationMonthSummary) {

            // Copy the calories of matching dates onto the days already loaded
            if (listDays.isNotEmpty()) {

                listDays.forEach { daysHistorial ->
                    daysHistorial.sport = "ACTIVE"
                    daysHistorial.modality = "MEDITATION"

                    it.forEach {
                        it.sport = "ACTIVE"
                        if (Utils.getDateFromStringDate(daysHistorial.date) == Utils.getDateFromStringDate(
                                it.date
                            )
                        ) {
                            daysHistorial.calories = it.calories
                            daysHistorial.activeCalories = it.calories
                        }
                    }
                }

            } else {
                it.forEach { daysHistorial ->
                    daysHistorial.calories = daysHistorial.calories
                    daysHistorial.activeCalories = daysHistorial.calories

                    listDays.add(daysHistorial)
                }
            }

            // MEDITATION is sent to the multisportValues panel.
            setMonthData("ACTIVE","MEDITATION")
            displayStatisticsInfo()
        }
    }

    private fun observeWalkingStatistics() {
        // Walking sessions are tagged with sport RUNNING and modality WALKING. A row tap therefore
        // opens the treadmill detail screen with modality WALKING.
        observe(this, statisticsViewModel.walkingHistorical) {
            pagerListener.loading(false)
            it.results.map { obj -> obj.sport = "RUNNING"; obj.modality = "WALKING" }
            configureRecyclerViewForTabletOrMobile()
            if (!listDownloadedPagesWalking.contains(it.pageNumber)) {
                listDownloadedPagesWalking.add(it.pageNumber)
                // The pager is armed with RUNNING/WALKING, so its next-page request carries the
                // walking modality.
                pagerListener.setupPage(it.pageNumber, it.totalNumberOfPages, "RUNNING", "WALKING", sessionManager.profileID)
                pagerListener.update()
            }


            historyAdapter.updateList(it.results)
            if (statisticsViewModel.selectedModality.equals("ALL", ignoreCase = true)) {
                historyAdapter.filterRepeatedResults()
            }
            else {
                historyAdapter.filterResultsByModality("WALKING")
            }

            // Id 3 keys the walking row in the ALL list.
            addNumberOfRecords(
                3,
                "RUNNING",
                "WALKING",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )
        }

        observe(this, statisticsViewModel.walkinMonthSummary) {
            // The incoming entries are tagged before the merge. Unlike the ACTIVE observers, the
            // existing days keep their own tags here.
            it.map { obj -> obj.sport = "RUNNING"; obj.modality = "WALKING" }
            // Merge into the days already known by date, or seed the day list with these days
            if (listDays.isNotEmpty())
            {
                // Walking writes into the same running* fields as the running observer. In ALL
                // mode, whichever of the two arrives later sets the values for a shared date.
                for (x in listDays)
                {
                    for (y in it)
                    {
                        if (Utils.getDateFromStringDate(x.date) ==
                            Utils.getDateFromStringDate(y.date)
                        ) {
                            x.runningCalories = y.calories
                            x.runningDistance = y.distance
                            x.runningEnergy = y.energy
                            x.runningPower = y.power
                        }
                    }
                }
            }
            else
            {
                // When seeding, the generic calories, distance, energy and power values are copied
                // into the running* fields that getMonthEnergy and getMonthDistance read for sport
                // RUNNING.
                for (y in it)
                {
                    y.runningCalories = y.calories
                    y.runningDistance = y.distance
                    y.runningEnergy = y.energy
                    y.runningPower = y.power
                    listDays.add(y)
                }
            }

            // With sport RUNNING, setMonthData fills the runningValues panel.
            setMonthData("RUNNING", "WALKING")
            displayStatisticsInfo()
        }
    }


    private fun observeBoxingStatistics() {
        // Boxing sessions use BOXING as both sport and modality, which routes a row tap to the
        // boxing detail screen.
        observe(this, statisticsViewModel.downloadedBoxingHistorical) {
            pagerListener.loading(false)
            it.results.map { obj ->
                obj.sport = "BOXING"; obj.modality = "BOXING"
            }
            configureRecyclerViewForTabletOrMobile()
            if (!listDownloadedPagesBoxing.contains(it.pageNumber)) {
                listDownloadedPagesBoxing.add(it.pageNumber)
                pagerListener.setupPage(it.pageNumber, it.totalNumberOfPages,
                    "BOXING", "BOXING", sessionManager.profileID
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)
            if (statisticsViewModel.selectedModality.equals("ALL", ignoreCase = true)) {
                historyAdapter.filterRepeatedResults()
            }
            else {
                historyAdapter.filterResultsByModality("BOXING")
            }

            // Id 4 keys the boxing row in the ALL list.
            addNumberOfRecords(
                4,
                "BOXING",
                "BOXING",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )
            // After the two addSessionInfo calls, asks the ALL list to rebind the row at adapter
            // position 1.
            allStatisticsAdapter.notifyItemChanged(1)
        }

            // Only calories and energy are merged for boxing. The boxing panel has no distance or
            // power values to fill.
            observe(this, statisticsViewModel.downloadedBoxingMonthSummary) { historical ->
                historical.map { obj ->
                    obj.sport = "BOXING"; obj.modality = "BOXING"
                }

                // Merge into the days already known by date, or seed the day list with these days
                if (listDays.isNotEmpty()) {
                    for (x in listDays) {
                        for (y in historical) {
                            if (Utils.getDateFromStringDate(x.date) ==
                                Utils.getDateFromStringDate(y.date)
                            ) {
                                x.boxingCalories = y.calories
                                x.boxingEnergy = y.energy
                            }
                        }
                    }
                }
                else {
                    for (y in historical) {
                        y.boxingCalories = y.calories
                        y.boxingEnergy = y.energy
                        listDays.add(y)
                    }
                }

                // With sport BOXING, setMonthData fills boxingValues and writes the repetition
                // values.
                setMonthData("BOXING", "BOXING")
                displayStatisticsInfo()
        }
    }

    private fun observeCyclingStatistics() {
        observe(this, statisticsViewModel.downloadedCyclingHistorical) {
            pagerListener.loading(false)
            // Cycling sessions use CYCLING as both sport and modality, which routes a row tap to
            // the bike detail screen.
            it.results.map { obj -> obj.sport = "CYCLING"; obj.modality = "CYCLING" }
            configureRecyclerViewForTabletOrMobile()
            if (!listDownloadedPagesCycling.contains(it.pageNumber)) {
                listDownloadedPagesCycling.add(it.pageNumber)
                pagerListener.setupPage(it.pageNumber, it.totalNumberOfPages,
                    "CYCLING", "CYCLING", sessionManager.profileID
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)
            if (statisticsViewModel.selectedModality.equals("ALL", ignoreCase = true)) {
                historyAdapter.filterRepeatedResults()
            }
            else {
                historyAdapter.filterResultsByModality("CYCLING")
            }

            // Id 1 keys the cycling row in the ALL list.
            addNumberOfRecords(
                1,
                "CYCLING",
                "CYCLING",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )
            // Rebinds position 1 of the ALL list, as the boxing observer does.
            allStatisticsAdapter.notifyItemChanged(1)
        }

        observe(this, statisticsViewModel.downloadedCyclingMonthSummary) { historial ->
            historial.map { obj ->
                obj.sport = "CYCLING"; obj.modality = "CYCLING"
            }

            // Merge into the days already known by date, or seed the day list with these days
            if (listDays.isNotEmpty()) {
                // Copies the matching date's values into the cycling* fields. getMonthEnergy and
                // getMonthDistance read those fields for sport CYCLING.
                for (x in listDays) {
                    for (y in historial) {
                        if (Utils.getDateFromStringDate(x.date) ==
                            Utils.getDateFromStringDate(y.date)
                        ) {
                            x.cyclingCalories = y.calories
                            x.cyclingDistance = y.distance
                            x.cyclingEnergy = y.energy
                            x.cyclingPower = y.power
                        }
                    }
                }
            }
            else {
                for (y in historial) {
                    y.cyclingCalories = y.calories
                    y.cyclingDistance = y.distance
                    y.cyclingEnergy = y.energy
                    y.cyclingPower = y.power
                    listDays.add(y)
                }
            }

            setMonthData("CYCLING", "CYCLING")
            displayStatisticsInfo()
        }
    }

    private fun observeRunningStatistics() {
        // Running sessions use RUNNING as both sport and modality.
        observe(this, statisticsViewModel.downloadedRunningHistorical) {
            pagerListener.loading(false)
            it.results.map { obj -> obj.sport = "RUNNING"; obj.modality = "RUNNING" }
            configureRecyclerViewForTabletOrMobile()
            if (!listDownloadedPagesRunning.contains(it.pageNumber)) {
                listDownloadedPagesRunning.add(it.pageNumber)
                pagerListener.setupPage(it.pageNumber, it.totalNumberOfPages,
                    "RUNNING", "RUNNING", sessionManager.profileID
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)
            if (statisticsViewModel.selectedModality.equals("ALL", ignoreCase = true)) {
                historyAdapter.filterRepeatedResults()
            }
            else {
                historyAdapter.filterResultsByModality("RUNNING")
            }

            // Id 2 keys the running row in the ALL list.
            addNumberOfRecords(
                2,
                "RUNNING",
                "RUNNING",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )
        }

        // Same merge as walking: the running* fields receive calories, distance, energy and power
        // for matching dates.
        observe(this, statisticsViewModel.downloadedRunningMonthSummary) {
            it.map { obj -> obj.sport = "RUNNING"; obj.modality = "RUNNING" }
            // Merge into the days already known by date, or seed the day list with these days
            if (listDays.isNotEmpty()) {
                for (x in listDays) {
                    for (y in it) {
                        if (Utils.getDateFromStringDate(x.date) ==
                                Utils.getDateFromStringDate(y.date)
                        ) {
                            x.runningCalories = y.calories
                            x.runningDistance = y.distance
                            x.runningEnergy = y.energy
                            x.runningPower = y.power
                        }
                    }
                }
            }
            else {
                for (y in it) {
                    y.runningCalories = y.calories
                    y.runningDistance = y.distance
                    y.runningEnergy = y.energy
                    y.runningPower = y.power
                    listDays.add(y)
                }
            }

            setMonthData("RUNNING", "RUNNING")
            displayStatisticsInfo()
        }
    }

    /**
     * Wires the four metric buttons, the two mode icons, the two week arrows and the eleven
     * modality tabs. Every lookup uses requireView, so this must run after the view exists.
     */
    private fun setListeners() {
        // A metric button goes through setButtonsAppearance, which restyles the buttons, sets the
        // unit label and redraws the chart with that metric's type.
        requireView().findViewById<AppCompatButton>(R.id.powerButton)?.setOnClickListener {
            setButtonsAppearance(requireView().findViewById(R.id.powerButton))
        }

        requireView().findViewById<AppCompatButton>(R.id.energyButton)?.setOnClickListener {
            setButtonsAppearance(requireView().findViewById(R.id.energyButton))
        }

        requireView().findViewById<AppCompatButton>(R.id.distanceButton)?.setOnClickListener {
            setButtonsAppearance(requireView().findViewById(R.id.distanceButton))
        }

        requireView().findViewById<AppCompatButton>(R.id.caloriesButton)?.setOnClickListener {
            setButtonsAppearance(requireView().findViewById(R.id.caloriesButton))
        }

        requireView().findViewById<AppCompatImageView>(R.id.historyIcon)?.setOnClickListener {
            displayHistorical()
        }

        requireView().findViewById<AppCompatImageView>(R.id.statisticsIcon)?.setOnClickListener {
            displayMonthSummary()
        }

        // previousWeek calls onRightSwipe, which moves to older days; nextWeek calls onLeftSwipe,
        // which moves back toward the newest days.
        requireView().findViewById<AppCompatImageView>(R.id.previousWeek)?.setOnClickListener {
            onRightSwipe()
        }

        requireView().findViewById<AppCompatImageView>(R.id.nextWeek)?.setOnClickListener {
            onLeftSwipe()
        }

        // Every tab handler follows one sequence. It cancels the view model's running jobs,
        // removes every observer, attaches the new tab's observers, and styles the tab, which sets
        // selectedModality before any data arrives. It then resets the history and page records,
        // and finally calls getStatistics, which clears listDays and sends the requests.
        requireView().findViewById<RelativeLayout>(R.id.all_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeAll()
            performAllSports()
            showContentGraphic()
            resetHistoricalChart()
            // ALL requests the historical data and month summaries of all ten modalities, and the
            // modality argument is ignored.
            getStatistics(
                "ALL", ""
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.cycling_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeCyclingStatistics()
            performClickCycling()
            showContentGraphic()
            resetHistoricalChart()
            // The CYCLING and BOXING tabs take no modality, so an empty string is passed.
            getStatistics(
                "CYCLING", ""
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.boxing_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeBoxingStatistics()
            // Shows all four buttons first; performClickBoxing then narrows them to calories and
            // energy through displayBottomButtonsCaloriesAndEnergy.
            displayBottomButtons()
            performClickBoxing()
            showContentGraphic()
            resetHistoricalChart()
            getStatistics(
                "BOXING", ""
            )
            displayReps(R.id.repetitions_modes)
        }

        requireView().findViewById<RelativeLayout>(R.id.running_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeRunningStatistics()
            displayBottomButtons()
            performClickRunning()
            showContentGraphic()
            resetHistoricalChart()
            getStatistics(
                "RUNNING", "RUNNING"
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.walking_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeWalkingStatistics()
            resetHistoricalChart()
            displayBottomButtons()
            performClickWalking()
            showContentGraphic()
            // Walking is requested through the RUNNING tab with modality WALKING.
            getStatistics(
                "RUNNING", "WALKING"
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.strength_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeStrengthStatistics()
            resetHistoricalChart()
            performClickStrength()
            showContentGraphic()
            // ACTIVE modalities are told apart only by the modality string passed to
            // getStatistics.
            getStatistics(
                "ACTIVE", "STRENGTH"
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.cardio_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeCardioStatistics()
            hideBottomButtons()
            resetHistoricalChart()
            showContentGraphic()
            performClickCardio()
            getStatistics(
                "ACTIVE", "CARDIO_HIIT"
            )
            displayReps(R.id.repetitions_cardio)
        }

        requireView().findViewById<RelativeLayout>(R.id.meditation_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeMeditationStatistics()
            hideBottomButtons()
            resetHistoricalChart()
            performClickMeditation()
            // Meditation, stretching and yoga hide contentLayout. The other tab handlers call
            // showContentGraphic, so it comes back when the user switches away.
            hideContentGraphic()
            getStatistics(
                "ACTIVE", "MEDITATION"
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.stretching_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeStretchingStatistics()
            hideBottomButtons()
            resetHistoricalChart()
            performClickStretching()
            hideContentGraphic()
            getStatistics(
                "ACTIVE", "STRETCHING"
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.dance_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeDanceStatistics()
            hideBottomButtons()
            resetHistoricalChart()
            performClickDance()
            showContentGraphic()
            getStatistics(
                "ACTIVE", "DANCE"
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.yoga_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeYogaStatistics()
            hideBottomButtons()
            resetHistoricalChart()
            performClickYoga()
            hideContentGraphic()
            getStatistics(
                "ACTIVE", "YOGA"
            )
        }
    }

    /**
     * repIcon is the container to search: repetitions_cardio or repetitions_modes. The icon and
     * the week and month repetition rows are shown only when the subscription is of the bike or
     * basic type. If the view or the container is missing, nothing changes.
     */
    private fun displayReps(repIcon: Int) {
        view?.findViewById<LinearLayoutCompat>(repIcon)?.let { viewHolder ->
            viewHolder.findViewById<AppCompatImageView>(R.id.repetitions_icon)?.isVisible(
                subscriptionManager.isSubscriptionTypeBike() || subscriptionManager.isSubscriptionTypeBasic()
            )
            viewHolder.findViewById<LinearLayoutCompat>(R.id.week_repetitions_layout)?.isVisible(
                subscriptionManager.isSubscriptionTypeBike() || subscriptionManager.isSubscriptionTypeBasic()
            )
            viewHolder.findViewById<LinearLayoutCompat>(R.id.month_repetitions_layout)?.isVisible(
                subscriptionManager.isSubscriptionTypeBike() || subscriptionManager.isSubscriptionTypeBasic()
            )
        }
    }


    /**
     * Scrolls the horizontal tab row so the given tab sits at its left edge.
     */
    private fun scrollToSpecificPosition(view: RelativeLayout) {
        if (isFirstTime) {
            // Measure layout
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            isFirstTime = false
        }

        // The scroll is posted 100 ms later, so it reads the tab's left and top after layout has
        // run; before layout, a view's left and top are 0.
        requireView().findViewById<HorizontalScrollView>(R.id.sports_scroll)?.postDelayed({
            requireView().findViewById<HorizontalScrollView>(R.id.sports_scroll)?.scrollTo(
                view.left, view.top
            )
        }, 100)
    }

    /**
     * Tablets show the chart and the history together, so only phones switch between the two modes
     * here.
     */
    private fun displayStatisticsInfo() {
        if (!resourceUtils.isTablet()) {
            if (statisticsSelected) {
                displayMonthSummary()
            } else {
                displayHistorical()
            }
        }
    }

    /**
     * On a phone, shows either chartContent or historyRecycler, following statisticsSelected. On a
     * tablet, both are shown. empty_list is hidden in every branch.
     */
    private fun configureRecyclerViewForTabletOrMobile() {
        if (!resourceUtils.isTablet()) {
            if (statisticsSelected) {
                requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.empty_list).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.historyRecycler).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.empty_list).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.historyRecycler).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.historyRecycler).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.empty_list).visibility = View.GONE
        }
    }

    /**
     * Only the session count comes from the response. Duration and calories are always sent as 0.
     */
    private fun addNumberOfRecords(id: Int, sport: String, modality: String, numberOfRecords: Int) {
        allStatisticsAdapter.addSessionInfo(
            SessionInfo(
                id = id,
                sport = sport,
                modality = modality,
                numOfSessions = numberOfRecords,
                totalDuration = 0,
                totalCalories = 0,
            )
        )
    }

    /**
     * Fills the week and month totals for the given sport and modality, rebuilds the first chart
     * window, redraws the chart, replays the user's older-page swipes and updates the date-range
     * label.
     */
    private fun setMonthData(sport: String, modality: String) {

        var visibleLayout: LinearLayoutCompat? = null
        // Chooses the panel by sport. For ACTIVE, YOGA, STRETCHING and MEDITATION map to
        // multisportValues and the other ACTIVE modalities to activeValues. An unmatched sport
        // falls back to runningValues.
        when (sport) {
            "CYCLING" -> {
                visibleLayout = view?.findViewById(R.id.cyclingValues)
            }
            "RUNNING" -> {
                visibleLayout = view?.findViewById<LinearLayoutCompat>(R.id.runningValues)
            }
            "ACTIVE" -> {
                when (modality) {
                    "YOGA", "STRETCHING", "MEDITATION" -> {
                        visibleLayout = view?.findViewById<LinearLayoutCompat>(R.id.multisportValues)
                    }
                    else -> visibleLayout = view?.findViewById<LinearLayoutCompat>(R.id.activeValues)
                }
            }
            "BOXING" -> {
                visibleLayout = view?.findViewById(R.id.boxingValues)
            }
            else -> {
                visibleLayout = view?.findViewById<LinearLayoutCompat>(R.id.runningValues)
            }
        }

        // The value ids are looked up inside the chosen panel, so each panel keeps its own copies.
        // If the panel is not found, no text is written, the sessions and points rows included,
        // but the window is still rebuilt below.
        visibleLayout?.let { layout ->
            layout.findViewById<AppCompatTextView>(R.id.week_energy_value)?.text = getWeekEnergy(listDays).toString()
            layout.findViewById<AppCompatTextView>(R.id.month_energy_value)?.text = getMonthEnergy(listDays, sport).toString()
            // Week distance sums the generic distance field, while month distance reads
            // cyclingDistance or runningDistance. Both are formatted through Utils'
            // isZeroWithDecimal.
            layout.findViewById<AppCompatTextView>(R.id.week_distance_value)?.text = with(Utils) { getWeekDistance(listDays).isZeroWithDecimal() }
            layout.findViewById<AppCompatTextView>(R.id.month_distance_value)?.text = with(Utils) { getMonthDistance(listDays, sport).isZeroWithDecimal() }
            layout.findViewById<AppCompatTextView>(R.id.week_calories_value)?.text = getWeekCalories(listDays).toString()
            layout.findViewById<AppCompatTextView>(R.id.month_calories_value)?.text = getMonthCalories(listDays).toString()

            // The session and points values are looked up from the root view, not from the chosen
            // panel.
            requireView().findViewById<AppCompatTextView>(R.id.week_sessions_value)?.text = getWeekSessions(listDays).toString()
            requireView().findViewById<AppCompatTextView>(R.id.month_sessions_value)?.text = getMonthSessions(listDays).toString()

            // Points are only shown for the CARDIO_HIIT modality
            requireView().findViewById<AppCompatTextView>(R.id.week_points_value)?.text = getWeekPoints(listDays).toString()
            requireView().findViewById<AppCompatTextView>(R.id.month_points_value)?.text = getMonthsPoints(listDays).toString()
            requireView().findViewById<AppCompatImageView>(R.id.image_points_layout).isVisible(modality == "CARDIO_HIIT")
            requireView().findViewById<LinearLayoutCompat>(R.id.week_points_layout).isVisible(modality == "CARDIO_HIIT")
            requireView().findViewById<LinearLayoutCompat>(R.id.month_points_layout).isVisible(modality == "CARDIO_HIIT")

            // Repetitions are written only for BOXING and CARDIO_HIIT. For other modalities the
            // panel keeps whatever text it had before.
            when (modality) {
                "BOXING" -> {
                    layout.findViewById<AppCompatTextView>(R.id.week_repetitions_value)?.text = getWeekRepetitions(listDays).toString()
                    layout.findViewById<AppCompatTextView>(R.id.month_repetitions_value)?.text = getMonthRepetitions(listDays).toString()
                }
                "CARDIO_HIIT" -> {
                    layout.findViewById<AppCompatTextView>(R.id.week_repetitions_value)?.text = getWeekRepetitions(listDays).toString()
                    layout.findViewById<AppCompatTextView>(R.id.month_repetitions_value)?.text = getMonthRepetitions(listDays).toString()
                }
            }
        }

        // Reset elements
        listDaysToSend.clear()
        // Restarts paging at the newest days before the first window is cut.
        elementNumber = 0

        if (resourceUtils.isTablet()) {
            val size = listDays.size
            // A 31-day list gives a window of 16; any other size, 30 included, gives 15.
            val elements = when {
                size != 30 -> if (size != 31) 15 else 16
                else -> 15
            }
            this.numberElements = elements
            // Add next elements to send
            if (listDays.size > elements) {
                // Reversing, taking 16 items from the front and reversing back yields the newest
                // 16 days in list order. With 31 days that is indices 15 to 30, and elementNumber
                // becomes 16; with 30 days it is indices 14 to 29, and elementNumber becomes 15.
                listDaysToSend.addAll(listDays.reversed().subList(elementNumber, elementNumber + 16).reversed())
                elementNumber += elements
            } else { // enseñar todos los datos
                // When listDays is no longer than the window, the chart shows the whole list and
                // elementNumber stays 0.
                listDaysToSend.addAll(listDays)
            }
        } else {
            val size = listDays.size

            val elements = when {
                // On phones, a 31-day list gives a window of 11; any other size gives 10.
                size != 30 -> if (size != 31) 10 else 11
                else -> 10
            }
            this.numberElements = elements
            if (listDays.size > elements) {
                // Add next elements to send
                listDaysToSend.addAll(listDays.reversed().subList(elementNumber, elementNumber + 11).reversed())
                // With 31 days, the window is indices 20 to 30 and elementNumber becomes 11. With
                // 25 days it is indices 14 to 24 and elementNumber becomes 10.
                elementNumber += elements
            } else { // Show all data in graph
                listDaysToSend.addAll(listDays)
            }
        }

        // Passes the stored chart type, so the metric chosen earlier is kept, along with this
        // summary's modality.
        updateBarChart(DaysHistorial.CURRENT_TYPE, modality)
        // The count is copied and reset before the replay, because each onRightSwipe call adds one
        // again. After the loop, timesSwipe equals the number of swipes that actually moved.
        val timesSwipeResolution = timesSwipe
        timesSwipe = 0

        for (i in 0 until timesSwipeResolution) {
            onRightSwipe()
        }

        setGraphDays()
    }

    /**
     * Empties the shared history and the page records of every modality, so the first page from
     * the next request is treated as new and arms the pager again.
     */
    private fun resetHistoricalChart() {
        Timber.d("RESET")

        sportChanged = false
        historyAdapter.clear()
        historyItems.clear()
        listDownloadedPagesCycling.clear()
        listDownloadedPagesRunning.clear()
        listDownloadedPagesWalking.clear()
        listDownloadedPagesStrength.clear()
        listDownloadedPagesCardio.clear()
        listDownloadedPagesMeditation.clear()
        listDownloadedPagesStretching.clear()
        listDownloadedPagesDance.clear()
        listDownloadedPagesYoga.clear()
        listDownloadedPagesBoxing.clear()
        historyAdapter.notifyDataSetChanged()
        // Sets the pager back to page 0 of 0 with empty sport, modality and profile strings, so it
        // holds no page from the previous tab.
        pagerListener.setupPage(0,0,"","","")
    }

    /**
     * Switches the screen to the ALL tab: power metric, bold ALL label, the ALL indicator, the
     * allValues list in place of the sport panels, and all four metric buttons.
     */
    private fun performAllSports() {

        // Styling the power button also redraws the chart with type 2 and sets tabSelected to
        // "Power".
        requireView().findViewById<AppCompatButton>(R.id.powerButton).apply {
            setButtonsAppearance(this)
        }

        // Typefaces are set only on the ALL, cycling, running, walking and boxing labels; the
        // other labels are only recoloured.
        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).apply {
            typeface = boldTypeface
        }
        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).apply {
            typeface = regularTypeface
        }
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).apply {
            typeface = regularTypeface
        }
        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).apply {
            typeface = regularTypeface
        }
        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).apply {
            typeface = regularTypeface
        }
        // The selected label takes the accent colour and the others are reset to white.
        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).setTextColor(
            ContextCompat.getColor(
            requireView().findViewById<AppCompatTextView>(R.id.all_statistics).context, com.lorvitix.bikeclass.R.color.accent))
        requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).context,
                com.common.ui.R.color.white
            ))

        sportChanged = true

        // INVISIBLE hides the other indicators but keeps their space, so the tab row does not
        // shift.
        requireView().findViewById<View>(R.id.all_bottom_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.walking_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.running_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cycling_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.meditation_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.strength_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cardio_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.stretching_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.dance_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.yoga_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.boxing_bottom_view).visibility = View.INVISIBLE

        // In ALL mode the per-sport counts are shown in the allValues list, and the sport panels
        // are removed from layout with GONE.
        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.activeValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE

        requireView().findViewById<LinearLayoutCompat>(R.id.frameButtons).visibility = View.VISIBLE

        requireView().findViewById<AppCompatButton>(R.id.distanceButton).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.energyButton).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.powerButton).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.caloriesButton).visibility = View.VISIBLE

        // ALL makes every historical observer use filterRepeatedResults instead of filtering by
        // modality.
        statisticsViewModel.selectedModality = "ALL"
    }

    // Switches the statistics screen to the cycling tab: text styles and colours, bottom bars,
    // value lists, selected modality and the tab event.
    private fun performClickCycling() {

    // Selecting power styles the buttons, redraws the chart with type 2 and sets tabSelected to
    // "Power" before the analytics event below reads it.
    val button = requireView().findViewById<AppCompatButton>(R.id.powerButton)
    setButtonsAppearance(button)

    // Bold goes to the cycling label, regular to the other four labels that have a typeface set.
    val statisticsAll = requireView().findViewById<AppCompatTextView>(R.id.all_statistics)
    statisticsAll.setTypeface(regularTypeface)
    val statisticsRunning = requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
    statisticsRunning.setTypeface(regularTypeface)
    val statisticsCycling = requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics)
    statisticsCycling.setTypeface(boldTypeface)
    val statisticsWalking = requireView().findViewById<AppCompatTextView>(R.id.walking_statistics)
    statisticsWalking.setTypeface(regularTypeface)
    val statisticsBoxing = requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics)
    statisticsBoxing.setTypeface(regularTypeface)

            // Cycling takes the accent colour; the other ten labels are set to white.
            statisticsCycling.setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).context,
                    com.lorvitix.bikeclass.R.color.accent
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).context,
                    com.common.ui.R.color.white
                )
            )
            statisticsAll.setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.all_statistics).context,
                    com.common.ui.R.color.white
                )
            )
            statisticsRunning.setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
                    com.common.ui.R.color.white
                )
            )
            statisticsWalking.setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).context,
                    com.common.ui.R.color.white
                )
            )
            statisticsRunning.setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
                    com.common.ui.R.color.white
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).context,
                    com.common.ui.R.color.white
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).context,
                    com.common.ui.R.color.white
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).context,
                    com.common.ui.R.color.white
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).context,
                    com.common.ui.R.color.white
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).context,
                    com.common.ui.R.color.white
                )
            )
            statisticsBoxing.setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).context,
                    com.common.ui.R.color.white
                )
            )

        // sportChanged is set inside the apply block; the findViewById calls in this block run on
        // the root view.
        requireView().apply {
            sportChanged = true
            findViewById<View>(R.id.cycling_bottom_view).visibility = View.VISIBLE
            findViewById<View>(R.id.meditation_bottom_view).visibility = View.INVISIBLE
            findViewById<View>(R.id.strength_bottom_view).visibility = View.INVISIBLE
            findViewById<View>(R.id.all_bottom_view).visibility = View.INVISIBLE
            findViewById<View>(R.id.running_bottom_view).visibility = View.INVISIBLE
            findViewById<View>(R.id.walking_bottom_view).visibility = View.INVISIBLE
            findViewById<View>(R.id.cardio_bottom_view).visibility = View.INVISIBLE
            findViewById<View>(R.id.stretching_bottom_view).visibility = View.INVISIBLE
            findViewById<View>(R.id.yoga_bottom_view).visibility = View.INVISIBLE
            findViewById<View>(R.id.boxing_bottom_view).visibility = View.INVISIBLE

            findViewById<AppCompatButton>(R.id.distanceButton).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.energyButton).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.powerButton).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.caloriesButton).visibility = View.VISIBLE

            // Only cyclingValues stays visible among the five sport panels, and the ALL list is
            // hidden.
            findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
            findViewById<View>(R.id.runningValues).visibility = View.GONE
            findViewById<View>(R.id.cyclingValues).visibility = View.VISIBLE
            findViewById<View>(R.id.activeValues).visibility = View.GONE
            findViewById<View>(R.id.multisportValues).visibility = View.GONE
            findViewById<View>(R.id.boxingValues).visibility = View.GONE
        }
        // Stored before getStatistics is called in the tab handler, so the cycling observers
        // filter the history by CYCLING.
        getStatisticsViewModel().selectedModality = "CYCLING"
        // Logs the tab switch with the metric label set just above, which is "Power" here.
        analyticsHelper.firebaseAnalytics.logEvent("stats_historic_tab") {
            param("tab", tabSelected)
        }

    }

// This file shows part 7 of 14 of the StatisticsFragment class. This part resets the
// sport tabs and their bottom indicators, hides and shows the value lists, and logs
// the boxing tab selection. The members it uses from other parts are:
//   private fun setButtonsAppearance(button: AppCompatButton)
//   private fun displayBottomButtonsCaloriesAndEnergy()
//   private fun getStatisticsViewModel(): StatisticsViewModel
    private fun performClickBoxing() {
        // Boxing opens on the energy metric, which redraws the chart with type 1 and sets
        // tabSelected to "Energy".
        with(
            requireView().findViewById<AppCompatButton>(
                R.id.energyButton
            )
        ) {
            setButtonsAppearance(this)
        }
        // The boxing label turns bold, and the ALL, running, cycling and walking labels turn
        // regular.
        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).apply {
            setTypeface(regularTypeface)
        }
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).apply {
            setTypeface(regularTypeface)
        }
        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).apply {
            setTypeface(regularTypeface)
        }
        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).apply {
            setTypeface(regularTypeface)
        }
        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).apply {
            setTypeface(boldTypeface)
        }

        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }

        requireView().findViewById<AppCompatTextView>(R.id.dance_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }

        requireView().findViewById<AppCompatTextView>(R.id.all_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }

        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.strength_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)
                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }

        // The boxing label is set to the accent colour after the others are reset to white.
        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.lorvitix.bikeclass.R.color.accent)

                )
            }

        // All indicators are hidden except the boxing one.
        sportChanged = true
        requireView().findViewById<View>(R.id.cycling_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.meditation_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.strength_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.all_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.running_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.walking_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cardio_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.stretching_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.yoga_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.boxing_bottom_view).visibility = View.VISIBLE
        // Boxing shows only the calories and energy buttons.
        displayBottomButtonsCaloriesAndEnergy()
        // boxingValues is the only panel left visible.
        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.activeValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.VISIBLE

        // BOXING makes displayMonthSummary call displayBottomButtonsCaloriesAndEnergy, and the
        // observers filter the history by BOXING.
        getStatisticsViewModel().selectedModality = "BOXING"

        // Sends the same event as performClickCycling, here built through a ParametersBuilder
        // bundle; the parameter is "Energy".
        analyticsHelper.firebaseAnalytics.logEvent(
            "stats_historic_tab",
            ParametersBuilder().apply { param("tab", this@StatisticsFragment.tabSelected) }.bundle
        )
    }

    // Highlights the running tab and shows the running value panel.
    private fun performClickRunning() {

        // Running opens on the power metric; selecting it redraws the chart with type 2.
        val runButton = requireView().findViewById<AppCompatButton>(R.id.powerButton)
        setButtonsAppearance(runButton)

        // The running label turns bold, and the ALL, cycling, walking and boxing labels turn
        // regular.
        val allStatistics = requireView().findViewById<AppCompatTextView>(R.id.all_statistics)
        allStatistics.typeface = regularTypeface
        val cyclingStatistics = requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics)
        cyclingStatistics.typeface = regularTypeface
        val runningStatistics = requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
        runningStatistics.typeface = boldTypeface
        val walkingStatistics = requireView().findViewById<AppCompatTextView>(R.id.walking_statistics)
        walkingStatistics.typeface = regularTypeface
        val boxingStatistics = requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics)
        boxingStatistics.typeface = regularTypeface

        // Running takes the accent colour; the other ten labels are set to white.
        val runningStatistics1 = requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
        runningStatistics1.setTextColor(
            ContextCompat.getColor(
                runningStatistics1.context,
                com.lorvitix.bikeclass.R.color.accent
            )
        )

        val danceStatistics = requireView().findViewById<AppCompatTextView>(R.id.dance_statistics)
        danceStatistics.setTextColor(
            ContextCompat.getColor(
                danceStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val cyclingStatistics1 = requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics)
        cyclingStatistics1.setTextColor(
            ContextCompat.getColor(
                cyclingStatistics1.context,
                com.common.ui.R.color.white
            )
        )

        val allStatistics1 = requireView().findViewById<AppCompatTextView>(R.id.all_statistics)
        allStatistics1.setTextColor(
            ContextCompat.getColor(
                allStatistics1.context,
                com.common.ui.R.color.white
            )
        )

        val walkingStatistics1 = requireView().findViewById<AppCompatTextView>(R.id.walking_statistics)
        walkingStatistics1.setTextColor(
            ContextCompat.getColor(
                walkingStatistics1.context,
                com.common.ui.R.color.white
            )
        )

        val strengthStatistics =
            requireView().findViewById<AppCompatTextView>(R.id.strength_statistics)
        strengthStatistics.setTextColor(
            ContextCompat.getColor(
                strengthStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val cardioStatistics = requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics)
        cardioStatistics.setTextColor(
            ContextCompat.getColor(
                cardioStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val meditationStatistics =
            requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics)
        meditationStatistics.setTextColor(
            ContextCompat.getColor(
                meditationStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val stretchingStatistics =
            requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics)
        stretchingStatistics.setTextColor(
            ContextCompat.getColor(
                stretchingStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val yogaStatistics = requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics)
        yogaStatistics.setTextColor(
            ContextCompat.getColor(
                yogaStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val boxingStatistics1 = requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics)
        boxingStatistics1.setTextColor(
            ContextCompat.getColor(
                boxingStatistics1.context,
                com.common.ui.R.color.white
            )
        )

        // Marks that a sport tab has been switched; resetHistoricalChart clears it again.
        sportChanged = true

        // Only the running indicator is shown.
        val viewRunning = requireView().findViewById<View>(R.id.running_bottom_view)
        viewRunning.visibility = View.VISIBLE

        val viewCycle = requireView().findViewById<View>(R.id.cycling_bottom_view)
        viewCycle.visibility = View.INVISIBLE

        val viewMeditation = requireView().findViewById<View>(R.id.meditation_bottom_view)
        viewMeditation.visibility = View.INVISIBLE

        val strengthCardio = requireView().findViewById<View>(R.id.strength_bottom_view)
        strengthCardio.visibility = View.INVISIBLE

        val allCardio = requireView().findViewById<View>(R.id.all_bottom_view)
        allCardio.visibility = View.INVISIBLE

        val walkingCardio = requireView().findViewById<View>(R.id.walking_bottom_view)
        walkingCardio.visibility = View.INVISIBLE

        val cardioView = requireView().findViewById<View>(R.id.cardio_bottom_view)
        cardioView.visibility = View.INVISIBLE

        val stretchingView = requireView().findViewById<View>(R.id.stretching_bottom_view)
        stretchingView.visibility = View.INVISIBLE

        val danceView = requireView().findViewById<View>(R.id.dance_bottom_view)
        danceView.visibility = View.INVISIBLE

        val yogaView = requireView().findViewById<View>(R.id.yoga_bottom_view)
        yogaView.visibility = View.INVISIBLE

        val boxingView = requireView().findViewById<View>(R.id.boxing_bottom_view)
        boxingView.visibility = View.INVISIBLE

        // Running shows all four metric buttons.
        val distanceButton = requireView().findViewById<AppCompatButton>(R.id.distanceButton)
        distanceButton.visibility = View.VISIBLE

        val energyButton = requireView().findViewById<AppCompatButton>(R.id.energyButton)
        energyButton.visibility = View.VISIBLE

        val powerButton = requireView().findViewById<AppCompatButton>(R.id.powerButton)
        powerButton.visibility = View.VISIBLE

        val caloriesButton = requireView().findViewById<AppCompatButton>(R.id.caloriesButton)
        caloriesButton.visibility = View.VISIBLE

        val allValues = requireView().findViewById<RecyclerView>(R.id.allValues)
        allValues.visibility = View.GONE
        // The view made visible is R.id.runningValues, and R.id.cyclingValues is hidden, whatever
        // the local names say.
        val cyclingValues = requireView().findViewById<View>(R.id.runningValues)
        cyclingValues.visibility = View.VISIBLE
        val runningValues = requireView().findViewById<View>(R.id.cyclingValues)
        runningValues.visibility = View.GONE
        val activeValues = requireView().findViewById<View>(R.id.activeValues)
        activeValues.visibility = View.GONE
        val multisportValues = requireView().findViewById<View>(R.id.multisportValues)
        multisportValues.visibility = View.GONE
        val boxingValues = requireView().findViewById<View>(R.id.boxingValues)
        boxingValues.visibility = View.GONE

        // RUNNING is the modality that the running observers filter the history by.
        getStatisticsViewModel().selectedModality = "RUNNING"
    }

    // Highlights the walking tab; walking uses the running value panel.
    private fun performClickWalking() {

        // Walking does not call setButtonsAppearance, so the chart keeps the metric that was
        // selected before the tab switch.
        val allStatistics = requireView().findViewById<AppCompatTextView>(R.id.all_statistics)
        allStatistics.typeface = regularTypeface
        val cyclingStatistics = requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics)
        cyclingStatistics.typeface = regularTypeface
        val runningStatistics = requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
        runningStatistics.typeface = regularTypeface
        val walkingStatistics = requireView().findViewById<AppCompatTextView>(R.id.walking_statistics)
        // The walking label turns bold, and the ALL, cycling, running and boxing labels turn
        // regular.
        walkingStatistics.typeface = boldTypeface
        val boxingStatistics = requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics)
        boxingStatistics.typeface = regularTypeface

        // Walking takes the accent colour; the other ten labels are set to white.
        val walkingStatistics1 = requireView().findViewById<AppCompatTextView>(R.id.walking_statistics)
        walkingStatistics1.setTextColor(
            ContextCompat.getColor(
                walkingStatistics1.context,
                com.lorvitix.bikeclass.R.color.accent
            )
        )

        val danceStatistics = requireView().findViewById<AppCompatTextView>(R.id.dance_statistics)
        danceStatistics.setTextColor(
            ContextCompat.getColor(
                danceStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val cyclingStatistics1 = requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics)
        cyclingStatistics1.setTextColor(
            ContextCompat.getColor(
                cyclingStatistics1.context,
                com.common.ui.R.color.white
            )
        )

        val allStatistics1 = requireView().findViewById<AppCompatTextView>(R.id.all_statistics)
        allStatistics1.setTextColor(
            ContextCompat.getColor(
                allStatistics1.context,
                com.common.ui.R.color.white
            )
        )

        val runningStatistics2 = requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
        runningStatistics2.setTextColor(
            ContextCompat.getColor(
                runningStatistics2.context,
                com.common.ui.R.color.white
            )
        )

        val runningStatistics21 = requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
        runningStatistics21.setTextColor(
            ContextCompat.getColor(
                runningStatistics21.context,
                com.common.ui.R.color.white
            )
        )

        val strengthStatistics =
            requireView().findViewById<AppCompatTextView>(R.id.strength_statistics)
        strengthStatistics.setTextColor(
            ContextCompat.getColor(
                strengthStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val cardioStatistics = requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics)
        cardioStatistics.setTextColor(
            ContextCompat.getColor(
                cardioStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val meditationStatistics =
            requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics)
        meditationStatistics.setTextColor(
            ContextCompat.getColor(
                meditationStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val stretchingStatistics =
            requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics)
        stretchingStatistics.setTextColor(
            ContextCompat.getColor(
                stretchingStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val yogaStatistics = requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics)
        yogaStatistics.setTextColor(
            ContextCompat.getColor(
                yogaStatistics.context,
                com.common.ui.R.color.white
            )
        )

        val boxingStatistics1 = requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics)
        boxingStatistics1.setTextColor(
            ContextCompat.getColor(
                boxingStatistics1.context,
                com.common.ui.R.color.white
            )
        )

        sportChanged = true

        // Only the walking indicator is shown.
        val viewWalking = requireView().findViewById<View>(R.id.walking_bottom_view)
        viewWalking.visibility = View.VISIBLE

        val viewRunning = requireView().findViewById<View>(R.id.running_bottom_view)
        viewRunning.visibility = View.INVISIBLE

        val viewCycle = requireView().findViewById<View>(R.id.cycling_bottom_view)
        viewCycle.visibility = View.INVISIBLE

        val viewMeditation = requireView().findViewById<View>(R.id.meditation_bottom_view)
        viewMeditation.visibility = View.INVISIBLE

        val strengthCardio = requireView().findViewById<View>(R.id.strength_bottom_view)
        strengthCardio.visibility = View.INVISIBLE

        val allCardio = requireView().findViewById<View>(R.id.all_bottom_view)
        allCardio.visibility = View.INVISIBLE

        val cardioView = requireView().findViewById<View>(R.id.cardio_bottom_view)
        cardioView.visibility = View.INVISIBLE

        val stretchingView = requireView().findViewById<View>(R.id.stretching_bottom_view)
        stretchingView.visibility = View.INVISIBLE

        val danceView = requireView().findViewById<View>(R.id.dance_bottom_view)
        danceView.visibility = View.INVISIBLE

        val yogaView = requireView().findViewById<View>(R.id.yoga_bottom_view)
        yogaView.visibility = View.INVISIBLE

        val boxingView = requireView().findViewById<View>(R.id.boxing_bottom_view)
        boxingView.visibility = View.INVISIBLE

        val allValues = requireView().findViewById<RecyclerView>(R.id.allValues)
        allValues.visibility = View.GONE
        // Walking shows the runningValues panel, as running does, because both write into the
        // running* day fields.
        val cyclingValues = requireView().findViewById<View>(R.id.runningValues)
        cyclingValues.visibility = View.VISIBLE
        val runningValues = requireView().findViewById<View>(R.id.cyclingValues)
        runningValues.visibility = View.GONE
        val activeValues = requireView().findViewById<View>(R.id.activeValues)
        activeValues.visibility = View.GONE
        val multisportValues = requireView().findViewById<View>(R.id.multisportValues)
        multisportValues.visibility = View.GONE
        val boxingValues = requireView().findViewById<View>(R.id.boxingValues)
        boxingValues.visibility = View.GONE

        // WALKING is what the walking observer filters the history by, and it sends
        // displayMonthSummary to displayBottomButtons.
        getStatisticsViewModel().selectedModality = "WALKING"
    }

// This file shows part 9 of 14 of the StatisticsFragment class. This part holds the click handlers
// for the yoga and dance modalities, which recolor the modality labels, show the matching bottom
// indicator and value lists, and set the selected modality on the view model.
// Members used here that are declared in other parts:
//   private fun setButtonsAppearance(button: AppCompatButton)
//   private fun getStatisticsViewModel(): StatisticsViewModel
    private fun performClickYoga() {
        // Yoga opens on the calories metric, which redraws the chart with type 0 and sets
        // tabSelected to "Calories".
        val button = requireView().findViewById<AppCompatButton>(R.id.caloriesButton)
        setButtonsAppearance(button)
        // Only colours change here; no typeface is set in this method.
        requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).context, com.lorvitix.bikeclass.R.color.accent)
        )
        requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).context, com.common.ui.R.color.white)
        )
        requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).context, com.common.ui.R.color.white)
        )
        requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).context, com.common.ui.R.color.white)
        )
        requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).context, com.common.ui.R.color.white)
        )
        requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).context, com.common.ui.R.color.white)
        )
        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).context, com.common.ui.R.color.white)
        )
        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).context, com.common.ui.R.color.white)
        )
        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.all_statistics).context, com.common.ui.R.color.white)
        )
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context, com.common.ui.R.color.white)
        )
        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).context, com.common.ui.R.color.white)
        )
        // Only the yoga indicator is shown.
        requireView().findViewById<View>(R.id.yoga_bottom_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.dance_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.stretching_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.strength_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.all_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cycling_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.running_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.walking_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cardio_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.meditation_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.boxing_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.activeValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE
        // Yoga shares multisportValues with stretching and meditation.
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.VISIBLE
        // YOGA makes displayMonthSummary hide the buttons and the chart, and makes the observers
        // filter the history by YOGA.
        getStatisticsViewModel().selectedModality = "YOGA"
    }

    /**
     * Switches the screen to dance. Like every handler, it needs the fragment's view to exist.
     */
    private fun performClickDance() {
        // Dance opens on the calories metric, like yoga, cardio and strength.
        val button = requireView().findViewById<AppCompatButton>(R.id.caloriesButton)
        setButtonsAppearance(button)
        requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).context, com.lorvitix.bikeclass.R.color.accent))
        requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).context, com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).context, com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).context, com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).context, com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).context, com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).context, com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.all_statistics).context, com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context, com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).context, com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).context, com.common.ui.R.color.white))
        // Only the dance indicator is shown.
        requireView().findViewById<View>(R.id.dance_bottom_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.stretching_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.strength_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.all_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cycling_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.running_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.walking_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cardio_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.meditation_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.yoga_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.boxing_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        // Dance uses activeValues, which matches the panel setMonthData picks for it.
        requireView().findViewById<View>(R.id.activeValues).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE
        // DANCE makes displayMonthSummary hide the bottom buttons while the chart stays visible.
        getStatisticsViewModel().selectedModality = "DANCE"
    }

// This file shows part 10 of the StatisticsFragment class. This part holds the click handlers
// that recolor the modality labels, show the matching bottom indicator and value list, and
// select a modality. It uses the following member declared in another part of the class:
//   private fun getStatisticsViewModel(): StatisticsViewModel
    private fun performClickStretching() {
        // Stretching restyles no metric button, so the chart keeps its previous type, and it sets
        // no typeface.
        requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).context,
            com.lorvitix.bikeclass.R.color.accent))
        requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).setTextColor(
            ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.all_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
            com.common.ui.R.color.white))

        requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).context,
            com.common.ui.R.color.white))

        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).context,
            com.common.ui.R.color.white))

        // Only the stretching indicator is shown.
        requireView().findViewById<View>(R.id.stretching_bottom_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.strength_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.all_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cycling_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.running_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.walking_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cardio_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.meditation_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.dance_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.yoga_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.boxing_bottom_view).visibility = View.INVISIBLE

        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.activeValues).visibility = View.GONE
        // Stretching uses multisportValues, which matches the panel setMonthData picks for it.
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE

        // STRETCHING makes displayMonthSummary hide both the buttons and the chart.
        getStatisticsViewModel().selectedModality = "STRETCHING"
    }

    private fun performClickMeditation() {
        // Meditation, like stretching, recolours the labels without touching the metric buttons or
        // the typefaces.
        requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).context,
            com.lorvitix.bikeclass.R.color.accent))
        requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).context,
            com.common.ui.R.color.white))

        requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.all_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).context,
            com.common.ui.R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).context,
            com.common.ui.R.color.white))

        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).context,
            com.common.ui.R.color.white))

        // Only the meditation indicator is shown.
        requireView().findViewById<View>(R.id.meditation_bottom_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.strength_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.all_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cycling_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.running_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.walking_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cardio_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.stretching_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.dance_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.yoga_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.boxing_bottom_view).visibility = View.INVISIBLE

        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.activeValues).visibility = View.GONE
        // Meditation uses multisportValues.
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE

        // MEDITATION makes displayMonthSummary hide both the buttons and the chart.
        getStatisticsViewModel().selectedModality = "MEDITATION"
    }

    private fun performClickCardio() {

        // Cardio opens on the calories metric, which redraws the chart with type 0.
        setButtonsAppearance(requireView().findViewById(R.id.caloriesButton))
        // Cardio takes the accent colour; the other labels are reset to white.
        requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics)
            .setTextColor(
                ContextCompat.getColor(
                    requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).context,
                    com.lorvitix.bikeclass.R.color.accent
                )
            )
        requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.all_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).context,
                com.common.ui.R.color.white
            )
        )


        requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).context,
                com.common.ui.R.color.white
            )
        )
        // Only the cardio indicator is shown.
        requireView().findViewById<View>(R.id.cardio_bottom_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.strength_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.all_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cycling_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.running_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.walking_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.meditation_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.stretching_bottom_view).visibility = View.INVISIBLE

        requireView().findViewById<View>(R.id.dance_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.yoga_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.boxing_bottom_view).visibility = View.INVISIBLE

        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        // Cardio uses activeValues; setMonthData adds the points and repetition values for
        // CARDIO_HIIT.
        requireView().findViewById<View>(R.id.activeValues).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE


        // Assigned through the property directly; it is the same instance getStatisticsViewModel
        // returns.
        statisticsViewModel.selectedModality = "CARDIO_HIIT"
    }

    private fun performClickStrength() {

        // Strength opens on the calories metric, which redraws the chart with type 0.
        setButtonsAppearance(requireView().findViewById(R.id.caloriesButton))
        // Strength takes the accent colour; the other labels are reset to white.
        requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).context,
                com.lorvitix.bikeclass.R.color.accent
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.all_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).context,
                com.common.ui.R.color.white
            )
        )


        requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).context,
                com.common.ui.R.color.white
            )
        )

        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).context,
                com.common.ui.R.color.white
            )
        )

        // Only the strength indicator is shown.
        requireView().findViewById<View>(R.id.strength_bottom_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.all_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cycling_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.running_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.walking_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cardio_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.meditation_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.stretching_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.dance_bottom_view).visibility = View.INVISIBLE

        requireView().findViewById<View>(R.id.yoga_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.boxing_bottom_view).visibility = View.INVISIBLE

        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        // Strength uses activeValues.
        requireView().findViewById<View>(R.id.activeValues).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE
        // STRENGTH makes the observers filter the history by STRENGTH and makes
        // displayMonthSummary hide the buttons.
        statisticsViewModel.selectedModality = "STRENGTH"
    }

    /**
     * Switches to month-summary mode: chart, unit and date-range label visible, history hidden,
     * and the icon backgrounds swapped. The bottom buttons and the chart are then adjusted for the
     * selected modality.
     */
    private fun displayMonthSummary() {
        // Adds a bottom padding of 20, converted by Utils.fromPaddingToPx; displayHistorical sets
        // it back to 0.
        requireView().findViewById<RelativeLayout>(R.id.contentLayout)
            ?.setPadding(0, 0, 0, Utils.fromPaddingToPx(requireView().findViewById<RelativeLayout>(R.id.contentLayout), 20))
        // Read by displayStatisticsInfo, configureRecyclerViewForTabletOrMobile and onResume to
        // keep the mode across deliveries and resumes.
        statisticsSelected = true
        requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.unit).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.historyRecycler)?.visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.daysInGraphLayout)?.visibility =
            View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.historyIcon)?.background =
                ContextCompat.getDrawable(requireContext(), R.color.colorPrimary)
        requireView().findViewById<AppCompatImageView>(R.id.statisticsIcon)?.background =
                ContextCompat.getDrawable(requireContext(), com.common.ui.R.color.white)
        // Bottom buttons and graph depend on the selected modality
        when (statisticsViewModel.selectedModality) {
                    "CARDIO_HIIT" -> {
                        // CARDIO_HIIT, DANCE and STRENGTH hide the metric buttons but keep the
                        // chart.
                        hideBottomButtons()
                    }
                    "BOXING" -> {
                        // Boxing shows only the calories and energy buttons.
                        displayBottomButtonsCaloriesAndEnergy()
                    }
                    "DANCE" -> {
                        hideBottomButtons()
                    }
                    "STRETCHING" -> {
                        hideBottomButtons()
                        // STRETCHING, MEDITATION and YOGA also hide the chart, the unit and the
                        // date-range label that were just made visible above.
                        hideGraphic()
                    }
                    "STRENGTH" -> {
                        hideBottomButtons()
                    }
                    "RUNNING" -> {
                        displayBottomButtons()
                    }
                    "CYCLING" -> {
                        displayBottomButtons()
                    }
                    "WALKING" -> {
                        displayBottomButtons()
                    }
                    "MEDITATION" -> {
                        hideBottomButtons()
                        hideGraphic()
                    }
                    "YOGA" -> {
                        hideBottomButtons()
                        hideGraphic()
                    }
                    else -> {
                        // ALL falls through to this branch and shows all four buttons.
                        displayBottomButtons()
                    }
                }
    }

    /**
     * Switches to history mode: chart, date-range label, unit, empty label and metric buttons
     * hidden, history list shown, and the icon backgrounds reversed.
     */
    private fun displayHistorical() {
        (requireView().findViewById(R.id.contentLayout) as RelativeLayout?)?.apply {
            setPadding(
                0,
                0,
                0,
                Utils.fromPaddingToPx(this, 0)
            )
        }
        statisticsSelected = false
        requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.daysInGraphLayout)?.visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.unit).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.empty_list).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.historyRecycler)?.visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.historyIcon)
            ?.background = ContextCompat.getDrawable(requireContext(), com.common.ui.R.color.white)
        requireView().findViewById<AppCompatImageView>(R.id.statisticsIcon)
            ?.background = ContextCompat.getDrawable(requireContext(), R.color.colorPrimary)
        // frameButtons is hidden here, and only displayMonthSummary or a tab's button calls bring
        // it back.
        requireView().findViewById<LinearLayoutCompat>(R.id.frameButtons).visibility = View.GONE
    }

    /**
     * Hides the chart area, its unit and the date-range label without changing statisticsSelected.
     */
    private fun hideGraphic() {
        requireView().findViewById<AppCompatTextView>(R.id.unit).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.daysInGraphLayout).visibility = View.GONE
    }

    /**
     * In history mode, clicks the history icon, which runs displayHistorical through its listener,
     * and then sets the icon backgrounds again. In summary mode, only the backgrounds are set.
     */
    override fun onResume() {
        super.onResume()
        if (!statisticsSelected) {
            requireView().findViewById<AppCompatImageView>(R.id.historyIcon).performClick()
            requireView().findViewById<AppCompatImageView>(R.id.historyIcon)
                ?.background = ContextCompat.getDrawable(requireContext(), com.common.ui.R.color.white)
            requireView().findViewById<AppCompatImageView>(R.id.statisticsIcon)
                ?.background = ContextCompat.getDrawable(requireContext(), R.color.colorPrimary)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.historyIcon)
                ?.background = ContextCompat.getDrawable(requireContext(), R.color.colorPrimary)
            requireView().findViewById<AppCompatImageView>(R.id.statisticsIcon)
                ?.background = ContextCompat.getDrawable(requireContext(), com.common.ui.R.color.white)
        }
    }

    /**
     * Attaches the observers of all ten modalities. They all write into the one historyAdapter and
     * listDays, so the first month summary to arrive seeds the days and later ones merge by date.
     */
    private fun observeAll() {
        observeCyclingStatistics()
        observeRunningStatistics()
        observeBoxingStatistics()
        observeWalkingStatistics()
        observeMeditationStatistics()
        observeStrengthStatistics()
        observeCardioStatistics()
        observeStretchingStatistics()
        observeDanceStatistics()
        observeYogaStatistics()
    }

    /**
     * Removes every observer of the twenty LiveData holders for both the fragment and its view
     * lifecycle owner. This covers observers registered under either owner, so attaching a tab's
     * observers again does not stack duplicates.
     */
    private fun removeObservers() = listOf<LifecycleOwner>(this, viewLifecycleOwner).forEach { owner ->
        statisticsViewModel.downloadedCyclingHistorical.removeObservers(owner)
        statisticsViewModel.downloadedBoxingHistorical.removeObservers(owner)
        statisticsViewModel.downloadedRunningHistorical.removeObservers(owner)
        statisticsViewModel.walkingHistorical.removeObservers(owner)
        statisticsViewModel.meditationHistorical.removeObservers(owner)
        statisticsViewModel.yogaHistorical.removeObservers(owner)
        statisticsViewModel.strengthHistorical.removeObservers(owner)
        statisticsViewModel.stretchingHistorical.removeObservers(owner)
        statisticsViewModel.cardioHistorical.removeObservers(owner)
        statisticsViewModel.danceHistorical.removeObservers(owner)
        statisticsViewModel.downloadedCyclingMonthSummary.removeObservers(owner)
        statisticsViewModel.downloadedBoxingMonthSummary.removeObservers(owner)
        statisticsViewModel.downloadedRunningMonthSummary.removeObservers(owner)
        statisticsViewModel.walkinMonthSummary.removeObservers(owner)
        statisticsViewModel.meditationMonthSummary.removeObservers(owner)
        statisticsViewModel.yogaMonthSummary.removeObservers(owner)
        statisticsViewModel.strengthMonthSummary.removeObservers(owner)
        statisticsViewModel.stretchingMonthSummary.removeObservers(owner)
        statisticsViewModel.cardioMonthSummary.removeObservers(owner)
        statisticsViewModel.danceMonthSummary.removeObservers(owner)
    }

    /**
     * tab picks the request set, and modality picks within RUNNING and ACTIVE. Each historical
     * request is sent with 1, 100 and the profile id, followed by that modality's month summary.
     */
    private fun getStatistics(tab: String, modality: String) {
        // Clears listDays before any response can land, so the first month summary that arrives
        // seeds it again.
        listDays.clear()
        // A tab or modality that matches no branch sends no request, and listDays is still left
        // cleared.
        when (tab) {
            "CYCLING" -> {
                statisticsViewModel.getCyclingHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getCyclingMonthSummary(sessionManager.profileID)
            }
            "BOXING" -> {
                statisticsViewModel.getBoxingHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getBoxingMonthSummary(sessionManager.profileID)
            }
            "ALL" -> {
                // ALL sends ten historical requests followed by ten month-summary requests, one of
                // each for every modality.
                statisticsViewModel.getCyclingHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getRunningHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getMeditationHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getDanceHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getStretchingHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getCardioHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getStrengthHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getWalkingHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getYogaHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getBoxingHistorical(
                    1,
                    100,
                    sessionManager.profileID
                )
                statisticsViewModel.getCyclingMonthSummary(sessionManager.profileID)
                statisticsViewModel.getBoxingMonthSummary(sessionManager.profileID)
                statisticsViewModel.getRunningMonthSummary(sessionManager.profileID)
                statisticsViewModel.getWalkingMonthSummary(sessionManager.profileID)
                statisticsViewModel.getMeditationMonthSummary(sessionManager.profileID)
                statisticsViewModel.getStrengthMonthSummary(sessionManager.profileID)
                statisticsViewModel.getCardioMonthSummary(sessionManager.profileID)
                statisticsViewModel.getStretchingMonthSummary(sessionManager.profileID)
                statisticsViewModel.getDanceMonthSummary(sessionManager.profileID)
                statisticsViewModel.getYogaMonthSummary(sessionManager.profileID)
            }
            "RUNNING" -> when (modality) {
                "RUNNING" -> {
                    statisticsViewModel.getRunningHistorical(
                        1,
                        100,
                        sessionManager.profileID
                    )
                    statisticsViewModel.getRunningMonthSummary(sessionManager.profileID)
                }
                "WALKING" -> {
                    statisticsViewModel.getWalkingHistorical(
                        1,
                        100,
                        sessionManager.profileID
                    )
                    statisticsViewModel.getWalkingMonthSummary(sessionManager.profileID)
                }
            }
            "ACTIVE" -> when (modality) {
                "STRENGTH" -> {
                    statisticsViewModel.getStrengthHistorical(
                        1,
                        100,
                        sessionManager.profileID
                    )
                    statisticsViewModel.getStrengthMonthSummary(sessionManager.profileID)
                }
                "MEDITATION" -> {
                    statisticsViewModel.getMeditationHistorical(
                        1,
                        100,
                        sessionManager.profileID
                    )
                    statisticsViewModel.getMeditationMonthSummary(sessionManager.profileID)
                }
                "CARDIO_HIIT" -> {
                    statisticsViewModel.getCardioHistorical(
                        1,
                        100,
                        sessionManager.profileID
                    )
                    statisticsViewModel.getCardioMonthSummary(sessionManager.profileID)
                }
                "STRETCHING" -> {
                    statisticsViewModel.getStretchingHistorical(
                        1,
                        100,
                        sessionManager.profileID
                    )
                    statisticsViewModel.getStretchingMonthSummary(sessionManager.profileID)
                }
                "YOGA" -> {
                    statisticsViewModel.getYogaHistorical(1, 100, sessionManager.profileID)
                    statisticsViewModel.getYogaMonthSummary(sessionManager.profileID)
                }
                "DANCE" -> {
                    statisticsViewModel.getDanceHistorical(
                        1,
                        100,
                        sessionManager.profileID
                    )
                    statisticsViewModel.getDanceMonthSummary(sessionManager.profileID)
                }
            }
        }
    }

    /**
     * Builds chartManager once per chartCreated cycle, against chartContent. The lambda handles
     * bar taps, and this fragment is passed as the ChartListener that receives the swipe
     * callbacks.
     */
    private fun initChart() {
        if (!chartCreated) {
            // The false passed to BarChartManager is forwarded without change.
            chartManager =
                BarChartManager(requireContext(),
                    requireView().findViewById<RelativeLayout>(R.id.chartContent),
                    false,
                    { clickedIndex: Int, _: Boolean ->
                        // Selects the newest history item that falls on the tapped bar's day
                        val currentDatePress = Calendar.getInstance()
                        // For a tapped bar, walks the adapter's list from its last index down and
                        // stops at the first session whose month and day match the bar's date. The
                        // year is not compared, and with an empty list nothing happens.
                        val currentDateTraining = Calendar.getInstance()
                        // The loop index is used directly as the adapter position for setSelected
                        // and smoothScrollToPosition, so the adapter list is read in the
                        // adapter's order.
                        for (i in historyAdapter.getHistorical().size - 1 downTo 0) {
                            currentDateTraining.time =
                                Utils.getDateFromStringDate(historyAdapter.getHistorical()[i].dateTraining)
                            // clickedIndex is the bar's slot in the window the chart was given.
                            currentDatePress.time = Utils.getDateFromStringDate(listDaysToSend[clickedIndex].date)
                            // For example, a bar for the 5th of March matches a session on the 5th
                            // of March of any year; the highest matching index is the one
                            // selected.
                            if (currentDateTraining.get(Calendar.MONTH) == currentDatePress.get(
                                    Calendar.MONTH
                                ) &&
                                currentDateTraining.get(Calendar.DAY_OF_MONTH) == currentDatePress.get(
                                    Calendar.DAY_OF_MONTH
                                )
                            ) {
                                // The row is selected and scrolled into view, and a graph-click
                                // event is logged with the current metric label.
                                historyAdapter.setSelected(i)
                                requireView().findViewById<RecyclerView>(R.id.historyRecycler)
                                    .smoothScrollToPosition(i)
                                analyticsHelper.firebaseAnalytics.logEvent("stats_historic_graph_click") {
                                    param("tab", tabSelected)
                                }
                                break
                            }
                        }
                    },
                    this)
            chartCreated = true
        }
    }

    /**
     * Stores type in DaysHistorial.CURRENT_TYPE and sends the current window to the chart. In
     * setButtonsAppearance, 0 is calories, 1 energy, 2 power and 3 distance.
     */
    private fun updateBarChart(type: Int, modality: String = "") {
        DaysHistorial.CURRENT_TYPE = type
        // Each distance field is summed after truncating every value to an integer. If that sum is
        // 0, the field is set to 0f on every day of the window; for example, distances 0.3, 0.4
        // and 0.2 truncate to 0 each and are all zeroed.
        if (listDaysToSend.sumBy { historial -> historial.distance.toInt() } == 0)
            listDaysToSend.map { it.distance = 0f }
        if (listDaysToSend.sumBy { historial -> historial.cyclingDistance.toInt() } == 0)
            listDaysToSend.map { it.cyclingDistance = 0f }
        if (listDaysToSend.sumBy { historial -> historial.runningDistance.toInt() } == 0)
            listDaysToSend.map { it.runningDistance = 0f }
        // The chart gets both the view model's selectedModality and the modality argument, which
        // is empty when called from setButtonsAppearance.
        chartManager.setData(
            listDaysToSend,
            DaysHistorial.CURRENT_TYPE,
            statisticsViewModel.selectedModality,
            modality
        )
    }

    /**
     * lesson is the training id of the tapped row. sport is the tag written by the observers, and
     * it picks the detail screen.
     */
    private fun onClickItemList(
        position: Int,
        lesson: String,
        date: Date,
        sport: String,
        modality: String?
    ) {
        historyAdapter.setSelected(position)
        // Running view-model jobs are cancelled before navigating away.
        statisticsViewModel.cancelCoroutinesJobs()
        // Every branch passes origin, date and the selected modality. RUNNING and ACTIVE also pass
        // the row's modality. A sport that matches no branch only selects the row.
        when (sport) {
            "CYCLING" -> {
                navigateSafe(
                    R.id.action_statisticsFragment_to_bikeStatisticsDetailFragment,
                    bundleOf(
                        getString(R.string.origin) to "StatisticsFragment",
                        getString(R.string.training_id) to lesson,
                        getString(R.string.nav_session_date) to date,
                        getString(R.string.sport_selected) to statisticsViewModel.selectedModality
                    )
                )
            }
            "BOXING" -> {

                // Boxing passes a BoxingDetailSessionData whose DetailSession carries only the
                // training id, instead of a separate training id argument.
                navigateSafe(
                    R.id.action_statisticsFragment_to_boxingStatisticsDetailFragment,
                    bundleOf(
                        getString(R.string.origin) to "StatisticsFragment",
                        getString(R.string.boxing_training_domain_info) to BoxingDetailSessionData().copy(
                            detailSession = DetailSession().copy(
                                trainingId = lesson
                            )
                        ),
                        getString(R.string.nav_session_date) to date,
                        getString(R.string.sport_selected) to statisticsViewModel.selectedModality
                    )
                )
            }
            "RUNNING" -> {
                navigateSafe(
                    R.id.action_statisticsFragment_to_treadmillStatisticsDetailFragment,
                    bundleOf(
                        getString(R.string.origin) to "StatisticsFragment",
                        getString(R.string.training_id) to lesson,
                        getString(R.string.nav_session_date) to date,
                        getString(R.string.sport_selected) to statisticsViewModel.selectedModality,
                        getString(R.string.modality_selected) to modality
                    )
                )
            }
            "ACTIVE" -> {
                navigateSafe(
                    R.id.action_statisticsFragment_to_activeStatisticsDetailFragment,
                    bundleOf(
                        getString(R.string.origin) to "StatisticsFragment",
                        getString(R.string.training_id) to lesson,
                        getString(R.string.nav_session_date) to date,
                        getString(R.string.sport_selected) to statisticsViewModel.selectedModality,
                        getString(R.string.modality_selected) to modality
                    )
                )
            }
        }

    }

    /**
     * For each i from 1 to the count Utils.getDaysFromStartOfMonth returns, adds totalSessions of
     * the first entry whose day string is the number i. For example, with a count of 3 and entries
     * for days "1" (2 sessions) and "3" (1 session), the result is 3.
     */
    private fun getMonthSessions(dayList: List<DaysHistorial>): Int {
        var sumMonthSessions = 0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        for (i in 1..numberOfDays) {
            sumMonthSessions +=
                dayList.filter { !it.day.isNullOrEmpty() }.find {
                    // Entries with a null or empty day are skipped; a day string that is not a
                    // plain integer makes toInt throw. Only the first entry per day number is
                    // counted.
                    i == it.day?.toInt()
                }?.totalSessions ?: 0
        }
        return sumMonthSessions
    }

    private fun getWeekSessions(dayList: List<DaysHistorial>): Int {
        var sumWeekSessions = 0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        // Expects dayList to end with the current day. If numberOfDays is 3, this sums the last
        // three entries, or all of them when the list is shorter.
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays).coerceAtLeast(0)) {
            sumWeekSessions +=
                dayList[i].totalSessions
        }
        return sumWeekSessions
    }

    /**
     * Sums totalPoints over the last Utils.getDaysFromStartOfWeek entries, or over the whole list
     * when it is shorter. An empty list gives 0.
     */
    private fun getWeekPoints(dayList: List<DaysHistorial>): Int {
        var sumWeekPoints = 0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays).coerceAtLeast(0)) {
            sumWeekPoints +=
                dayList[i].totalPoints
        }
        return sumWeekPoints
    }

    /**
     * Sums totalPoints by day number, in the same way as getMonthSessions.
     */
    private fun getMonthsPoints(dayList: List<DaysHistorial>): Int {
        var monthPoints = 0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        for (i in 1..numberOfDays) {
            monthPoints +=
                dayList.filter { !it.day.isNullOrEmpty() }.find {
                    i == it.day?.toInt()
                }?.totalPoints ?: 0
        }
        return monthPoints
    }

    /**
     * Sums the last week's calories from the end of the list. For example, with 5 entries and a
     * week count of 7, the lower bound is raised to 0 and all 5 entries are added.
     */
    private fun getWeekCalories(dayList: List<DaysHistorial>): Int {
        var sumWeekCalories = 0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays).coerceAtLeast(0)) {
            sumWeekCalories +=
                dayList[i].calories
        }
        return sumWeekCalories
    }

    /**
     * Sums calories by day number from 1 up to the count Utils.getDaysFromStartOfMonth returns; a
     * missing day adds 0.
     */
    private fun getMonthCalories(dayList: List<DaysHistorial>): Int {
        var sumMonthCalories = 0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        for (i in 1..numberOfDays) {
            sumMonthCalories +=
                dayList.filter { !it.day.isNullOrEmpty() }.find {
                    i == it.day?.toInt()
                }?.calories ?: 0
        }
        return sumMonthCalories
    }

    /**
     * Adds every rep count in each day's reps list, over the last week's entries. A null reps list
     * adds nothing.
     */
    private fun getWeekRepetitions(dayList: List<DaysHistorial>): Int {
        var sumWeekRepetitions = 0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays).coerceAtLeast(0)) {
            dayList[i].reps?.forEach { rep ->
                sumWeekRepetitions += rep.reps
            }
        }
        return sumWeekRepetitions
    }

    /**
     * Finds one entry per day number and adds all of its rep counts. Days that are missing, or
     * that have null reps, add nothing.
     */
    private fun getMonthRepetitions(dayList: List<DaysHistorial>): Int {
        var sumMonthRepetitions = 0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        for (i in 1..numberOfDays) {
            val day =
                dayList.filter { !it.day.isNullOrEmpty() }.find {
                    i == it.day?.toInt()
                }
            day?.reps?.forEach { rep ->
                sumMonthRepetitions += rep.reps
            }
        }
        return sumMonthRepetitions
    }

    /**
     * Reads the generic energy field, so the per-sport energy fields filled by the merges do not
     * affect the week total.
     */
    private fun getWeekEnergy(dayList: List<DaysHistorial>): Int {
        var sumWeekEnergy = 0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays).coerceAtLeast(0)) {
            sumWeekEnergy +=
                dayList[i].energy
        }
        return sumWeekEnergy
    }

    /**
     * Picks cyclingEnergy, runningEnergy or boxingEnergy by sport. For other sports, ACTIVE
     * included, every day adds nothing and the result is 0.
     */
    private fun getMonthEnergy(dayList: List<DaysHistorial>, sportSelected: String): Int {
        var sumMonthEnergy = 0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        for (i in 1..numberOfDays) {
            when (sportSelected) {
                "CYCLING" -> {
                    sumMonthEnergy +=
                        dayList.filter { !it.day.isNullOrEmpty() }.find {
                            i == it.day?.toInt()
                        }?.cyclingEnergy ?: 0
                }
                "RUNNING" -> {
                    sumMonthEnergy +=
                        dayList.filter { !it.day.isNullOrEmpty() }.find {
                            i == it.day?.toInt()
                        }?.runningEnergy ?: 0
                }
                "BOXING" -> {
                    sumMonthEnergy +=
                        dayList.filter { !it.day.isNullOrEmpty() }.find {
                            i == it.day?.toInt()
                        }?.boxingEnergy ?: 0
                }
            }
        }
        return sumMonthEnergy
    }

    /**
     * Sums the generic distance field over the last week's entries, as a Double.
     */
    private fun getWeekDistance(dayList: List<DaysHistorial>): Double {
        var sumWeekDistance = 0.0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays).coerceAtLeast(0)) {
            sumWeekDistance += dayList[i].distance
        }
        return sumWeekDistance
    }

    /**
     * Only CYCLING and RUNNING add distance, reading cyclingDistance or runningDistance; other
     * sports give 0.0.
     */
    private fun getMonthDistance(dayList: List<DaysHistorial>, sportSelected: String): Double {
        var sumMonthDistance = 0.0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        for (i in 1..numberOfDays) {
            val result =
                dayList.filter { !it.day.isNullOrEmpty() }.find {
                    i == it.day?.toInt()
                }
            if (result != null) {
                when (sportSelected) {
                    "CYCLING" -> {
                        sumMonthDistance += result.cyclingDistance
                    }
                    "RUNNING" -> {
                        sumMonthDistance += result.runningDistance
                    }
                }
            }
        }
        return sumMonthDistance
    }

    /**
     * Sums power over the last seven entries, or over all of them when there are fewer. For
     * example, with 4 entries the loop runs from index 3 down to 0.
     */
    private fun getWeekPower(dayList: List<DaysHistorial>): Float {
        var sumWeekPower = 0f
        val numberOfDays = if (dayList.size < 7) dayList.size else 7
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays)) {
            sumWeekPower += dayList[i].power
        }
        return sumWeekPower
    }

    /**
     * Sums power over the last thirty entries, or over all of them when there are fewer; an empty
     * list gives 0.
     */
    private fun getMonthPower(dayList: List<DaysHistorial>): Float {
        var sumMonthPower = 0f
        val numberOfDays = if (dayList.size < 30) dayList.size else 30
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays)) {
            sumMonthPower += dayList[i].power
        }
        return sumMonthPower
    }

    // Shows the next page of older days on the chart: 15 days on tablets, 10 on phones.
    override fun onRightSwipe() {
        // Tablets page 15 days at a time and phones page 10. The window's start is counted back
        // from the newest day.
        if (resourceUtils.isTablet()) {
            // When elementNumber has reached the list size there are no older days. Nothing moves,
            // but the analytics event below is still logged.
            if (elementNumber < listDays.size) {
                // Counted here so that setMonthData can replay the move after a data refresh.
                timesSwipe++
                listDaysToSend.clear()
                // For example, with 31 days and elementNumber 16, indices 0 to 14 are taken and
                // elementNumber becomes 31.
                if (listDays.size > (elementNumber + 15)) {
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber, elementNumber + 15).reversed())
                    elementNumber += 15
                } else {
                    // The last page takes whatever is left, so it can be shorter than 15 days.
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber, listDays.size).reversed())
                    elementNumber += listDays.size - elementNumber
                }
                // Redraws with the stored chart type and the selected modality; the date-range
                // label is updated right after.
                chartManager.setData(
                    listDaysToSend,
                    DaysHistorial.CURRENT_TYPE,
                    statisticsViewModel.selectedModality
                )
                setGraphDays()
            }
        } else {
            // On a phone with 31 days: from elementNumber 11, one swipe shows indices 10 to 19 and
            // sets it to 21; a second swipe shows indices 0 to 9 and sets it to 31.
            if (elementNumber < listDays.size) {
                timesSwipe++
                listDaysToSend.clear()
                if (listDays.size > (elementNumber + 10)) {
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber, elementNumber + 10).reversed())
                    elementNumber += 10
                } else {
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber, listDays.size).reversed())
                    elementNumber += listDays.size - elementNumber
                }
                chartManager.setData(
                    listDaysToSend,
                    DaysHistorial.CURRENT_TYPE,
                    statisticsViewModel.selectedModality
                )
                setGraphDays()
            }
        }
        // Logged on every call, including calls that did not move the window.
        analyticsHelper.firebaseAnalytics.logEvent("stats_historic_right") {
            param("tab", tabSelected)
        }

    }

    // Moves the chart one page back: 15 days per page on tablets, 10 on phones.
    override fun onLeftSwipe() {
        // Tablets move back toward the newest days 15 at a time, and phones 10 at a time.
        if (resourceUtils.isTablet()) {
            // Stops once elementNumber is back down to the first window's size kept in
            // numberElements.
            if (elementNumber > numberElements) {
                timesSwipe--
                listDaysToSend.clear()
                // 31 and 30 are the values elementNumber reaches after paging through a full
                // 31-day or 30-day month. From 31, the newest 16 days are shown again and
                // elementNumber drops to 16.
                elementNumber -= if (elementNumber == 31) {
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber - 31, elementNumber - 15).reversed())
                    15
                } else if (elementNumber == 30) {
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber - 30, elementNumber - 15).reversed())
                    15
                } else {
                    // Goes back to the page that starts at the previous multiple of 15. For
                    // example, elementNumber 20 gives pageStart 15, shows the newest 15 days and
                    // sets elementNumber to 15.
                    val pageStart = (elementNumber - 1) / 15 * 15
                    listDaysToSend.addAll(listDays.reversed().subList(pageStart - 15, pageStart).reversed())
                    elementNumber - pageStart
                }
                chartManager.setData(listDaysToSend, DaysHistorial.CURRENT_TYPE, statisticsViewModel.selectedModality)
                setGraphDays()
            }
        } else {
            if (elementNumber > numberElements) {
                timesSwipe--
                listDaysToSend.clear()
                // From 21 (a 31-day list), the newest 11 days are shown again and elementNumber
                // drops to 11. From 31, 30 or 20, ten days are shown and elementNumber drops by
                // 10.
                elementNumber -= if (elementNumber == 21) {
                    listDaysToSend.addAll(
                        listDays.reversed().subList(elementNumber - 21, elementNumber - 10).reversed()
                    )
                    10
                } else if (elementNumber >= 30 || elementNumber == 20) {
                    listDaysToSend.addAll(
                        listDays.reversed().subList(elementNumber - 20, elementNumber - 10).reversed()
                    )
                    10
                } else {
                    // For example, with 25 days and elementNumber 25, pageStart is 20, indices 5
                    // to 14 are shown and elementNumber becomes 20; one more swipe takes the 20
                    // branch and shows indices 15 to 24.
                    val pageStart = (elementNumber - 1) / 10 * 10
                    listDaysToSend.addAll(listDays.reversed().subList(pageStart - 10, pageStart).reversed())
                    elementNumber - pageStart
                }
                chartManager.setData(listDaysToSend, DaysHistorial.CURRENT_TYPE, statisticsViewModel.selectedModality)
                setGraphDays()
            }
        }
        // Logged on every call, whether or not the window moved.
        analyticsHelper.firebaseAnalytics.logEvent("stats_historic_left") {
            param("tab", tabSelected)
        }
    }

    /**
     * Selects one of the four metric buttons: selected state, text colours, unit label and
     * tabSelected, then redraws the chart with that metric's type. A button other than these four
     * changes nothing.
     */
    private fun setButtonsAppearance(button: AppCompatButton) {
        // The passed button is matched against the four button properties of the current view by
        // equality.
        when (button) {
            powerButton -> {
                tabSelected = "Power"
                powerButton.isSelected = true
                energyButton.isSelected = false
                distanceButton.isSelected = false
                caloriesButton.isSelected = false
                powerButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                energyButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                distanceButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                caloriesButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                // The unit label under the chart follows the chosen metric.
                unit.text = getString(R.string.common_power_unit)
                // Power redraws with type 2, energy with 1, distance with 3 and calories with 0.
                // No modality is passed, so the chart receives an empty string for it.
                updateBarChart(2)
            }
            energyButton -> {
                tabSelected = "Energy"
                powerButton.isSelected = false
                energyButton.isSelected = true
                distanceButton.isSelected = false
                caloriesButton.isSelected = false
                powerButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                energyButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                distanceButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                caloriesButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                unit.text = getString(R.string.common_energy_unit)
                updateBarChart(1)
            }
            distanceButton -> {
                tabSelected = "Distance"
                powerButton.isSelected = false
                energyButton.isSelected = false
                distanceButton.isSelected = true
                caloriesButton.isSelected = false
                powerButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                energyButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                distanceButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                caloriesButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                unit.text = getString(R.string.common_distance_unit)
                updateBarChart(3)
            }
            caloriesButton -> {
                tabSelected = "Calories"
                powerButton.isSelected = false
                energyButton.isSelected = false
                distanceButton.isSelected = false
                caloriesButton.isSelected = true
                powerButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                energyButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                distanceButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                caloriesButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                unit.text = getString(R.string.common_calories_unit)
                updateBarChart(0)
            }
        }
    }

    /**
     * Leaves the label as it is when listDaysToSend is empty. The range runs from the first entry
     * to the last entry in list order.
     */
    private fun setGraphDays() {
        if (listDaysToSend.isEmpty()) return
        // Builds the label from the first entry's day and month and the last entry's day and
        // month. For example, with a window running from day 20 of month 3 to day 30 of month 3,
        // the four arguments are "20", "3", "30", "3".
        daysInGraph.text = getString(
            R.string.common_date_range,
            listDaysToSend[0].day.toString(),
            listDaysToSend[0].month.toString(), listDaysToSend[listDaysToSend.size - 1].day.toString(),
            listDaysToSend[listDaysToSend.size - 1].month.toString()
        )
    }

    /**
     * Lets the next initChart call build a fresh chart manager.
     */
    override fun onPause() {
        super.onPause()
        chartCreated = false
    }


    /**
     * Compares by dateTraining only and returns on the first match, so two different sessions with
     * the same date count as already contained.
     */
    private fun containItem(itemHistorial: SessionHistorial): Boolean {
        historyItems.forEach { historial ->
            if (historial.dateTraining == itemHistorial.dateTraining) {
                return true
            }
        }
        return false
    }

    /**
     * Removes the button frame and all four metric buttons from layout with GONE.
     */
    private fun hideBottomButtons() {
        frameButtons.visibility = View.GONE
        powerButton.visibility = View.GONE
        energyButton.visibility = View.GONE
        distanceButton.visibility = View.GONE
        caloriesButton.visibility = View.GONE
    }

    /**
     * Hides the whole content layout, the chart area and history included.
     */
    private fun hideContentGraphic() {
        contentLayout.visibility = View.GONE
    }

    private fun showContentGraphic() {
        contentLayout.visibility = View.VISIBLE
    }

    /**
     * Shows the frame and all four metric buttons.
     */
    private fun displayBottomButtons() {
        frameButtons.visibility = View.VISIBLE
        powerButton.visibility = View.VISIBLE
        energyButton.visibility = View.VISIBLE
        distanceButton.visibility = View.VISIBLE
        caloriesButton.visibility = View.VISIBLE
    }

    /**
     * Boxing's button set: only calories and energy are shown; power and distance are removed from
     * layout.
     */
    private fun displayBottomButtonsCaloriesAndEnergy() {
        frameButtons.visibility = View.VISIBLE
        powerButton.visibility = View.GONE
        energyButton.visibility = View.VISIBLE
        distanceButton.visibility = View.GONE
        caloriesButton.visibility = View.VISIBLE
    }

  /**
   * String constants that hold the same literals used inline elsewhere in this class.
   */
  companion object {
    const val CALORIES = "Calories"
    const val DISTANCE = "Distance"
    const val EMPTY_STRING = ""
    const val ENERGY = "Energy"
    const val ORIGIN_STATISTICS = "StatisticsFragment"
    const val POWER = "Power"
    const val ZERO_WITH_DECIMAL = "0.0"
  }
}
