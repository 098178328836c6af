package com.quamerel.app.ui.home.statistics

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager

/**
 * Drives the statistics tabs: each tab click restyles the tab labels, moves the bottom indicator
 * and swaps the visible value panel before passing the chosen modality to the statistics view
 * model.
 */
class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener {

    /**
     * Starts false and is set to true by each tab-click method.
     */
    private var sportChanged: Boolean = false
    /**
     * Nullable until assigned; passing null to a label's typeface falls back to the default
     * typeface.
     */
    private var boldTypeface: Typeface? = null
    private var regularTypeface: Typeface? = null

    // Highlights the running tab and shows the running value panel.
    private fun performClickRunning() {

        // The power button doubles as the running tab's default metric, so it gets the selected
        // button appearance.
        val runButton = requireView().findViewById<AppCompatButton>(R.id.powerButton)
        // setButtonsAppearance runs before the power button is made visible below; both happen in
        // the same call, so no frame shows the old appearance.
        setButtonsAppearance(runButton)

        // Only these five labels get a typeface; the others only get a color. A null typeface (not
        // yet loaded) makes the label fall back to its default typeface.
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

        // The accent color marks the selected label; every other label is reset to white below so
        // only one label is highlighted at a time.
        val runningStatistics1 = requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
        runningStatistics1.setTextColor(
            ContextCompat.getColor(
                runningStatistics1.context,
                com.lorvitix.bikeclass.R.color.accent
            )
        )

        // Colors are resolved through each view's own context, so they follow that view's theme.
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

        // Set on every call, including a repeat tap on the tab that is already selected.
        sportChanged = true

        // Bottom indicators use INVISIBLE, not GONE, so they keep their layout space and the tab
        // row does not shift when the selection moves.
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

        // All four metric buttons are forced visible in case another tab hid them.
        val distanceButton = requireView().findViewById<AppCompatButton>(R.id.distanceButton)
        distanceButton.visibility = View.VISIBLE

        val energyButton = requireView().findViewById<AppCompatButton>(R.id.energyButton)
        energyButton.visibility = View.VISIBLE

        val powerButton = requireView().findViewById<AppCompatButton>(R.id.powerButton)
        powerButton.visibility = View.VISIBLE

        val caloriesButton = requireView().findViewById<AppCompatButton>(R.id.caloriesButton)
        caloriesButton.visibility = View.VISIBLE

        // Value panels use GONE so only the visible panel takes space in the layout.
        val allValues = requireView().findViewById<RecyclerView>(R.id.allValues)
        allValues.visibility = View.GONE
        // This looks up R.id.runningValues despite the local name, so running shows the running
        // panel and hides the cyclingValues panel on the next lookup.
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

        // Runs last, after every view in this method has been updated. The key is a fixed
        // uppercase literal, so the view model gets the same string on every call.
        getStatisticsViewModel().setSelectedModality("RUNNING")
    }

    // Highlights the walking tab; walking uses the running value panel.
    private fun performClickWalking() {

        // Unlike the running tab, this method neither calls setButtonsAppearance nor touches the
        // distance, energy, power and calories buttons, so they keep whatever state the previous
        // tab left.
        val allStatistics = requireView().findViewById<AppCompatTextView>(R.id.all_statistics)
        allStatistics.typeface = regularTypeface
        val cyclingStatistics = requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics)
        cyclingStatistics.typeface = regularTypeface
        val runningStatistics = requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
        runningStatistics.typeface = regularTypeface
        val walkingStatistics = requireView().findViewById<AppCompatTextView>(R.id.walking_statistics)
        walkingStatistics.typeface = boldTypeface
        val boxingStatistics = requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics)
        boxingStatistics.typeface = regularTypeface

        // Walking is highlighted with the same accent color the running tab uses for its own
        // label.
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

        // Set on every call, including a repeat tap on the tab that is already selected.
        sportChanged = true

        // Exactly one bottom indicator is visible after this block, the walking one.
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
        // Walking reuses R.id.runningValues, matching the running tab; the local names are swapped
        // against the ids they look up.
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

        // Runs last, after every view in this method has been updated, with the fixed uppercase
        // key for walking.
        getStatisticsViewModel().setSelectedModality("WALKING")
    }
}
