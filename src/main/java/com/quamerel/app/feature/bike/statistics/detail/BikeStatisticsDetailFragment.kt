/*
 * Displays one recorded bike session: class details, session totals, and a chart that switches
 * between per-sample power, heart rate, resistance and cadence lines and a bar chart of time in
 * heart-rate zones. onViewCreated reads the navigation arguments, requests the session by training
 * ID, creates the line chart manager and wires the tab buttons. onActivityCreated then observes
 * the downloaded detail, fills the text views, rebuilds the four sample lists in numeric key
 * order, shows power and derives the zone totals. The lists and zones are fields shared by the
 * observer and the click listeners, so each tab tap draws whatever the latest download produced.
 */
package com.quamerel.app.feature.bike.statistics.detail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.BikeFragmentStatisticsDetailBinding
import com.bumptech.glide.Glide
import com.common.network.loadValidUrl
import com.common.ui.ImageViewCircle
import com.common.ui.takeScreenShootAndShare
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.bike.statistics.viewmodel.StatisticsViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager
import com.quamerel.app.utils.LinealChartManager
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.entities.IDataChart
import com.quamerel.storage.SportManager
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe
import com.quamerel.utils.extensions.viewBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BikeStatisticsDetailFragment :
        BaseFragment(R.layout.bike_fragment_statistics_detail) {

    /**
     * Injected under the "factoryStatistics" qualifier; its downloadedBikeSessionDetail feeds
     * every list and label below.
     */
    private val statisticsViewModel: StatisticsViewModel by inject(named("factoryStatistics"))

    /**
     * Used only by generateZones, to turn an average bpm into a percentage for zone bucketing.
     */
    private val heartRateManager: HeartRateManager by inject()

    private val bikeFragmentStatisticsDetailBinding by viewBinding(BikeFragmentStatisticsDetailBinding::bind)

    /**
     * Created in onViewCreated, which runs before onActivityCreated, so the observer can call
     * setData on it safely.
     */
    private lateinit var linealManager: LinealChartManager
    /**
     * Built lazily on the first tap of the zones tab; barManagerCreated records whether that has
     * happened for the current view.
     */
    private lateinit var barManager: BarChartManager

    /**
     * Each sample list holds one point per session sample, with the sample key as x and the metric
     * as y, in ascending key order.
     */
    private val heartRateList = ArrayList<IDataChart>()
    private val powerList = ArrayList<IDataChart>()
    private val resistanceList = ArrayList<IDataChart>()
    private val cadenceList = ArrayList<IDataChart>()
    /**
     * Holds exactly six labelled items after generateZones runs, one per zone from zero to five,
     * with y as the summed key span spent in that zone.
     */
    private val zones: ArrayList<IDataChart> = arrayListOf()

    /**
     * Compared with "StatisticsFragment" in onBackPressed to choose between returning and
     * navigating home.
     */
    private var origin: String = ""
    private var trainingID: String = ""
    /**
     * Set to one of the companion constants by setButtonsApparence each time a tab is chosen.
     */
    private var tabSelected: String = ""

    /**
     * Read from the arguments in onViewCreated; when null, the header shows the current date
     * instead.
     */
    private var sessionDate: Date? = null

    /**
     * These strings are the "tab" parameter for analytics and the values stored in tabSelected.
     */
    companion object {
        const val HEART_RATE = "Heart Rate"
        const val POWER = "Power"
        const val RESISTANCE = "Resistance"
        const val CADENCE = "Cadence"
        const val HEART_RATE_ZONES = "Heart Rate Zones"
    }

    /**
     * Depends on onViewCreated having already set sessionDate and linealManager.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).showBottomNavigationBar()
        (activity as MainActivity).hideActionBar()
        super.observeBaseEvents(statisticsViewModel)
        // Every emission starts by clearing all five lists, so a repeated delivery replaces the
        // data instead of appending duplicate points.
        observe(statisticsViewModel.downloadedBikeSessionDetail) { bikeSessionDetailDownloaded ->
            val bikeDetailSession = bikeSessionDetailDownloaded.bikeDetailSession
            val bikeInfoUserSession = bikeSessionDetailDownloaded.bikeInfoUserSession
            heartRateList.clear()
            powerList.clear()
            resistanceList.clear()
            cadenceList.clear()
            zones.clear()
            // Class details
            bikeFragmentStatisticsDetailBinding.apply {
                lessonTitle.text = bikeDetailSession.title
                time.text = "${bikeDetailSession.length} ${getString(R.string.common_minutes_short_text)}"
                // The photo view is found by id on the root view, and the same lookup serves as
                // both the Glide lifecycle target and the image target.
                Glide.with(requireView().findViewById<ImageViewCircle>(R.id.photo))
                        .load(bikeDetailSession.trainerPhoto.loadValidUrl())
                        .into(requireView().findViewById<ImageViewCircle>(R.id.photo))
                val difficultyArray = resources.getStringArray(R.array.difficulty_values)
                // difficulty is used as an index into difficulty_values, so it must lie within the
                // array bounds; for example 2 selects the third label.
                difficulty.text = "${getString(R.string.common_difficulty_text)}: ${difficultyArray[bikeDetailSession.difficulty.toInt()]}"
                view?.apply {
                    val values = findViewById<LinearLayoutCompat>(R.id.values)

                    // When bikeInfoUserSession is null, the template-based labels show the literal
                    // text "null", the let-based ones get null text, and no chart points are
                    // added.
                    values?.let { linearLayoutCompat ->
                        linearLayoutCompat.findViewById<AppCompatTextView>(R.id.energy_value)?.text =
                                "${bikeInfoUserSession?.totalEnergy}"

                        linearLayoutCompat.findViewById<AppCompatTextView>(R.id.calories_value)?.text =
                                "${bikeInfoUserSession?.totalCalories}"

                        // Distance, speed and heart rate are widened to Double and passed to
                        // Utils.displayAsOneDecimal; cadence, power and resistance below are
                        // truncated with toInt instead, so 87.9 becomes 87.
                        linearLayoutCompat.findViewById<AppCompatTextView>(R.id.distance_value)?.text =
                                bikeInfoUserSession?.let { detailInfoUser -> Utils.displayAsOneDecimal(detailInfoUser.totalDistance.toDouble()) }

                        linearLayoutCompat.findViewById<AppCompatTextView>(R.id.speed_value)?.text =
                                bikeInfoUserSession?.let { detailInfoUser -> Utils.displayAsOneDecimal(detailInfoUser.averageSpeed.toDouble()) }

                        linearLayoutCompat.findViewById<AppCompatTextView>(R.id.heart_rate_value)?.text =
                                bikeInfoUserSession?.let { detailInfoUser -> Utils.displayAsOneDecimal(detailInfoUser.averageHeartRate.toDouble()) }

                        linearLayoutCompat.findViewById<AppCompatTextView>(R.id.cadence_value)?.text =
                                "${bikeInfoUserSession?.averageCadence?.toInt()}"

                        linearLayoutCompat.findViewById<AppCompatTextView>(R.id.power_value)?.text =
                                "${bikeInfoUserSession?.averagePower?.toInt()}"

                        linearLayoutCompat.findViewById<AppCompatTextView>(R.id.resistance_value)?.text =
                                "${bikeInfoUserSession?.averageResistance?.toInt()}"

                        // Samples are keyed by numeric strings; sort them numerically
                        bikeInfoUserSession?.values?.toSortedMap { m1, m2 ->
                            m1.toInt() - m2.toInt()
                        }?.onEach { bpm ->
                            heartRateList.add(Item(bpm.value.heartRate, bpm.key.toLong()))
                            // Every key adds one entry to all four series, so they stay the same
                            // length and index i in each refers to the same sample.
                            powerList.add(Item(bpm.value.power, bpm.key.toLong()))
                            resistanceList.add(Item(bpm.value.resistance, bpm.key.toLong()))
                            cadenceList.add(Item(bpm.value.cadence, bpm.key.toLong()))
                        }
                    }
                }
            }
            // Power is the default tab, matching setButtonsApparence(btPower) in onViewCreated, so
            // the line chart is refilled with power after every download.
            linealManager.setData(powerList)
            // Must run after the loop above, because it reads the freshly filled heartRateList;
            // zones was cleared at the start, so this rebuilds rather than appends.
            generateZones()
        }

        // Set once, outside the observer, because the date comes from the arguments and not from
        // the downloaded session.
        bikeFragmentStatisticsDetailBinding.dateText.text = if (sessionDate != null){
            SimpleDateFormat(getString(R.string.common_date_format), Locale.getDefault()).format(sessionDate!!)
        }else{
            SimpleDateFormat(getString(R.string.common_date_format), Locale.getDefault()).format(Calendar.getInstance().time)
        }
        analyticsHelper.logEvent("stats_class_open", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsHelper.logEvent("statistics_open", null)
        // With no arguments the safe call yields null and the !! throws; with arguments but no
        // key, the "" default is used.
        origin = arguments?.getString(getString(R.string.origin), "")!!
        trainingID = arguments?.getString(getString(R.string.training_id), "")!!
        // A missing or non-Date value leaves sessionDate null, which makes the header show today's
        // date.
        sessionDate = arguments?.getSerializable(getString(R.string.nav_session_date)) as Date?
        statisticsViewModel.getTrainingDetailsCycling(trainingID)
        // Must exist before the observer in onActivityCreated fires, since that observer calls
        // setData on it.
        linealManager = LinealChartManager(requireContext(), requireView().findViewById(R.id.chartContent))
        // Reset for every new view, so the first zones tap builds a fresh bar manager against this
        // view's chartContentBars.
        barManagerCreated = false


        bikeFragmentStatisticsDetailBinding.apply {

            btClose.setOnClickListener {
                analyticsHelper.logEvent("stats_class_close", null)
                onBackPressed()
            }
            // Marks power as the initial tab before any data arrives, in line with the power
            // series that the observer loads.
            setButtonsApparence(btPower)
            btHeartRate?.setOnClickListener {
                analyticsHelper.firebaseAnalytics.logEvent("stats_class_tab") {
                    param("tab", HEART_RATE)
                }
                setButtonsApparence(btHeartRate)
                // Only the data changes here; setButtonsApparence has already shown the line
                // container and hidden the bars.
                linealManager.setData(heartRateList)
            }
            btHeartRateZones?.setOnClickListener {
                analyticsHelper.firebaseAnalytics.logEvent("stats_class_tab") {
                    param("tab", HEART_RATE_ZONES)
                }
                setButtonsApparence(btHeartRateZones)
                // The bar chart is built only on the first visit to the zones tab for each view. The flag guards
                // the lateinit barManager, which is never read before this point.
                if (!barManagerCreated) {
                    barManagerCreated = true
                    barManager = BarChartManager(requireContext(), requireView().findViewById(R.id.chartContentBars), true, { _, _ -> }, null)
                }
                // Zones are recomputed only when data is downloaded; each tap sends the same
                // current six items to the bar chart.
                barManager.setData(zones, 4)
            }
            btPower?.setOnClickListener {
                analyticsHelper.firebaseAnalytics.logEvent("stats_class_tab") {
                    param("tab", POWER)
                }
                setButtonsApparence(btPower)
                chartContentBars.visibility = View.GONE
                chartContent.visibility = View.VISIBLE
                // Switching back to power redraws from powerList, which the observer filled,
                // without a new request.
                linealManager.setData(powerList)
            }
            btResistance?.setOnClickListener {
                analyticsHelper.firebaseAnalytics.logEvent("stats_class_tab") {
                    param("tab", RESISTANCE)
                }
                setButtonsApparence(btResistance)
                linealManager.setData(resistanceList)
            }
            btCadence?.setOnClickListener {
                analyticsHelper.firebaseAnalytics.logEvent("stats_class_tab") {
                    param("tab", CADENCE)
                }
                setButtonsApparence(btCadence)
                linealManager.setData(cadenceList)
            }
            shareScreen?.setOnClickListener {
                // Captures rootContainer, the whole detail layout, for sharing.
                rootContainer.takeScreenShootAndShare()
            }
        }
    }

    /**
     * Walks consecutive heart-rate samples and adds each gap between sample keys to the zone of
     * the pair's average bpm, using percentages from heartRateManager and
     * sessionManager.profileAge. Zero readings are replaced by the previous sample, so they add a
     * zero-length span and leave lastTime unchanged. Example with keys 0, 5, 10 and bpm 0, 120,
     * 130: the leading zero makes lastTime the (5, 120) sample; index 1 adds 0, index 2 adds 5 to
     * the zone for the average 125. An empty list returns without adding zones.
     */
    private fun generateZones() {
        if (heartRateList.isEmpty()) return
        var lastTime = heartRateList.first()
        // A leading zero reading is skipped by starting from the second sample, which index 1 of
        // the loop then pairs with itself for a span of zero.
        if (lastTime.y == 0.0f && heartRateList.size > 1) {
            lastTime = heartRateList[1]
        }
        var zone0 = 0f
        var zone1 = 0f
        var zone2 = 0f
        var zone3 = 0f
        var zone4 = 0f
        var zone5 = 0f
        // With a single sample the loop does not run, so all six zones are added with zero time.
        for (index in 1 until heartRateList.size) {
            var time = heartRateList[index]
            if (time.y == 0.0f) {
                time = lastTime
            }
            // Spans are in the same units as the sample keys and are truncated to Int before being
            // summed.
            val diff = time.infoXlong - lastTime.infoXlong
            val average = (time.y + lastTime.y) / 2
            lastTime = time
            val percentBpm = heartRateManager.calculatePercentatgeBMP(sessionManager.profileAge, average)
            // The first threshold that matches wins: for example 65 percent falls into zone2, and
            // 90 or more goes to zone5.
            when {
                percentBpm < 50 -> zone0+=diff.toInt()
                percentBpm < 60 -> zone1+=diff.toInt()
                percentBpm < 70 -> zone2+=diff.toInt()
                percentBpm < 80 -> zone3+=diff.toInt()
                percentBpm < 90 -> zone4+=diff.toInt()
                else -> zone5+=diff.toInt()
            }
        }
        // The order zero to five fixes the order in which the bar chart receives the zones.
        zones.add(Item(zone0, getString(R.string.common_hr_zone_zero)))
        zones.add(Item(zone1, getString(R.string.common_hr_zone_one)))
        zones.add(Item(zone2, getString(R.string.common_hr_zone_two)))
        zones.add(Item(zone3, getString(R.string.common_hr_zone_three)))
        zones.add(Item(zone4, getString(R.string.common_hr_zone_four)))
        zones.add(Item(zone5, getString(R.string.common_hr_zone_five)))
    }

    /**
     * Only a "StatisticsFragment" origin defers to the base back handling; any other origin,
     * including the "" default, navigates home and reports false.
     */
    override fun onBackPressed(): Boolean {
        return if (origin == "StatisticsFragment") {
            super.onBackPressed()
        } else {
            navigator.goToExclusive(BikeStatisticsDetailFragmentDirections.navToHome())
            false
        }
    }

    /**
     * Guards the lateinit barManager, so it is never read before the zones tab has created it for
     * this view.
     */
    private var barManagerCreated: Boolean = false

    /**
     * For the given tab button this marks it selected with white text, sets the four other tabs
     * unselected with accent text, shows the bar container only for zones, and sets the unit
     * label. Resistance and zones both use the percentage unit. A button that matches none of the
     * five branches changes nothing.
     */
    private fun setButtonsApparence(button: AppCompatButton) {
        when (button) {
            bikeFragmentStatisticsDetailBinding.btPower -> {
                tabSelected = POWER

                bikeFragmentStatisticsDetailBinding.btHeartRate.isSelected = false
                bikeFragmentStatisticsDetailBinding.btHeartRateZones.isSelected = false
                bikeFragmentStatisticsDetailBinding.btPower.isSelected = true
                bikeFragmentStatisticsDetailBinding.btResistance.isSelected = false
                bikeFragmentStatisticsDetailBinding.btCadence.isSelected = false

                bikeFragmentStatisticsDetailBinding.chartContentBars.visibility = View.GONE
                bikeFragmentStatisticsDetailBinding.chartContent.visibility = View.VISIBLE

                bikeFragmentStatisticsDetailBinding.btPower.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                bikeFragmentStatisticsDetailBinding.btHeartRateZones.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btHeartRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btResistance.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btCadence.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.unit.text = resourceUtils.getStringFromResource(R.string.common_power_unit)
            }
            bikeFragmentStatisticsDetailBinding.btCadence -> {
                tabSelected = CADENCE

                bikeFragmentStatisticsDetailBinding.btHeartRate.isSelected = false
                bikeFragmentStatisticsDetailBinding.btHeartRateZones.isSelected = false
                bikeFragmentStatisticsDetailBinding.btPower.isSelected = false
                bikeFragmentStatisticsDetailBinding.btResistance.isSelected = false
                bikeFragmentStatisticsDetailBinding.btCadence.isSelected = true

                bikeFragmentStatisticsDetailBinding.chartContentBars.visibility = View.GONE
                bikeFragmentStatisticsDetailBinding.chartContent.visibility = View.VISIBLE

                bikeFragmentStatisticsDetailBinding.btCadence.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                bikeFragmentStatisticsDetailBinding.btHeartRateZones.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btPower.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btResistance.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btHeartRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.unit.text = getString(R.string.common_rpm_unit)
            }
            bikeFragmentStatisticsDetailBinding.btResistance -> {
                tabSelected = RESISTANCE

                bikeFragmentStatisticsDetailBinding.btHeartRate.isSelected = false
                bikeFragmentStatisticsDetailBinding.btHeartRateZones.isSelected = false
                bikeFragmentStatisticsDetailBinding.btPower.isSelected = false
                bikeFragmentStatisticsDetailBinding.btResistance.isSelected = true
                bikeFragmentStatisticsDetailBinding.btCadence.isSelected = false

                bikeFragmentStatisticsDetailBinding.chartContentBars.visibility = View.GONE
                bikeFragmentStatisticsDetailBinding.chartContent.visibility = View.VISIBLE

                bikeFragmentStatisticsDetailBinding.btResistance.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                bikeFragmentStatisticsDetailBinding.btHeartRateZones.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btPower.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btHeartRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btCadence.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.unit.text = resourceUtils.getStringFromResource(R.string.common_percentage)
            }
            bikeFragmentStatisticsDetailBinding.btHeartRate -> {
                tabSelected = HEART_RATE

                bikeFragmentStatisticsDetailBinding.btHeartRate.isSelected = true
                bikeFragmentStatisticsDetailBinding.btHeartRateZones.isSelected = false
                bikeFragmentStatisticsDetailBinding.btPower.isSelected = false
                bikeFragmentStatisticsDetailBinding.btResistance.isSelected = false
                bikeFragmentStatisticsDetailBinding.btCadence.isSelected = false

                bikeFragmentStatisticsDetailBinding.chartContentBars.visibility = View.GONE
                bikeFragmentStatisticsDetailBinding.chartContent.visibility = View.VISIBLE

                bikeFragmentStatisticsDetailBinding.btHeartRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                bikeFragmentStatisticsDetailBinding.btHeartRateZones.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btPower.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btResistance.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btCadence.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.unit.text = resourceUtils.getStringFromResource(R.string.common_beats_unit)
            }
            bikeFragmentStatisticsDetailBinding.btHeartRateZones -> {
                tabSelected = HEART_RATE_ZONES

                bikeFragmentStatisticsDetailBinding.btHeartRate.isSelected = false
                bikeFragmentStatisticsDetailBinding.btHeartRateZones.isSelected = true
                bikeFragmentStatisticsDetailBinding.btPower.isSelected = false
                bikeFragmentStatisticsDetailBinding.btResistance.isSelected = false
                bikeFragmentStatisticsDetailBinding.btCadence.isSelected = false

                bikeFragmentStatisticsDetailBinding.chartContentBars.visibility = View.VISIBLE
                bikeFragmentStatisticsDetailBinding.chartContent.visibility = View.GONE

                bikeFragmentStatisticsDetailBinding.btHeartRateZones.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                bikeFragmentStatisticsDetailBinding.btHeartRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btPower.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btResistance.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.btCadence.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                bikeFragmentStatisticsDetailBinding.unit.text = resourceUtils.getStringFromResource(R.string.common_percentage)
            }
        }
    }

    /**
     * Adapts a sample or a labelled value to IDataChart. The Long constructor serves the time
     * series, leaving day as ""; the String constructor serves the zone bars, leaving infoXlong as
     * 0. month always returns "".
     */
    inner class Item : IDataChart {
        constructor(y: Float, infoxLong: Long) {
            itemY = y
            itemInfoXLong = infoxLong
        }

        constructor(y: Float, infoX: String, sport: SportManager.SportType? = null) {
            itemY = y
            itemInfoX = infoX
            itemSport = sport
        }

        /**
         * There is no primary constructor, so these initializers run before either constructor
         * body, and the assignments made in the constructors are not overwritten.
         */
        private var itemY: Float = 0.0f
        override val y: Float
            get() = itemY

        private var itemInfoX: String = ""
        override val day: String
            get() = itemInfoX

        /**
         * Carries the sample key for the series; generateZones subtracts consecutive values of it
         * to measure time spent in each zone.
         */
        var itemInfoXLong: Long = 0L
        override val infoXlong: Long
            get() = itemInfoXLong

        var itemSport: SportManager.SportType? = null
        override val month: String
            get() = ""

        var itemYRunning = 0f
        var itemYCycling = 0f
    }
}
