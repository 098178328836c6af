/*
 * Displays one training session as either a heart-rate line chart or a heart-rate-zone bar chart,
 * switched by two buttons, along with the session date and a close button. onViewCreated reads the
 * origin, training id and optional date from the arguments. It builds the line chart manager at
 * once and leaves the bar chart manager until the first zone tap. Both charts draw from shared
 * lists: heartRateList holds pulse samples, and zones holds the five time totals that
 * generateZones derives from them. Closing navigates back according to the origin.
 */
package com.quamerel.app.ui.home.statistics.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.quamerel.com.quamerel.R
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.bike.statistics.viewmodel.StatisticsViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager
import com.quamerel.app.utils.LinealChartManager
import com.quamerel.entities.IDataChart
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_statistics_detail.*
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class StatisticsDetailFragment : BaseFragment(R.layout.fragment_statistics_detail) {

    private val statisticsViewModel: StatisticsViewModel by inject(named("factoryStatistics"))

    /**
     * Guards the lateinit barManager so it is built only once, on the first tap of the zones
     * button; reading barManager before that tap would throw.
     */
    private var barManagerCreated = false
    private lateinit var linealManager: LinealChartManager
    private lateinit var barManager: BarChartManager

    /**
     * Pulse samples, each with its value in y and its time in infoXlong; generateZones subtracts
     * consecutive infoXlong values, so the order of this list decides the time each zone receives.
     */
    private val heartRateList = ArrayList<IDataChart>()
    /**
     * generateZones appends five Item entries here, zone zero through zone four in that order;
     * each call appends five more without clearing.
     */
    private val zones = ArrayList<IDataChart>()

    private var sessionDate : Date? = null

    private var origin: String = ""

    private var trainingID: String = ""

    /**
     * The ORIGIN_* values are compared against the origin argument in onBackPressed to choose the
     * back navigation.
     */
    companion object {
        const val ARG_TRAINING_ID = "argument.training.id"
        const val ARG_AFTER_SESSION = "argument.after.session"
        const val ORIGIN_SESSION = "origin.session.session"
        const val ORIGIN_FREE = "origin.free.session"
        const val ORIGIN_STATISTICS = "origin.statistics.general"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).showBottomBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).hideActionBar()
        linealManager = LinealChartManager(requireContext(), chartContent)

        // Argument keys come from string resources, not the companion constants; with no arguments
        // the safe call yields null and the cast to String throws.
        origin = arguments?.getString(getString(R.string.origin), "") as String

        trainingID = arguments?.getString(getString(R.string.training_id), "") as String

        // Optional; when absent the date label shows today's date instead.
        sessionDate = arguments?.getSerializable(getString(R.string.nav_session_date)) as Date?

        btHeartRate.isSelected = true


        // Each button hides the other chart's view and marks only itself selected, so one chart
        // and one button are active at a time.
        btHeartRate.setOnClickListener {
            chartContentBars.isVisible = false
            chartContent.isVisible = true
            linealManager.setData(heartRateList)
            btHeartRate.isSelected = true
            btHeartRateZones.isSelected = false
        }

        btHeartRateZones.setOnClickListener {
            if (!barManagerCreated) {
                barManagerCreated = true
                //Bars
                barManager = BarChartManager(requireContext(), chartContentBars, true, { i: Int, b: Boolean -> }, null)
            }
            chartContent.isVisible = false
            chartContentBars.isVisible = true
            barManager.setData(zones, 4)

            btHeartRate.isSelected = false
            btHeartRateZones.isSelected = true
        }

        btClose.setOnClickListener {
            onBackPressed()
        }

        // Both branches format with the same shared date pattern in the device locale; only the
        // source date differs.
        if (sessionDate == null) {
            val sdf = SimpleDateFormat(getString(com.common.ui.R.string.common_date_format), Locale.getDefault())

            dateText.text = sdf.format(Calendar.getInstance().time)
        } else {
            val sdf = SimpleDateFormat(getString(com.common.ui.R.string.common_date_format), Locale.getDefault())

            dateText.text = sdf.format(sessionDate)
        }
    }

    private fun generateZones() {
        // With no samples no zones are added, so the zones chart receives an empty list.
        if (heartRateList.isEmpty()) return

        // A zero first reading is treated as a missing pulse, and the second sample becomes the
        // starting point.
        var previousItem: IDataChart = heartRateList.first()
        if (previousItem.y == 0.0f && heartRateList.size > 1) {
            previousItem = heartRateList[1]
        }
        var timeZoneZero = 0.0f
        var timeZoneOne = 0.0f
        var timeZoneTwo = 0.0f
        var timeZoneThree = 0.0f
        var timeZoneFour = 0.0f

        for (i in 1 until heartRateList.size) {
            // A zero reading is replaced by the previous sample, so that step adds zero time and
            // the gap is counted from the next non-zero reading instead.
            val currentItem: IDataChart = heartRateList[i].let {
                if (it.y == 0.0f) previousItem
                else it
            }
            // Each step credits the time between two samples to the zone of their mean pulse; e.g.
            // 130 at 1000 and 150 at 6000 add 5000 to zone one, since the mean 140 is at least 124
            // and below 144.
            val time = currentItem.infoXlong - previousItem.infoXlong
            val pulses = (currentItem.y + previousItem.y) / 2

            // Bounds include their lower value: a mean of exactly 124 falls in zone one, and 186
            // or above falls in zone four.
            when {
                pulses < 124 -> timeZoneZero += time.toInt()
                pulses < 144 -> timeZoneOne += time.toInt()
                pulses < 165 -> timeZoneTwo += time.toInt()
                pulses < 186 -> timeZoneThree += time.toInt()
                else -> timeZoneFour += time.toInt()
            }

            previousItem = currentItem
        }

        zones.add(
            Item(
                timeZoneZero,
                getString(com.common.ui.R.string.common_hr_zone_zero)
            )
        )
        zones.add(
            Item(
                timeZoneOne,
                getString(com.common.ui.R.string.common_hr_zone_one)
            )
        )
        zones.add(
            Item(
                timeZoneTwo,
                getString(com.common.ui.R.string.common_hr_zone_two)
            )
        )
        zones.add(
            Item(
                timeZoneThree,
                getString(com.common.ui.R.string.common_hr_zone_three)
            )
        )
        zones.add(
            Item(
                timeZoneFour,
                getString(com.common.ui.R.string.common_hr_zone_four)
            )
        )
    }

    /**
     * Session and free origins return to the home screen and keep it on the stack; statistics pops
     * only this screen; any other origin navigates nowhere, yet the press is still reported as
     * handled.
     */
    override fun onBackPressed(): Boolean {
        when (origin) {
            ORIGIN_SESSION, ORIGIN_FREE -> {
                navController.popBackStack(R.id.homeFragment, false)
            }
            ORIGIN_STATISTICS -> {
                navController.popBackStack()
            }
        }
        return true
    }

    /**
     * Minimal chart point: the first constructor makes a timed sample for the line chart, and the
     * second makes a labelled value for the bar chart, with its label exposed through day.
     */
    inner class Item: IDataChart {
        var itemInfoXLong = 0L
        private var itemInfoX = ""
        private var itemY = 0.0f
        var itemYRunning = 0.0f
        var itemYCycling = 0.0f

        constructor(y: Float, infoXLong: Long) {
            this.itemY = y
            this.itemInfoXLong = infoXLong
        }

        constructor(y: Float, infoX: String, sport: String? = null) {
            this.itemY = y
            this.itemInfoX = infoX
        }

        /**
         * Always empty, since Item carries no month.
         */
        override val month: String get() {
            return ""
        }

        override val y: Float get() {
            return itemY
        }

        override val day: String get() {
            return itemInfoX
        }

        override val infoXlong: Long get() {
            return itemInfoXLong
        }

    }
}
