package com.quamerel.app.ui.home.statistics

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager

// This file shows part 9 of 14 of the StatisticsFragment class. This part holds the click handlers
// for the yoga and dance modalities, which recolor the modality labels, show the matching bottom
// indicator and value lists, and set the selected modality on the view model.
// Members used here that are declared in other parts:
//   private fun setButtonsAppearance(button: AppCompatButton)
//   private fun getStatisticsViewModel(): StatisticsViewModel
class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener {

    /**
     * Switches the screen to yoga. It must only run while the fragment's view exists, because
     * requireView throws IllegalStateException otherwise.
     */
    private fun performClickYoga() {
        // Cancels jobs already running on the view model before any view is changed or the new
        // modality is set.
        getStatisticsViewModel().cancelCoroutinesJobs()
        val button = requireView().findViewById<AppCompatButton>(R.id.caloriesButton)
        // Every modality switch hands the calories button to setButtonsAppearance, whatever button
        // was active before.
        setButtonsAppearance(button)
        // Exactly one modality label gets the accent color and the other ten are reset to white. A
        // new modality label has to be added to every click handler, or it keeps a stale color.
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
        // Indicators use INVISIBLE rather than GONE, so each one keeps its space and the label row
        // does not shift when the selection moves.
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
        // Value panels use GONE, so only the shown panel takes up layout space. Exactly one panel
        // ends up visible.
        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.activeValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE
        // Yoga shows the multisport panel, not a yoga-specific one.
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.VISIBLE
        // Set last, after the labels, indicators and panels are in their new state.
        getStatisticsViewModel().setSelectedModality("YOGA")
    }

    /**
     * Switches the screen to dance. Unlike performClickYoga, it does not call cancelCoroutinesJobs
     * before changing state. Like every handler, it needs the fragment's view to exist.
     */
    private fun performClickDance() {
        val button = requireView().findViewById<AppCompatButton>(R.id.caloriesButton)
        setButtonsAppearance(button)
        // Dance becomes the only accent label. The other ten, yoga included, are reset to white so
        // the label left by a previous selection is cleared.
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
        // Only the dance indicator is visible. The others stay INVISIBLE to keep the row layout
        // fixed.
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
        // Dance shows the active panel. Every other panel is GONE.
        requireView().findViewById<View>(R.id.activeValues).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE
        // Set last, once the views already reflect dance.
        getStatisticsViewModel().setSelectedModality("DANCE")
    }

}
