/*
 * Shows one finished treadmill session: a lesson header, summary metrics, line charts of
 * per-sample series, and a bar chart of time spent in each heart rate zone. The data comes from
 * one of two places. If the training id argument is empty, a parcelled session is read from the
 * arguments. Otherwise the view model fetches the session by id and emits it on an observed
 * stream. Both paths end in showDetailStatisticsSession, which fills the views, rebuilds the five
 * series lists, plots power and recomputes the zones. Later button taps only swap which prebuilt
 * list is plotted, and setButtonsApparence keeps the selection, colours, unit label and visible
 * chart in step.
 */
package com.quamerel.app.feature.treadmill.statistics.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.TreadmillFragmentStatisticsDetailBinding
import com.bumptech.glide.Glide
import com.common.network.loadValidUrl
import com.common.ui.ImageViewCircle
import com.common.ui.isVisible
import com.common.ui.takeScreenShootAndShare
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.bike.statistics.viewmodel.StatisticsViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager
import com.quamerel.app.utils.LinealChartManager
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.entities.IDataChart
import com.quamerel.runningtechniquesdialog.RatingTechniques
import com.quamerel.runningtechniquesdialog.RunningTechniquesDialog
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe
import com.quamerel.utils.extensions.viewBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Screen for a single session's statistics. Data loading happens in onActivityCreated, which the
 * fragment lifecycle runs after onViewCreated, so the chart manager created there already exists
 * when data is shown.
 */
