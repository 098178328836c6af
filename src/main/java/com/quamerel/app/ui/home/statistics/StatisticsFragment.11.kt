package com.quamerel.app.ui.home.statistics

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager
import com.quamerel.utils.Utils

/**
 * Statistics screen with one tab per modality. Picking a tab recolours the tab labels, moves the
 * underline, swaps the value panel and stores the modality string in statisticsViewModel.
 * displayMonthSummary later reads that string back.
 */
class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener {

    /**
     * Set to true when the month summary (chart) view is shown.
     */
    private var statisticsSelected: Boolean = false

    /**
     * Selects the cardio tab. Its label turns accent and every other label turns white, only the
     * cardio underline stays visible, and activeValues becomes the only value panel. The modality
     * is stored last, after the views are updated.
     */
    private fun performClickCardio() {

        // Each modality switch passes the calories button to setButtonsAppearance.
        setButtonsAppearance(requireView().findViewById(R.id.caloriesButton))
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
        // Underlines are set INVISIBLE rather than GONE, so each tab keeps its layout space and
        // the tab row does not shift when the selection moves.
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

        // The value panels use GONE so only one panel takes up space; cardio and strength both
        // show activeValues.
        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.activeValues).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE


        // This string must match a branch of the when in displayMonthSummary; "CARDIO_HIIT" hides
        // the bottom buttons there but keeps the graph.
        statisticsViewModel.setSelectedModality("CARDIO_HIIT")
    }

    /**
     * Selects the strength tab in the same way as performClickCardio: strength gets the accent
     * label and the visible underline, and activeValues is shown.
     */
    private fun performClickStrength() {

        // As with cardio, the calories button is passed to setButtonsAppearance on this switch.
        setButtonsAppearance(requireView().findViewById(R.id.caloriesButton))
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
        requireView().findViewById<View>(R.id.activeValues).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE
        // "STRENGTH" must match its branch in displayMonthSummary, which hides the bottom buttons
        // but keeps the graph.
        statisticsViewModel.setSelectedModality("STRENGTH")
    }

    /**
     * Switches from the history list to the chart view. The bottom buttons and graph are then set
     * from the modality stored by the last tab click.
     */
    private fun displayMonthSummary() {
        // Only the bottom padding is non-zero: 20, converted by Utils.fromPaddingToPx against
        // contentLayout. The other three sides are reset to 0.
        requireView().findViewById<RelativeLayout>(R.id.contentLayout)
            ?.setPadding(0, 0, 0, Utils.fromPaddingToPx(requireView().findViewById<RelativeLayout>(R.id.contentLayout), 20))
        // Marks the chart view as the active one before its views are shown.
        statisticsSelected = true
        requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.unit).visibility = View.VISIBLE
        // The history list and the days row under the graph swap places: the list is removed from
        // layout and the days row is shown.
        requireView().findViewById<RecyclerView>(R.id.historyRecycler)?.visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.daysInGraphLayout)?.visibility =
            View.VISIBLE
        // The icon backgrounds are swapped: the history icon gets colorPrimary and the statistics
        // icon gets white.
        requireView().findViewById<AppCompatImageView>(R.id.historyIcon)?.background =
                ContextCompat.getDrawable(requireContext(), R.color.colorPrimary)
        requireView().findViewById<AppCompatImageView>(R.id.statisticsIcon)?.background =
                ContextCompat.getDrawable(requireContext(), com.common.ui.R.color.white)
        // Bottom buttons and graph depend on the selected modality
        when (statisticsViewModel.selectedModality) {
                    "CARDIO_HIIT" -> {
                        hideBottomButtons()
                    }
                    "BOXING" -> {
                        // Boxing is the only modality that gets the calories-and-energy variant of
                        // the bottom buttons.
                        displayBottomButtonsCaloriesAndEnergy()
                    }
                    "DANCE" -> {
                        hideBottomButtons()
                    }
                    "STRETCHING" -> {
                        // Stretching, meditation and yoga also hide the graph. This runs after
                        // chartContent is made visible above, so whatever hideGraphic hides stays
                        // hidden for these modalities.
                        hideBottomButtons()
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
                        // Running, cycling, walking and any modality not listed here, including an
                        // unmatched or unset value, get the full bottom buttons.
                        displayBottomButtons()
                    }
                }
    }

}
