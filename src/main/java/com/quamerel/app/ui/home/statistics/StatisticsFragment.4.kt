package com.quamerel.app.ui.home.statistics

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.common.ui.isVisible
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager

/**
 * Statistics screen with one sport tab selected at a time. It also receives chart callbacks
 * through BarChartManager.ChartListener.
 */
class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener {
    private val allStatisticsAdapter = AllStatisticsAdapter()
    private var isFirstTime = true

    // true == summary of week / month
    // false == historical statistics
    private var statisticsSelected = true

    private fun setListeners() {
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

        // The "previous" arrow does the same as a right swipe, and "next" the same as a left
        // swipe.
        requireView().findViewById<AppCompatImageView>(R.id.previousWeek)?.setOnClickListener {
            onRightSwipe()
        }

        requireView().findViewById<AppCompatImageView>(R.id.nextWeek)?.setOnClickListener {
            onLeftSwipe()
        }

        requireView().findViewById<RelativeLayout>(R.id.all_layout).setOnClickListener {
            // Order matters: pending jobs are cancelled and the old observers removed before the
            // new sport's observers are attached. Observers are in place before getStatistics
            // runs, so the new result reaches only the new selection.
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeAll()
            performAllSports()
            showContentGraphic()
            resetHistoricalChart()
            // The first argument is the sport and the second the modality. "ALL" sends an empty
            // modality.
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
            getStatistics(
                "CYCLING", ""
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.boxing_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
            removeObservers()
            observeBoxingStatistics()
            displayBottomButtons()
            performClickBoxing()
            showContentGraphic()
            resetHistoricalChart()
            getStatistics(
                "BOXING", ""
            )
            // Only boxing and cardio refresh their repetition rows, each through its own container
            // id.
            displayReps(R.id.repetitions_modes)
        }

        requireView().findViewById<RelativeLayout>(R.id.running_layout).setOnClickListener {
            statisticsViewModel.cancelCoroutinesJobs()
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
            // Walking is requested under the "RUNNING" sport with the "WALKING" modality.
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
            // Strength, cardio, meditation, stretching, dance and yoga all share the "ACTIVE"
            // sport and differ only by modality.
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
            // Meditation, stretching and yoga hide the content graphic, while dance and cardio
            // keep it shown.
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
     * All three repetition views follow one rule: shown only for Bike or Basic subscriptions. If
     * the fragment has no view, nothing happens.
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


    private fun scrollToSpecificPosition(view: RelativeLayout) {
        // The measure pass runs only on the first call. Later calls reuse the positions that are
        // already laid out.
        if (isFirstTime) {
            // Measure layout
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            isFirstTime = false
        }

        // The 100 ms delay lets layout settle before the scroll. The scroll view then moves to the
        // tab's left/top offset, which brings the tapped tab into view.
        requireView().findViewById<HorizontalScrollView>(R.id.sports_scroll)?.postDelayed({
            requireView().findViewById<HorizontalScrollView>(R.id.sports_scroll)?.scrollTo(
                view.left, view.top
            )
        }, 100)
    }

    private fun displayStatisticsInfo() {
        // Tablets show both panels at once, so switching between summary and history applies only
        // on phones.
        if (!resourceUtils.isTablet()) {
            if (statisticsSelected) {
                displayMonthSummary()
            } else {
                displayHistorical()
            }
        }
    }

    private fun configureRecyclerViewForTabletOrMobile() {
        // empty_list is hidden in every branch. Phones show either the chart or the history list,
        // depending on statisticsSelected. Tablets show both.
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
     * Only the record count is stored. Duration and calories are always 0 for these entries.
     */
    private fun addNumberOfRecords(id: Int, sport: String, modality: String, numberOfRecords: Int) {
        allStatisticsAdapter.addSessionInfo(
            SessionInfo(
                id = id,
                sport = sport,
                modality = modality,
                numberOfRecords = numberOfRecords,
                totalDuration = 0,
                totalCalories = 0,
            )
        )
    }

}
