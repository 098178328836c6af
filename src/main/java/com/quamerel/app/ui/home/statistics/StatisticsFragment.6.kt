package com.quamerel.app.ui.home.statistics

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager

class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener {

    /**
     * Set to true whenever a sport tab is switched.
     */
    private var sportChanged = false
    private lateinit var tabSelected: String

    /**
     * Both typefaces are lateinit and must be loaded before any tab switch, because the tab
     * handlers read them directly to restyle the labels.
     */
    private lateinit var boldTypeface: Typeface
    private lateinit var regularTypeface: Typeface

    // Switches the statistics screen to the cycling tab: text styles and colours, bottom bars,
    // value lists, selected modality and the tab event.
    private fun performClickCycling() {

    val button = requireView().findViewById<AppCompatButton>(R.id.powerButton)
    // The power button is the one handed to setButtonsAppearance whenever the cycling tab is
    // opened.
    setButtonsAppearance(button)

    // Only the cycling label gets the bold face and the other tabs revert to regular.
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

            // The cycling label is the only one given the accent colour and all others are set to
            // white, so exactly one tab stands out.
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

        // Bottom indicators use INVISIBLE rather than GONE, so they keep their space and the tab
        // row does not shift as the selected tab moves.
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

            // Cycling shows all four metric buttons: distance, energy, power and calories.
            findViewById<AppCompatButton>(R.id.distanceButton).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.energyButton).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.powerButton).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.caloriesButton).visibility = View.VISIBLE

            // Value lists use GONE so they give up their layout space, which leaves the cycling
            // list as the only one in that area.
            findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
            findViewById<View>(R.id.runningValues).visibility = View.GONE
            findViewById<View>(R.id.cyclingValues).visibility = View.VISIBLE
            findViewById<View>(R.id.activeValues).visibility = View.GONE
            findViewById<View>(R.id.multisportValues).visibility = View.GONE
            findViewById<View>(R.id.boxingValues).visibility = View.GONE
        }
        // The modality is set after the views are switched, so whatever reacts to it finds the
        // cycling list already visible.
        getStatisticsViewModel().setSelectedModality("CYCLING")
        // tabSelected is lateinit and is not assigned here, so it must already hold a value before
        // this method runs; otherwise reading it throws UninitializedPropertyAccessException. The
        // logged tab is whatever that field holds at this point, not a cycling constant.
        getAnalyticsHelper().firebaseAnalytics.logEvent("stats_historic_tab") {
            param("tab", tabSelected)
        }

    }

}
