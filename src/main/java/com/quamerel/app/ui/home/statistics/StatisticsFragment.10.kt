package com.quamerel.app.ui.home.statistics

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager

// This file shows part 10 of the StatisticsFragment class. This part holds the click handlers
// that recolor the modality labels, show the matching bottom indicator and value list, and
// select a modality. It uses the following member declared in another part of the class:
//   private fun getStatisticsViewModel(): StatisticsViewModel
class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener {
    /**
     * Highlights the stretching label, shows its indicator and the shared multisport value list,
     * then selects the modality. requireView() throws IllegalStateException when the fragment has
     * no view, so this may only run between onCreateView and onDestroyView.
     */
    private fun performClickStretching() {
        // The selected label takes the accent color and every other label is reset to white. This
        // keeps exactly one label highlighted, whichever handler ran before. Adding a modality
        // means adding its label here and in every other handler.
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

        // Indicators are set INVISIBLE rather than GONE so they keep their space and the label row
        // does not shift when the selection moves.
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

        // The value lists use GONE, so hidden lists take no space and only one list is laid out at
        // a time.
        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.activeValues).visibility = View.GONE
        // Stretching and meditation both show multisportValues, so the same list serves both
        // modalities.
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE

        // The modality key is a plain string literal, so a misspelling is not caught at compile
        // time. It must match the spelling used wherever the view model reads the selection.
        getStatisticsViewModel().setSelectedModality("STRETCHING")
    }

    /**
     * Same steps as performClickStretching with meditation highlighted. It also shows
     * multisportValues, and every label, indicator and list must be set here too so the previous
     * selection is fully cleared.
     */
    private fun performClickMeditation() {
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

        // Only the meditation indicator is shown. The rest stay in the layout but are hidden.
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
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE

        // Plain string key like "STRETCHING"; it is selected only after all views reflect
        // meditation.
        getStatisticsViewModel().setSelectedModality("MEDITATION")
    }
}
