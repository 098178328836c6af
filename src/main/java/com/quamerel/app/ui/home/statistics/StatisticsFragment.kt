package com.quamerel.app.ui.home.statistics

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.bike.statistics.adapter.AdapterSession
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.views.PagerScrollListener
import com.quamerel.app.utils.BarChartManager
import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.response.SessionHistorial
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe
import java.util.ArrayList
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class StatisticsFragment :
  BaseFragment(R.layout.fragment_statistics),
  BarChartManager.ChartListener {

  private var elementNumber = 0

  private val statisticsViewModel: StatisticsViewModel by inject(
    qualifier = named("singleStatistics"),
  )

  private var tabSelected: String = ""
  private lateinit var chartManager: BarChartManager

  private var chartCreated = false
  /**
   * getFont can return null, so these stay nullable and start as the default typeface until the
   * fonts load.
   */
  private var boldTypeface: Typeface? = Typeface.DEFAULT
  private var regularTypeface: Typeface? = Typeface.DEFAULT
  private var sportChanged = false
  private var isFirstTime = true
  private val historyAdapter = AdapterSession {
      position, id, date, sport, modality
    ->
    onClickItemList(position, id, date, sport, modality)
  }

  /**
   * Each sport keeps its own record of applied pages, so paging in one sport does not block pages
   * of another.
   */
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

  private var listDays: MutableList<DaysHistorial> = mutableListOf()

  private var listDaysToSend = mutableListOf<DaysHistorial>()

  private val pagerListener = PagerScrollListener(3, false)

  private var statisticsSelected = true
  private var timesSwipe = 0
  private var historyItems: ArrayList<SessionHistorial> = arrayListOf()
  private val allStatisticsAdapter = AllStatisticsAdapter()

  private var numberElements: Int = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Loading starts before the view exists. Results are handled by the observers attached in
    // onViewCreated.
    getStatistics(sessionManager.sportType, sessionManager.sportModality)
    historyAdapter.addContext(requireContext())
    pagerListener.loading(false)
    statisticsViewModel.selectedModality = sessionManager.sportModality

    pagerListener.setCallback { profileId, nextOffset, sport, modality ->
      pagerListener.loading(true)
      // Asks for the page after the last one applied. Loading is set first so further scrolling
      // does not request it again; the yoga observer clears the flag when a page arrives.
      statisticsViewModel.nextPage(nextOffset + 1, sport, modality, profileId)
    }

    statisticsViewModel.selectedModality = sessionManager.sportModality
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as MainActivity).hideActionBar()
    (activity as MainActivity).hideBottomBar()
    // This is a shared static, so it applies to every DaysHistorial reader, not only this screen.
    DaysHistorial.CURRENT_TYPE = 2

    setListeners()

    requireView().findViewById<AppCompatImageView>(R.id.btClose).setOnClickListener {
      navController.popBackStack()
    }

    initChart()
    boldTypeface =
      ResourcesCompat.getFont(requireContext(), com.common.ui.R.font.proxima_semibold)
    regularTypeface =
      ResourcesCompat.getFont(requireContext(), com.common.ui.R.font.proxima_regular)

    // There is no else branch. For any other modality no observers are attached and no sport is
    // selected.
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
        displayReps(2131361969)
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
        displayReps(2131362058)
      }
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    super.observeBaseEvents(viewModel = statisticsViewModel)
    requireView().findViewById<RecyclerView>(R.id.allValues).apply {
      adapter = allStatisticsAdapter
    }
    requireView().findViewById<RecyclerView>(R.id.historyRecycler)
      .addOnScrollListener(pagerListener)
    // The adapter is attached after the scroll listener. Both must be in place before
    // setLayoutManager reads this recycler.
    requireView().findViewById<RecyclerView>(R.id.historyRecycler).apply {
      adapter = historyAdapter
    }
    // The pager reads positions from this recycler's layout manager to decide when to request the
    // next page.
    pagerListener.setLayoutManager(requireView().findViewById<RecyclerView>(R.id.historyRecycler))
  }

  @Suppress("DuplicatedCode")
  private fun observeYogaStatistics() {
    observe(view = this, liveData = statisticsViewModel.yogaHistorical) {
      pagerListener.loading(false)
      // Tags every session in place, so the adapter can filter the merged list by modality.
      val nextList = it.results.onEach { historial ->
        historial.sport = "ACTIVE"
        historial.modality = "YOGA"
      }

        configureRecyclerViewForTabletOrMobile()

        // A page number is registered with the pager only once per sport, so a page delivered
        // again does not reset paging.
        if (!listDownloadedPagesYoga.contains(it.pageNumber)) {
          listDownloadedPagesYoga.add(it.pageNumber)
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
        // In ALL mode, sessions from several sports share the list and only repeats are removed.
        // Otherwise the list is narrowed to yoga.
        if (statisticsViewModel.selectedModality.equals("ALL", ignoreCase = true)) {
          historyAdapter.filterRepeatedResults()
        } else {
          historyAdapter.filterResultsByModality("YOGA")
        }

        // Slot 10 holds the yoga record count and slot 0 holds the ALL count.
        addNumberOfRecords(
          i = 10,
          sport = "ACTIVE",
          modality = "YOGA",
          numberOfRecords = it.totalNumberOfRecords,
        )

      // The ALL total is the history adapter's size after filtering, not a count from the server,
      // so it changes as more pages are merged.
      addNumberOfRecords(
        i = 0,
        sport = "ALL",
        modality = "ALL",
        numberOfRecords = historyAdapter.size
      )
      }

    observe(view = this, liveData = statisticsViewModel.yogaMonthSummary) {
      // Once listDays holds days, only the yoga calories are written onto days with the same
      // parsed date. Days with no matching entry keep their values.
      if (listDays.isNotEmpty()) {
        listDays.forEach { day ->
          day.sport = "ACTIVE"
          day.modality = "YOGA"
          it.forEach { statisticsApiRest ->
            statisticsApiRest.sport = "ACTIVE"
            if (Utils.getDateFromStringDate(day.date) == Utils.getDateFromStringDate(statisticsApiRest.date)) {
              day.calories = statisticsApiRest.calories
              day.activeCalories = statisticsApiRest.calories
            }
          }
        }
      } else {
        // The first summary seeds listDays and copies calories into activeCalories for each entry.
        it.forEach { statisticsApiRest ->
          statisticsApiRest.calories = statisticsApiRest.calories
          statisticsApiRest.activeCalories = statisticsApiRest.calories
          listDays.add(statisticsApiRest)
        }
      }
      setMonthData(
        sport = "ACTIVE",
        modality = "YOGA",
      )
      displayStatisticsInfo()
    }
  }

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
