package com.quamerel.app.ui.home.statistics

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.app.feature.bike.statistics.adapter.AdapterSession
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager
import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.response.SessionHistorial
import com.quamerel.utils.Utils
import java.util.Calendar

class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener {
    private var chartCreated: Boolean = false
    /**
     * Sent as the "tab" parameter of the graph-click analytics event.
     */
    private var tabSelected: String = "ALL"
    private val historyAdapter = AdapterSession()
    private var listDays: MutableList<DaysHistorial> = mutableListOf()
    private var listDaysToSend: List<DaysHistorial> = listOf()
    private lateinit var chartManager: BarChartManager
    private var statisticsSelected = false
    /**
     * Sessions matched by date against tapped chart bars.
     */
    private var historyItems = ArrayList<SessionHistorial>()

    private fun displayHistorical() {
        (requireView().findViewById(R.id.contentLayout) as RelativeLayout?)?.apply {
            setPadding(
                0,
                0,
                0,
                Utils.fromPaddingToPx(this, 0)
            )
        }
        // Cleared so that the next onResume takes the history branch.
        statisticsSelected = false
        // Hides the chart, its days row, unit and empty label, and shows only the history list.
        requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.daysInGraphLayout)?.visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.unit).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.empty_list).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.historyRecycler)?.visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.historyIcon)
            ?.background = ContextCompat.getDrawable(requireContext(), com.common.ui.R.color.white)
        requireView().findViewById<AppCompatImageView>(R.id.statisticsIcon)
            ?.background = ContextCompat.getDrawable(requireContext(), R.color.colorPrimary)
        // The buttons row is hidden together with the chart.
        requireView().findViewById<LinearLayoutCompat>(R.id.frameButtons).visibility = View.GONE
    }

    /**
     * Hides only the chart parts; the history list and the icons are left as they are.
     */
    private fun hideGraphic() {
        requireView().findViewById<AppCompatTextView>(R.id.unit).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.daysInGraphLayout).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // With history showing, this replays the history tab's click handler, then sets the
        // history icon white and the statistics icon primary; the else branch swaps those colours.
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
        // There is no else branch, so an unlisted modality attaches no observers.
        when (statisticsViewModel.selectedModality) {
            "ALL" -> observeAll()
            "CYCLING" -> observeCyclingStatistics()
            "RUNNING" -> observeRunningStatistics()
            "WALKING" -> observeWalkingStatistics()
            "MEDITATION" -> observeMeditationStatistics()
            "STRENGTH" -> observeStrengthStatistics()
            "CARDIO_HIIT" -> observeCardioStatistics()
            "YOGA" -> observeYogaStatistics()
            "STRETCHING" -> observeStretchingStatistics()
            "DANCE" -> observeDanceStatistics()
            "BOXING" -> observeBoxingStatistics()
        }
    }

    private fun observeAll() {
        // Every per-modality observer is attached, so a visible chart can react to any modality's
        // data.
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

    private fun removeObservers() {
        statisticsViewModel.downloadedCyclingHistorical.removeObservers(LifecycleOwner { lifecycle })
        statisticsViewModel.downloadedBoxingHistorical.removeObservers(LifecycleOwner { lifecycle })
        statisticsViewModel.downloadedRunningHistorical.removeObservers(LifecycleOwner { lifecycle })
        statisticsViewModel.walkingHistorical.removeObservers(LifecycleOwner { lifecycle })
        statisticsViewModel.meditationHistorical.removeObservers(LifecycleOwner { lifecycle })
        statisticsViewModel.yogaHistorical.removeObservers(LifecycleOwner { lifecycle })
        statisticsViewModel.strengthHistorical.removeObservers(LifecycleOwner { lifecycle })
        statisticsViewModel.stretchingHistorical.removeObservers(LifecycleOwner { lifecycle })
        statisticsViewModel.cardioHistorical.removeObservers(LifecycleOwner { lifecycle })
    }

    private fun getStatistics(tab: String, modality: String) {
        // Cleared before the new requests so old days are never mixed with those of the newly
        // selected tab.
        listDays.clear()
        // CYCLING and BOXING ignore modality; RUNNING and ACTIVE pick by modality, and a modality
        // they don't list requests nothing.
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

    private fun initChart() {
        // Guards against building a second BarChartManager; updateBarChart needs chartManager to
        // be set here first, or the lateinit access throws.
        if (!chartCreated) {
            chartManager =
                BarChartManager(requireContext(),
                    requireView().findViewById<RelativeLayout>(R.id.chartContent),
                    false,
                    { clickedIndex: Int, _: Boolean ->
                        // Selects the newest history item that falls on the tapped bar's day
                        val currentDatePress = Calendar.getInstance()
                        val currentDateTraining = Calendar.getInstance()
                        // The loop index is used directly as the adapter position for setSelected
                        // and smoothScrollToPosition, so historyItems must be kept in the
                        // adapter's order.
                        for (i in historyItems.size - 1 downTo 0) {
                            currentDateTraining.time =
                                Utils.getDateFromStringDate(historyItems[i].dateTraining)
                            // clickedIndex indexes listDays, which getStatistics clears, so a tap
                            // must refer to the current list's bars.
                            currentDatePress.time = Utils.getDateFromStringDate(listDays[clickedIndex].date)
                            // Only month and day are compared, not the year, so a session on the
                            // same date in another year also matches.
                            if (currentDateTraining.get(Calendar.MONTH) == currentDatePress.get(
                                    Calendar.MONTH
                                ) &&
                                currentDateTraining.get(Calendar.DAY_OF_MONTH) == currentDatePress.get(
                                    Calendar.DAY_OF_MONTH
                                )
                            ) {
                                historyAdapter.setSelected(i)
                                requireView().findViewById<RecyclerView>(R.id.historyRecycler)
                                    .smoothScrollToPosition(i)
                                analyticsHelper.firebaseAnalytics.logEvent("stats_historic_graph_click") {
                                    param("tab", tabSelected)
                                }
                                // Stopping at the first match means one selection and one
                                // analytics event per tap.
                                break
                            }
                        }
                    },
                    this)
            chartCreated = true
        }
    }

    private fun updateBarChart(type: Int, modality: String = "") {
        // CURRENT_TYPE is a shared static value, so it is set before setData and is also passed on
        // explicitly.
        DaysHistorial.CURRENT_TYPE = type
        // Whole-number truncation decides emptiness: day distances 0.4 and 0.3 sum as 0 + 0 = 0,
        // so both are zeroed and the chart shows nothing for them.
        if (listDaysToSend.sumBy { historial -> historial.distance.toInt() } == 0)
            // map is used only for its side effect; it mutates the shared DaysHistorial objects in
            // place and its result is discarded.
            listDaysToSend.map { it.distance = 0f }
        if (listDaysToSend.sumBy { historial -> historial.cyclingDistance.toInt() } == 0)
            listDaysToSend.map { it.cyclingDistance = 0f }
        if (listDaysToSend.sumBy { historial -> historial.runningDistance.toInt() } == 0)
            listDaysToSend.map { it.runningDistance = 0f }
        chartManager.setData(
            listDaysToSend,
            DaysHistorial.CURRENT_TYPE,
            statisticsViewModel.selectedModality,
            modality
        )
    }
}
