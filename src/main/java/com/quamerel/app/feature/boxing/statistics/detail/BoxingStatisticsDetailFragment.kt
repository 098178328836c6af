/*
 * Shows the details of one boxing session: its title, trainer photo, difficulty, averages, points,
 * calories, punches and repetitions, plus two heart rate charts. When the view is created, the
 * fragment reads its navigation arguments, asks the statistics view model to load the session for
 * a training id and wires up the buttons. After the activity is created, it observes the
 * downloaded detail, fills the views and builds a heart rate series sorted by sample key. It also
 * sums the time between samples into five zones. Two toggle buttons switch between a line chart of
 * the series and a bar chart of the zones.
 */
package com.quamerel.app.feature.boxing.statistics.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs

import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentStatisticsDetailBinding

import com.bumptech.glide.Glide
import com.common.network.loadValidUrl
import com.common.ui.isVisible
import com.common.ui.takeScreenShootAndShare
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.bike.statistics.viewmodel.StatisticsViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager
import com.quamerel.app.utils.LinealChartManager
import com.quamerel.entities.IDataChart
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.utils.extensions.viewBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale

import kotlin.math.max

import kotlinx.android.synthetic.main.fragment_statistics_detail.view.*

import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

@SuppressLint("SetTextI18n")
class BoxingStatisticsDetailFragment :
    BaseFragment(R.layout.fragment_statistics_detail) {

    /**
     * Koin injects this with the "factoryStatistics" qualifier; it performs the boxing load and
     * exposes downloadedBoxingSessionDetail.
     */
    private val statisticsViewModel: StatisticsViewModel by inject(named("factoryStatistics"))

    /**
     * One chart point. The first constructor is for heart rate samples: x is a numeric key and day
     * stays empty. The second is for zone bars: x is a label and infoXlong stays 0. month is
     * always empty.
     */
    inner class Item : IDataChart {

        private var itemInfoX = ""
        private var itemY = 0f
        var itemInfoXLong = 0L

        override val y: Float get() = itemY
        override val day: String get() = itemInfoX
        override val infoXlong: Long get() = itemInfoXLong
        override val month: String get() = ""

        constructor(y: Float, infoXlong: Long) {
            itemY = y
            itemInfoXLong = infoXlong
        }

        constructor(y: Float, infoX: String) {
            itemY = y
            itemInfoX = infoX
        }
    }

    private val args: BoxingStatisticsDetailFragmentArgs by navArgs()
    /**
     * Compared against "StatisticsFragment" in onBackPressed to choose how to leave.
     */
    private var origin = ""
    private lateinit var linealManager: LinealChartManager
    private lateinit var barManager: BarChartManager
    /**
     * Reset on every view creation, so each new view builds a bar chart bound to its own
     * chartContentBars.
     */
    private var barManagerCreated = false

    private lateinit var boxingDetailSessionData: BoxingDetailSessionData
    private var sessionDate: Date? = null
    private var punchCounterAdapter: PunchCounterAdapter? = null
    private val binding: FragmentStatisticsDetailBinding by viewBinding(FragmentStatisticsDetailBinding::bind)

    /**
     * Cleared and refilled on each emission, and reused by the heart rate button to redraw the
     * line chart.
     */
    private val heartRateList = arrayListOf<IDataChart>()
    /**
     * Holds exactly five bars after each emission, in zone order; the zones button reads it.
     */
    private val zones = arrayListOf<IDataChart>()

    private var totalReps = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).showBottomNavigationBar()
        // Runs after onViewCreated, so linealManager and the views already exist when the first
        // emission arrives.
        observeDetailStatisticsInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).hideActionBar()
        linealManager = LinealChartManager(requireContext(), getView()!!.chartContent)
        barManagerCreated = false

        origin = arguments?.getString(getString(R.string.origin), "") as String
        arguments?.let {
            boxingDetailSessionData =
                it.getParcelable<Parcelable>(resourceUtils.getStringFromResource(R.string.boxing_training_domain_info))
                    // If the parcelable is missing or of another type, an empty
                    // BoxingDetailSessionData is used, which sends the id lookup below to the
                    // navigation args.
                    as? BoxingDetailSessionData ?: BoxingDetailSessionData()
        }
        sessionDate = arguments?.getSerializable(getString(R.string.nav_session_date)) as Date?

        if (subscriptionManager.isSubscriptionTypeBike()) getView()!!.reps_layout?.isVisible(true)

        // The id inside the parcelable wins; a null or blank id falls back to stringTrainingId
        // from the navigation args.
        if (boxingDetailSessionData.detailSession.trainingId.isNullOrBlank()) {
            statisticsViewModel.getTrainingDetailsBoxing(args.stringTrainingId)
        } else {
            statisticsViewModel.getTrainingDetailsBoxing(boxingDetailSessionData.detailSession.trainingId ?: "")
        }

        // Initial state: the heart rate tab is selected with white text and the zones tab has
        // accent text, which matches the line chart shown first.
        binding.btHeartRate.isSelected = true
        binding.btHeartRate.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.common.ui.R.color.white
            )
        )
        binding.btHeartRateZones.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.lorvitix.bikeclass.R.color.accent
            )
        )

        binding.btHeartRate.setOnClickListener {
            binding.chartContentBars.isVisible(false)
            binding.chartContent.isVisible(true)
            linealManager.setData(heartRateList)

            binding.btHeartRate.isSelected = true
            binding.btHeartRateZones.isSelected = false

            binding.btHeartRate.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.common.ui.R.color.white
                )
            )
            binding.btHeartRateZones.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.lorvitix.bikeclass.R.color.accent
                )
            )
        }

        binding.btHeartRateZones.setOnClickListener {
            // The bar chart is built only on the first zones tap for each view. The flag guards the lateinit
            // barManager, which is never set before that.
            if (!barManagerCreated) {
                barManagerCreated = true
                barManager =
                    BarChartManager(requireContext(), getView()!!.chartContentBars, true, { _, _ ->
                    }, null)
            }
            binding.chartContent.isVisible(false)
            binding.chartContentBars.isVisible(true)

            barManager.setData(zones, 4)

            binding.btHeartRate.isSelected = false
            binding.btHeartRateZones.isSelected = true

            binding.btHeartRateZones.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.common.ui.R.color.white
                )
            )
            binding.btHeartRate.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.lorvitix.bikeclass.R.color.accent
                )
            )
        }

        binding.btClose.setOnClickListener {
            onBackPressed()
        }

        val simpleDateFormat =
            SimpleDateFormat(getString(com.common.ui.R.string.common_date_format), Locale.getDefault())
        // Shows the session date if one was passed, otherwise today's date, both in the common
        // date format.
        binding.dateText.text = sessionDate?.let {
            simpleDateFormat.format(sessionDate!!)
        } ?: simpleDateFormat.format(Calendar.getInstance().time)

        // Shares a screenshot of the whole root container.
        binding.shareScreen.setOnClickListener { binding.rootContainer.takeScreenShootAndShare() }
    }

    private fun observeDetailStatisticsInfo() {
        // Bound to viewLifecycleOwner, so emissions only reach the views while this view is alive.
        statisticsViewModel.downloadedBoxingSessionDetail.observe(viewLifecycleOwner) {
            heartRateList.clear()
            zones.clear()
            it.boxingDetailSession.apply {
                view!!.lessonTitle.text = title
                binding.time.text = "$length ${getString(com.common.ui.R.string.common_minutes_short_text)}"
                Glide.with(view!!.photo).load(trainerPhoto.loadValidUrl())
                    .into(view!!.photo)
                view!!.difficulty.text =
                    "${getString(com.common.ui.R.string.common_difficulty_text)}: ${difficulty.toInt()}"
            }
            it.boxingInfoUserSession?.let {
                view!!.heart_rate_result.text = it.averageHeartRate.toString()
                view!!.average_punches_result.text = it.averagePunch.toString()
                // Shows whichever is larger, totalPoints or totalEnergy.
                view!!.points_value.text =
                    (max(it.totalPoints, it.totalEnergy)).toString()
                view!!.calories_result.text = it.totalCalories.toString()
                view!!.total_punches_result.text = it.totalPunches.toString()
                setRepetitions(it.reps)

                // The keys are numeric strings sorted by integer value, so "10" comes after "9"
                // rather than after "1". Each key becomes the sample's x value as a Long.
                for ((key, value) in it.values.toSortedMap(Comparator<String> { strKey1, strKey2 ->
                    strKey1.toInt().minus(strKey2.toInt())
                })) {
                    heartRateList.add(Item(value.heartRate.toFloat(), key.toLong()))
                }
            }
            // Runs even without a user session; the chart then gets an empty list.
            linealManager.setData(heartRateList)
            generateZones()
        }
    }

    /**
     * A null list adds nothing, so a total of zero is shown.
     */
    private fun setRepetitions(repListInfo: List<RepsInfo>?) {
        // Reset first, so a repeated emission does not add to the previous total.
        totalReps = 0
        repListInfo?.forEach {
            totalReps += it.reps
        }
        view!!.repetitions_value.text = totalReps.toString()
    }

    /**
     * Walks consecutive samples and adds the key difference between them to the zone of their
     * average reading. A zero reading is replaced by the previous sample, so it adds no time. For
     * example, readings 100, 0 and 140 at keys 0, 5 and 10 add 0 and then 10 to the first zone,
     * because the average (100+140)/2 is 120.
     */
    private fun generateZones() {
        if (heartRateList.isEmpty()) return
        var oldItem = heartRateList.first()
        // If the first reading is zero, the walk starts from the second sample; at i=1 that sample
        // is compared with itself and adds nothing.
        if (oldItem.y == 0f && heartRateList.size > 1) {
            oldItem = heartRateList[1]
        }
        var acummRateOne = 0f
        var acummRateTwo = 0f
        var acummRateThree = 0f
        var acummRateFour = 0f
        var acummRateFive = 0f
        for (i in 1 until heartRateList.size) {
            val item = heartRateList[i]
            val newItem = if (item.y == 0f) oldItem else item
            val timeDifference = newItem.infoXlong - oldItem.infoXlong

            // average heart rate between the two samples
            val realItemValue = (newItem.y + oldItem.y).div(2)

            // Each upper bound is exclusive: an average of exactly 144 falls in the third zone,
            // and 186 or more falls in the fifth.
            if (realItemValue < 124)
                acummRateOne += timeDifference.toInt()
            else if (realItemValue < 144)
                acummRateTwo += timeDifference.toInt()
            else if (realItemValue < 165)
                acummRateThree += timeDifference.toInt()
            else if (realItemValue < 186)
                acummRateFour += timeDifference.toInt()
            else
                acummRateFive += timeDifference.toInt()

            oldItem = newItem
        }
        // Zone totals are in the same units as the sample keys and are labelled with the zero to
        // four zone strings.
        zones.add(Item(acummRateOne, getString(com.common.ui.R.string.common_hr_zone_zero)))
        zones.add(Item(acummRateTwo, getString(com.common.ui.R.string.common_hr_zone_one)))
        zones.add(Item(acummRateThree, getString(com.common.ui.R.string.common_hr_zone_two)))
        zones.add(Item(acummRateFour, getString(com.common.ui.R.string.common_hr_zone_three)))
        zones.add(Item(acummRateFive, getString(com.common.ui.R.string.common_hr_zone_four)))
    }

    override fun onBackPressed(): Boolean {
        // When opened from StatisticsFragment, the base handling is used. Otherwise it navigates
        // exclusively to home and returns false.
        return if (origin == "StatisticsFragment") {
            super.onBackPressed()
        } else {
            navigator.goToExclusive(BoxingStatisticsDetailFragmentDirections.navToHome())
            false
        }
    }
}