class TreadmillStatisticsDetailFragment :
    BaseFragment(R.layout.treadmill_fragment_statistics_detail) {

    /**
     * The binding is used only for the technique button, the share button and the root container.
     * All other views are looked up each time with requireView().findViewById.
     */
    private val treadmillFragmentStatisticsDetailBinding by viewBinding(
        TreadmillFragmentStatisticsDetailBinding::bind
    )

    /**
     * This is true once barManager has been assigned for the current view. It is checked before the first use so the
     * lateinit is never read uninitialised.
     */
    private var barManagerCreated = false
    /**
     * Built on the first tap of the heart rate zones button, not in onViewCreated, and tied to the
     * chart container of the view that existed at that moment.
     */
    private lateinit var barManager: BarChartManager


    /**
     * Latest session values. Both showDetailStatisticsSession and the technique button listener
     * read it. Until data arrives it is null, so tapping the technique button does nothing and the
     * metric texts show null-derived values.
     */
    private var infoUserSession: TreadmillTrainingInfo? = null
    /**
     * Taken from the arguments. When it is absent, the date label falls back to the current date.
     */
    private var sessionDate: Date? = null

    /**
     * Reads the navigation arguments, picks the data source and fills the date label. It relies on
     * linealManager having been created by onViewCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).showBottomNavigationBar()
        // When the key is missing, this defaults to "". onBackPressed compares this value with
        // "StatisticsFragment" to decide where back goes.
        origin = arguments?.getString(getString(R.string.origin), "") as String
        trainingID = arguments?.getString(getString(R.string.training_id), "") as String
        // The session date travels as a Serializable argument and may be absent, giving null.
        sessionDate = arguments?.getSerializable(getString(R.string.nav_session_date)) as Date?
        val trainingSession =
            arguments?.getParcelable<TreadmillTrainingSession>(getString(R.string.treadmill_training_domain_info))

        super.observeBaseEvents(statisticsViewModel)

        // An empty id means the caller passed the whole session as a parcel, so no request is
        // made.
        if (trainingID.isEmpty()) {
            trainingSession?.let {
                // The technique button is shown only when the session carries running analytics.
                // Because this runs after onViewCreated, it takes precedence over the visibility
                // set there.
                it.trainingSession?.let { detailSession ->
                    if (detailSession.runningAnalytics != null) {
                        treadmillFragmentStatisticsDetailBinding.treadmillStatisticsDetailTechniqueButton
                            .isVisible(true)
                    }
                }
                // The detail and session parts are wrapped into a new TreadmillTrainingSession
                // before display, just as in the fetched branch.
                showDetailStatisticsSession(
                    TreadmillTrainingSession(
                        it.trainingDetail,
                        it.trainingSession
                    )
                )
            }
        } else {
            // The request result does not come back as a return value. It arrives through
            // downloadedTreadmillSessionDetail, which is observed just below.
            statisticsViewModel.getTrainingDetailsRunning(trainingID)
            observe(statisticsViewModel.downloadedTreadmillSessionDetail) {
                // An emission missing either the detail or the user session is ignored, so the
                // screen keeps whatever it showed before.
                if (it.treadmillDetailSession == null || it.treadmillInfoUserSession == null) {
                    return@observe
                }
                // On this path the analytics check reads the response field, because the domain
                // conversion happens only below.
                if (it.treadmillInfoUserSession.runningAnalyticsResponse != null) {
                    treadmillFragmentStatisticsDetailBinding.treadmillStatisticsDetailTechniqueButton.isVisible(
                        true
                    )
                }
                showDetailStatisticsSession(
                    TreadmillTrainingSession(
                        it.treadmillDetailSession.toDomain(),
                        it.treadmillInfoUserSession.toDomain()
                    )
                )
            }

        }

        // The date is formatted with the shared common_date_format pattern and the device locale.
        // If sessionDate is null, the run block formats Calendar's current time instead.
        requireView().findViewById<AppCompatTextView>(R.id.dateText).text = sessionDate?.let {
            SimpleDateFormat(
                getString(com.common.ui.R.string.common_date_format),
                Locale.getDefault()
            ).format(it)
        } ?: run {
            SimpleDateFormat(
                getString(com.common.ui.R.string.common_date_format),
                Locale.getDefault()
            ).format(Calendar.getInstance().time)
        }
        // The binding exposes shareScreen as nullable, so the listener is attached only when the
        // layout in use contains that view.
        treadmillFragmentStatisticsDetailBinding.shareScreen?.setOnClickListener {
            treadmillFragmentStatisticsDetailBinding.rootContainer.takeScreenShootAndShare()
        }
    }

    /**
     * Assigned only by showDetailStatisticsSession; it must not be read before that call.
     */
    private lateinit var detail: TreadmillTrainingDetail
    /**
     * Copies one session into the header and metric views, rebuilds the chart series from the
     * per-sample map, plots power and recomputes the heart rate zones. It can run more than once,
     * for example on each observer emission, so every list is cleared first.
     */
    private fun showDetailStatisticsSession(treadmillTrainingSession: TreadmillTrainingSession) {
        detail = treadmillTrainingSession.trainingDetail
        infoUserSession = treadmillTrainingSession.trainingSession

        requireView().findViewById<AppCompatTextView>(R.id.lessonTitle).text = detail.title
        // The duration is built as the length, a space and the short minutes text, e.g. length 45
        // becomes "45 " followed by that text.
        requireView().findViewById<AppCompatTextView>(R.id.time).text = buildString {
            append(detail.length)
            append(" ")
            append(getString(com.common.ui.R.string.common_minutes_short_text))
        }
        // The trainer photo URL is first passed through loadValidUrl, then loaded by Glide into
        // the circular photo view.
        Glide.with(requireView().findViewById<ImageViewCircle>(R.id.photo))
            .load(detail.trainerPhoto.loadValidUrl())
            .into(requireView().findViewById(R.id.photo))
        // The difficulty value is converted to Int and used as an index into difficulty_values,
        // e.g. 2 selects the third entry. A value outside the array's range throws.
        val difficulties = resources.getStringArray(com.common.ui.R.array.difficulty_values)
        requireView().findViewById<AppCompatTextView>(R.id.difficulty).text = buildString {
            append(getString(com.common.ui.R.string.common_difficulty_text))
            append(": ")
            append(difficulties[detail.difficulty.toInt()])
        }

        // The metric container is looked up through view?, so all metric updates below are skipped
        // when it cannot be found.
        val values = view?.findViewById<LinearLayoutCompat>(com.galrodex.statistics.R.id.values)
        // toString on a null-safe chain gives the text "null" when infoUserSession or the field is
        // null.
        values?.findViewById<AppCompatTextView>(R.id.calories_value)?.text =
            infoUserSession?.totalKcal.toString()
        values?.findViewById<AppCompatTextView>(R.id.heart_rate_value)?.text =
            infoUserSession?.avgHeartRate.toString()
        // Energy, power and speed are shown with one decimal and distance with two. When the
        // session is null, the let yields null and the text is set to null.
        values?.findViewById<AppCompatTextView>(R.id.energy_value)?.text =
            infoUserSession?.let { Utils.displayAsOneDecimal(it.totalEnergy.toDouble()) }
        values?.findViewById<AppCompatTextView>(R.id.power_value)?.text =
            infoUserSession?.let { Utils.displayAsOneDecimal(it.avgPower) }
        values?.findViewById<AppCompatTextView>(R.id.steps_value)?.text =
            infoUserSession?.totalSteps.toString()
        values?.findViewById<AppCompatTextView>(R.id.distance_value)?.text =
            infoUserSession?.let { Utils.displayAsTwoDecimal(it.totalDistance) }

        values?.findViewById<AppCompatTextView>(R.id.speed_value)?.text =
            infoUserSession?.let { Utils.displayAsOneDecimal(it.avgSpeed) }
        // with brings the bluetooth module's Utils into scope for toRhythmFormat, which is
        // separate from the imported Utils used above.
        values?.findViewById<AppCompatTextView>(R.id.pace_value)?.text =
            infoUserSession?.let { with(com.quamerel.bluetoothmodule.common.Utils) { it.avgPace.toRhythmFormat() } }

        // Keys are compared as numbers, so "10" sorts after "9" rather than between "1" and "2" as
        // string order would. The charts and generateZones both rely on samples being in rising
        // order.
        val sortedMap = infoUserSession?.values?.toSortedMap(Comparator { one, other ->
            one.toInt() - other.toInt()
        })

        // The lists are cleared so a repeated call replaces the previous session's points instead
        // of appending to them.
        this.heartRateList.clear()
        this.powerList.clear()
        this.speedList.clear()
        this.paceList.clear()
        this.cadenceList.clear()
        // Each map entry adds one point to every one of the five lists, with the key as the x
        // value. The lists therefore always share the same length and x positions.
        sortedMap?.forEach {
            this.heartRateList.add(
                Item(
                    it.value.pulsations.toFloat(),
                    it.key.toLong()
                )
            )
            this.powerList.add(
                Item(
                    it.value.power.toFloat(),
                    it.key.toLong()
                )
            )
            this.speedList.add(
                Item(
                    it.value.speed.toFloat(),
                    it.key.toLong()
                )
            )
            this.paceList.add(
                Item(
                    it.value.pace.toFloat(),
                    it.key.toLong()
                )
            )
            this.cadenceList.add(
                Item(
                    it.value.stepCadence.toFloat(),
                    it.key.toLong()
                )
            )
        }

        // Power is plotted by default, matching the button that onViewCreated marks as selected.
        linealManager.setData(this.powerList)
        // This must come after heartRateList is filled, because the zones are computed from it.
        generateZones()
    }

    /**
     * Resolved through Koin with the "factoryStatistics" qualifier.
     */
    private val statisticsViewModel: StatisticsViewModel by inject(named("factoryStatistics"))
    /**
     * Used only by generateZones to turn an average heart rate into a percentage.
     */
    private val heartRateManager: HeartRateManager by inject()
    /**
     * Created in onViewCreated on the chartContent container and reused by every series button.
     */
    private lateinit var linealManager: LinealChartManager
    /**
     * The five series lists are filled together by showDetailStatisticsSession and handed to
     * linealManager when their buttons are tapped.
     */
    private val heartRateList = arrayListOf<IDataChart>()
    private val powerList = arrayListOf<IDataChart>()
    private val speedList = arrayListOf<IDataChart>()
    private val paceList = arrayListOf<IDataChart>()
    private val cadenceList = arrayListOf<IDataChart>()
    /**
     * Holds six labelled items, zone zero to zone five, built by generateZones and shown in the
     * bar chart.
     */
    private val zones = arrayListOf<IDataChart>()

    private var origin: String = ""
    private var trainingID: String = ""

    /**
     * Creates the line chart manager and wires the close, technique and series buttons. Each
     * series button selects itself through setButtonsApparence, then plots its prebuilt list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).hideActionBar()
        linealManager = LinealChartManager(requireContext(), requireView().findViewById(R.id.chartContent))
        // A new view means any earlier barManager points at a detached container, so the flag is
        // reset to force a new one on the next zones tap.
        barManagerCreated = false

        requireView().findViewById<LinearLayout>(R.id.btClose).setOnClickListener {
            onBackPressed()
        }
        // The technique button is hidden unless the subscription type check passes.
        if (!subscriptionManager.isSubscriptionTypeBike()) {
            treadmillFragmentStatisticsDetailBinding.treadmillStatisticsDetailTechniqueButton.visibility =
                View.GONE
        }
        treadmillFragmentStatisticsDetailBinding.treadmillStatisticsDetailTechniqueButton.setOnClickListener {
            // Nothing happens if no session or no analytics has been loaded. Otherwise the six
            // ratings are passed to the dialog in the order RatingTechniques takes them.
            infoUserSession?.runningAnalytics?.let { it ->
                val dialog = RunningTechniquesDialog.Builder().buildDataDialog(
                    RatingTechniques(
                        it.cadence,
                        it.impact,
                        it.braking,
                        it.symmetry,
                        it.bouncing,
                        it.average
                    ), false
                )
                dialog.setFragmentName("running")
                // The dialog is shown on the parent fragment manager with the tag "running".
                dialog.show(parentFragmentManager, "running")
            }
        }
        // Power starts selected, which matches the series plotted first by
        // showDetailStatisticsSession.
        setButtonsApparence(requireView().findViewById(R.id.btPower))

        requireView().findViewById<AppCompatButton>(R.id.btHeartRate)?.setOnClickListener {
            setButtonsApparence(requireView().findViewById(R.id.btHeartRate))
            linealManager.setData(heartRateList)
        }
        requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones)?.setOnClickListener {
            setButtonsApparence(requireView().findViewById(R.id.btHeartRateZones))

            // The flag is checked first so the lateinit barManager is assigned before its first
            // use.
            if (!barManagerCreated) {
                barManagerCreated = true
                barManager = BarChartManager(
                    requireContext(),
                    requireView().findViewById(R.id.chartContentBars),
                    true,
                    { _, _ -> },
                    null
                )
            }
            // Plots whatever generateZones last built. With no heart rate samples this is an empty
            // list.
            barManager.setData(this.zones, 4)
        }
        requireView().findViewById<AppCompatButton>(R.id.btPower)?.setOnClickListener {
            setButtonsApparence(requireView().findViewById(R.id.btPower))
            requireView().findViewById<RelativeLayout>(R.id.chartContentBars).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.VISIBLE
            linealManager.setData(powerList)
        }
        requireView().findViewById<AppCompatButton>(R.id.btSpeed)?.setOnClickListener {
            setButtonsApparence(requireView().findViewById(R.id.btSpeed))
            linealManager.setData(speedList)
        }
        requireView().findViewById<AppCompatButton>(R.id.btPace)?.setOnClickListener {
            setButtonsApparence(requireView().findViewById(R.id.btPace))
            linealManager.setData(paceList)
        }
        // The cadence button is forced visible whatever the layout's default.
        requireView().findViewById<AppCompatButton>(R.id.btCadence)?.isVisible(true)
        requireView().findViewById<AppCompatButton>(R.id.btCadence)?.setOnClickListener {
            setButtonsApparence(requireView().findViewById(R.id.btCadence))
            linealManager.setData(cadenceList)
        }
    }

    // Sums the time spent in each heart rate zone, by percentage of the maximum heart rate.
    private fun generateZones() {
        // Cleared first so a repeated call never mixes zones from two sessions.
        this.zones.clear()
        // With no samples, zones stays empty and the bar chart receives an empty list.
        if (heartRateList.isEmpty()) {
            return
        }
        // The baseline starts at the first sample. If that reading is zero and a second sample
        // exists, the second one is used instead.
        var lastElemWithValidValue = heartRateList.first()
        if (lastElemWithValidValue.y == 0f && heartRateList.size > 1) {
            lastElemWithValidValue = heartRateList[1]
        }
        var zoneZeroTotal = 0F
        var zoneOneTotal = 0F
        var zoneTwoTotal = 0F
        var zoneThreeTotal = 0F
        var zoneFourTotal = 0F
        var zoneFiveTotal = 0F

        // Each step measures the interval from the last non-zero sample to sample i, which is why
        // the loop starts at index 1.
        for (i in 1 until heartRateList.size) {
            var element = heartRateList[i]
            // A zero reading is replaced by the baseline itself, so its interval is 0 and adds
            // nothing. The gap is counted later from the last valid sample. For samples (x=0,120),
            // (x=5,0), (x=10,130), step 1 adds 0 and step 2 adds 10 at an average of 125.
            if (element.y == 0f) {
                element = lastElemWithValidValue
            }
            // The x values are the sample keys, so the interval is their difference.
            val seconds = element.infoXlong - lastElemWithValidValue.infoXlong

            // The interval is rated by the mean of its two end readings, e.g. 120 and 130 give
            // 125.
            val averageHeartRate = (element.y + lastElemWithValidValue.y) / 2
            // The percentage depends on the profile age as well as the average reading.
            val percentage =
                heartRateManager.calculatePercentatgeBMP(sessionManager.profileAge, averageHeartRate)

            // Bands are half-open and checked in rising order: below 50 is zone zero, 50 to under
            // 60 is zone one, and so on up to 90 and above for zone five. For example, 65 lands in
            // zone two.
            when {
                percentage < 50f -> {
                    // The Long interval is truncated to Int before it is added as a Float.
                    zoneZeroTotal += seconds.toInt().toFloat()
                }
                percentage < 60f -> {
                    zoneOneTotal += seconds.toInt().toFloat()
                }
                percentage < 70 -> {
                    zoneTwoTotal += seconds.toInt().toFloat()
                }
                percentage < 80 -> {
                    zoneThreeTotal += seconds.toInt().toFloat()
                }
                percentage < 90 -> {
                    zoneFourTotal += seconds.toInt().toFloat()
                }
                else -> {
                    zoneFiveTotal += seconds.toInt().toFloat()
                }
            }

            // The baseline advances so the next interval starts where this one ended.
            lastElemWithValidValue = element
        }
        // The six items are always added in order from zone zero to zone five, each labelled by
        // its string resource.
        this.zones.add(Item(zoneZeroTotal, getString(com.common.ui.R.string.common_hr_zone_zero)))
        this.zones.add(Item(zoneOneTotal, getString(com.common.ui.R.string.common_hr_zone_one)))
        this.zones.add(Item(zoneTwoTotal, getString(com.common.ui.R.string.common_hr_zone_two)))
        this.zones.add(Item(zoneThreeTotal, getString(com.common.ui.R.string.common_hr_zone_three)))
        this.zones.add(Item(zoneFourTotal, getString(com.common.ui.R.string.common_hr_zone_four)))
        this.zones.add(
            Item(
                zoneFiveTotal,
                getString(com.common.ui.R.string.common_hr_zone_five)
            )
        )
    }

    /**
     * When the screen was opened from StatisticsFragment, the base back handling runs. Any other
     * origin, including an empty one, navigates exclusively to home and returns false.
     */
    override fun onBackPressed(): Boolean {
        return if (origin == "StatisticsFragment") {
            super.onBackPressed()
        } else {
            navigator.goToExclusive(TreadmillStatisticsDetailFragmentDirections.navToHome())
            false
        }
    }

    /**
     * Chart point type shared by the series and the zones. It is an inner class, so each instance
     * holds a reference to the fragment.
     */
    inner class Item : IDataChart {
        private var itemY: Float = 0f
        private var itemInfoX: String = ""
        /**
         * y is the plotted value in both forms.
         */
        override val y: Float
            get() = itemY
        /**
         * day returns the label from the label constructor and stays "" for timed points.
         */
        override val day: String
            get() = itemInfoX
        var itemYCycling: Float = 0f
        var itemYRunning: Float = 0f
        var itemSport: String? = null
        /**
         * month is always "".
         */
        override val month: String
            get() = ""
        var itemInfoXLong: Long = 0L
        /**
         * infoXlong returns the x key from the timed constructor and stays 0 for labelled points.
         */
        override val infoXlong: Long
            get() = itemInfoXLong

        /**
         * Labelled form, used by generateZones for the zone bars; sport stays null there.
         */
        constructor(y: Float, infoX: String, sport: String? = null) {
            itemY = y
            itemInfoX = infoX
            itemSport = sport
        }

        /**
         * Timed form, used for the series, where the x value is the sample key.
         */
        constructor(y: Float, infoXLong: Long) {
            itemY = y
            itemInfoXLong = infoXLong
        }
    }

    /**
     * Marks one chart button as selected, turns its text white and turns the other five
     * accent-coloured. It also shows the matching chart container and sets the unit label. Buttons
     * are matched by reference against fresh lookups, so only the six chart buttons change
     * anything.
     */
    private fun setButtonsApparence(apparentButton: AppCompatButton) {
        when (apparentButton) {
            // Power branch: line chart shown, with the power unit.
            requireView().findViewById<AppCompatButton>(R.id.btPower) -> {
                requireView().findViewById<AppCompatButton>(R.id.btHeartRate).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones).isSelected =
                    false
                requireView().findViewById<AppCompatButton>(R.id.btPower).isSelected = true
                requireView().findViewById<AppCompatButton>(R.id.btSpeed).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btPace).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btCadence).isSelected = false

                // The bar container is hidden and the line container shown, since power is a line
                // series.
                requireView().findViewById<RelativeLayout>(R.id.chartContentBars).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility =
                    View.VISIBLE


                requireView().findViewById<AppCompatButton>(R.id.btPower)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.common.ui.R.color.white))
                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btHeartRate)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btSpeed)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btPace)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btCadence)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                // Most branches read the unit through resourceUtils; the speed branch uses
                // getString.
                requireView().findViewById<AppCompatTextView>(R.id.unit).text =
                    resourceUtils.getStringFromResource(com.common.ui.R.string.common_power_unit)
            }
            // Speed branch: line chart shown, with the speed unit.
            requireView().findViewById<AppCompatButton>(R.id.btSpeed) -> {
                requireView().findViewById<AppCompatButton>(R.id.btHeartRate).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones).isSelected =
                    false
                requireView().findViewById<AppCompatButton>(R.id.btPower).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btPace).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btCadence).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btSpeed).isSelected = true

                requireView().findViewById<RelativeLayout>(R.id.chartContentBars).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility =
                    View.VISIBLE


                requireView().findViewById<AppCompatButton>(R.id.btSpeed)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.common.ui.R.color.white))
                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btPower)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btPace)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btHeartRate)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btCadence)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatTextView>(R.id.unit).text =
                    getString(com.common.ui.R.string.common_speed_unit)
            }
            // Pace branch: line chart shown, with the rhythm unit.
            requireView().findViewById<AppCompatButton>(R.id.btPace) -> {
                requireView().findViewById<AppCompatButton>(R.id.btHeartRate).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones).isSelected =
                    false
                requireView().findViewById<AppCompatButton>(R.id.btPower).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btPace).isSelected = true
                requireView().findViewById<AppCompatButton>(R.id.btCadence).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btSpeed).isSelected = false

                requireView().findViewById<RelativeLayout>(R.id.chartContentBars).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility =
                    View.VISIBLE


                requireView().findViewById<AppCompatButton>(R.id.btPace)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.common.ui.R.color.white))
                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btPower)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btHeartRate)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btSpeed)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btCadence)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatTextView>(R.id.unit).text =
                    resourceUtils.getStringFromResource(com.common.ui.R.string.common_rhythm_unit)
            }
            // Heart rate branch: line chart shown, with the beats unit.
            requireView().findViewById<AppCompatButton>(R.id.btHeartRate) -> {
                requireView().findViewById<AppCompatButton>(R.id.btHeartRate).isSelected = true
                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones).isSelected =
                    false
                requireView().findViewById<AppCompatButton>(R.id.btPower).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btSpeed).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btCadence).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btPace).isSelected = false

                requireView().findViewById<RelativeLayout>(R.id.chartContentBars).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility =
                    View.VISIBLE


                requireView().findViewById<AppCompatButton>(R.id.btHeartRate)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.common.ui.R.color.white))
                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btPower)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btSpeed)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btPace)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btCadence)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatTextView>(R.id.unit).text =
                    resourceUtils.getStringFromResource(com.common.ui.R.string.common_beats_unit)
            }
            // Zones branch: the only case that shows the bar container and hides the line
            // container.
            requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones) -> {
                requireView().findViewById<AppCompatButton>(R.id.btHeartRate).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones).isSelected =
                    true
                requireView().findViewById<AppCompatButton>(R.id.btPower).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btSpeed).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btPace).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btCadence).isSelected = false

                requireView().findViewById<RelativeLayout>(R.id.chartContentBars).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility =
                    View.GONE


                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.common.ui.R.color.white))
                requireView().findViewById<AppCompatButton>(R.id.btHeartRate)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btPower)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btSpeed)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btPace)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btCadence)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                // The zones unit is the percentage string.
                requireView().findViewById<AppCompatTextView>(R.id.unit).text =
                    resourceUtils.getStringFromResource(com.common.ui.R.string.common_percentage)
            }
            // Cadence branch: line chart shown, with the steps pace unit.
            requireView().findViewById<AppCompatButton>(R.id.btCadence) -> {
                requireView().findViewById<AppCompatButton>(R.id.btHeartRate).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones).isSelected =
                    false
                requireView().findViewById<AppCompatButton>(R.id.btPower).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btSpeed).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btPace).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btCadence).isSelected = true

                requireView().findViewById<RelativeLayout>(R.id.chartContentBars).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility =
                    View.VISIBLE


                requireView().findViewById<AppCompatButton>(R.id.btCadence)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.common.ui.R.color.white))
                requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btPower)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btSpeed)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btPace)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatButton>(R.id.btHeartRate)
                    .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
                requireView().findViewById<AppCompatTextView>(R.id.unit).text =
                    resourceUtils.getStringFromResource(com.common.ui.R.string.common_steps_pace_unit)
            }
        }
    }
}
