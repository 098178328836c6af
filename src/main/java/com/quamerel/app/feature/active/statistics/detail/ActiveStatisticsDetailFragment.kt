/*
 * Shows the detail of one finished active-training session: title, duration, trainer photo,
 * difficulty, points, calories, HIIT repetitions and two heart-rate charts. The data comes from
 * one of two places. When opened from InfoSessionFragment it comes from a parcelable in the
 * arguments; otherwise the view model fetches it by training ID and a LiveData observer delivers
 * it. Both paths fill heartRateList with samples sorted by time, send them to the line chart and
 * rebuild zones through generateZones. The bar chart shows zones when the zones button is tapped.
 */
package com.quamerel.app.feature.active.statistics.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.ActiveFragmentStatisticsDetailBinding

import com.bumptech.glide.Glide
import com.common.network.loadValidUrl
import com.common.ui.ImageViewCircle
import com.common.ui.isVisible
import com.common.ui.takeScreenShootAndShare
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.bike.statistics.viewmodel.StatisticsViewModel
import com.quamerel.app.feature.common.selectsport.quamerelModalities
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager
import com.quamerel.app.utils.LinealChartManager
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.entities.IDataChart
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.response.ActiveTrainingData
import com.quamerel.storage.SportManager
import com.quamerel.utils.extensions.viewBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.max

import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class ActiveStatisticsDetailFragment :
    BaseFragment(R.layout.active_fragment_statistics_detail) {

  /**
   * Resolved by Koin under the "factoryStatistics" qualifier, so the instance comes from that
   * named definition.
   */
  private val statisticsViewModel: StatisticsViewModel by inject(named("factoryStatistics"))
  private val heartRateManager: HeartRateManager by inject()
  private lateinit var barManager: BarChartManager
  private lateinit var linealManager: LinealChartManager
  /**
   * Guards the lateinit barManager. onViewCreated resets it, so each new view builds its own bar
   * chart on the first zones tap.
   */
  private var barManagerCreated: Boolean = false
  /**
   * origin picks the data source in onActivityCreated and the back behaviour in onBackPressed. It
   * stays empty when the argument is absent.
   */
  private var origin = ""
  private var trainingID = ""
  private var modality = ""
  private var sessionDate: Date? = null
  /**
   * Read from the arguments. It is used only when origin is InfoSessionFragment; if it is null on
   * that path, no values or charts are filled.
   */
  private var activeTrainingDetailSessionData: ActiveTrainingDetailSessionData? = null

  private val activeFragmentStatisticsDetailBinding by viewBinding(ActiveFragmentStatisticsDetailBinding::bind)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    (activity as MainActivity).hideActionBar()
    observeBaseEvents(statisticsViewModel)
    // Must run before the modality fallback and the modality-based visibility calls below, because
    // it assigns modality, origin and trainingID.
    bindBundleArguments()

    // No modality given: fall back to the session's sport modality
    if (modality.isEmpty()) {
      modality = sessionManager.getSportModality()
    }

    // Icon and label both come from the modality list, matched ignoring case, with generic
    // active-sport fallbacks.
    requireView().findViewById<ImageView>(R.id.modalityIcon)
        .setImageDrawable(resourceUtils.getDrawableFromResource(getModalityIcon(modality)))
    activeFragmentStatisticsDetailBinding.sportText.text = resourceUtils.getStringFromResource(getModalityText(modality))

    // The origin match ignores case. Any other origin, including an empty one, takes the fetch
    // path.
    if (origin.equals("InfoSessionFragment", true)) {
      activeTrainingDetailSessionData?.let {
        displayHeartRateInfo(it)
      }
    } else {
      // Starts the fetch, then observes the result with viewLifecycleOwner, so the observer is
      // dropped with the view.
      statisticsViewModel.getTrainingDetailsActive(trainingID)
      observeDetailStatisticsInfo()
    }

    // The binding exposes shareScreen as nullable, so no listener is set when the view is missing.
    // The capture covers rootContainer.
    activeFragmentStatisticsDetailBinding.shareScreen?.setOnClickListener {
      activeFragmentStatisticsDetailBinding.rootContainer.takeScreenShootAndShare()
    }

    // Runs after the data is requested. It only hides views and never shows them, so a modality
    // outside its list keeps the layout's defaults.
    hideActiveStatisticsDetailValues()
    setRepetitionsFieldVisibleIfTheModalityIsHiit()
  }

  /**
   * Matches CARDIO_HIIT ignoring case and only makes the row visible.
   */
  private fun setRepetitionsFieldVisibleIfTheModalityIsHiit() {
    if (modality.equals("CARDIO_HIIT", true)) {
      requireView().findViewById<LinearLayoutCompat>(R.id.repetitions_layout)
          .isVisible(true)
    }
  }

  /**
   * Reads the keys first through getString and then through resourceUtils. The second set of
   * assignments is the one kept.
   */
  private fun bindBundleArguments() {
    origin = arguments?.getString(getString(R.string.origin), "") as String
    trainingID = arguments?.getString(getString(R.string.training_id), "") as String
    sessionDate = arguments?.getSerializable(getString(R.string.nav_session_date)) as Date?

    origin = arguments?.getString(resourceUtils.getStringFromResource(R.string.origin), "") as String
    trainingID = arguments?.getString(resourceUtils.getStringFromResource(R.string.training_id), "") as String
    sessionDate = arguments?.getSerializable(resourceUtils.getStringFromResource(R.string.nav_session_date)) as Date?
    activeTrainingDetailSessionData = arguments?.getParcelable<ActiveTrainingDetailSessionData>(resourceUtils.getStringFromResource(R.string.active_training_domain_info))
    // When the modality key is absent, the session's current sport modality is used instead.
    modality = arguments?.getString(getString(R.string.modality_selected), sessionManager.getSportModality()) as String
  }

  private fun getModalityIcon(sportModality: String): Int =
      quamerelModalities().find { it.modality.equals(sportModality, true) }?.resource
          ?: R.drawable.ic_active_sport_resource

  private fun getModalityText(sportModality: String): Int =
      quamerelModalities().find { it.modality.equals(sportModality, true) }?.name
          ?: com.common.ui.R.string.common_sport_active

  /**
   * Each emission rewrites every field and rebuilds both chart data lists.
   */
  private fun observeDetailStatisticsInfo() {
    statisticsViewModel.downloadedActiveSessionDetail.observe(viewLifecycleOwner) {
      val activeDetailSession = it.activeDetailSession
      requireView().findViewById<AppCompatTextView>(R.id.lessonTitle).text = activeDetailSession.title
      requireView().findViewById<AppCompatTextView>(R.id.time).text = "${activeDetailSession.length} ${getString(com.common.ui.R.string.common_minutes_short_text)}"
      Glide.with(requireView().findViewById<ImageViewCircle>(R.id.photo))
          .load(activeDetailSession.trainerPhoto.loadValidUrl())
          .into(requireView().findViewById<ImageViewCircle>(R.id.photo))
      val readableDifficulty = this.resources.getStringArray(com.common.ui.R.array.difficulty_values)
      // The difficulty value is converted to Int and used as an index into difficulty_values; for
      // example, 2 selects the third entry.
      requireView().findViewById<AppCompatTextView>(R.id.difficulty).text = "${getString(com.common.ui.R.string.common_difficulty_text)}: ${readableDifficulty[activeDetailSession.difficulty.toInt()]}"
      displayHeartRateInfo(it)

      // Uses the date passed through navigation, or the current time when none was given, in the
      // app's date format.
      requireView().findViewById<AppCompatTextView>(R.id.dateText).text = sessionDate?.let {
        SimpleDateFormat(getString(com.common.ui.R.string.common_date_format), Locale.getDefault()).format(it)
      } ?: SimpleDateFormat(getString(com.common.ui.R.string.common_date_format), Locale.getDefault()).format(Calendar.getInstance().time)
    }
  }

  /**
   * Handles the downloaded model, whose session info may be null. Missing totals count as 0 for
   * points, and a missing list of samples leaves both charts empty.
   */
  private fun displayHeartRateInfo(activeTrainingData: ActiveTrainingData) {
    val data = activeTrainingData.activeInfoUserSession
    // Shows the larger of points and calories. For example, 120 points and 340 kcal display 340.
    requireView().findViewById<AppCompatTextView>(R.id.points_value).text = max(data?.totalPoints
        ?: 0, data?.totalKcal ?: 0).toString()
    requireView().findViewById<AppCompatTextView>(R.id.calories_value).text = data?.totalKcal.toString()
    setRepetitions(data?.reps)
    // Keys are compared as numbers, so "10" sorts after "9", which plain string order would not
    // do.
    val sortedValues = data?.values?.toSortedMap(comparator = { key1, key2 ->
      key1.toInt() - key2.toInt()
    })
    // Cleared so that repeated observer emissions replace the samples instead of appending to
    // them.
    heartRateList.clear()
    // Only samples above 1 bpm are kept. The map key becomes the sample's x position.
    sortedValues?.forEach { value ->
      if (value.value.heartRate
              .toFloat() > 1
      ) {
        heartRateList.add(
            Item(
                value.value.heartRate
                    .toFloat(), value.key.toLong()
            )
        )
      }
    }
    linealManager.setData(heartRateList)
    // Zones are recomputed from the list just built, so the bar chart always matches the line
    // chart.
    generateZones()
  }

  /**
   * A null list adds nothing, so a total of zero is shown.
   */
  private var totalReps = 0
  /**
   * Only acts for CARDIO_HIIT. It resets the total before summing so repeated calls don't
   * accumulate; for example, reps of 10, 12 and 8 show 30.
   */
  private fun setRepetitions(repsInfo: List<RepsInfo>?) {
    if (modality.equals("CARDIO_HIIT", true)) {
      totalReps = 0
      repsInfo?.forEach { info ->
        totalReps += info.reps
      }
      requireView().findViewById<AppCompatTextView>(R.id.repetitions_value).text = totalReps.toString()
    }
  }

  /**
   * Overload for the parcelable passed from InfoSessionFragment. It fills the same views as the
   * observer path, but reads heart rate from the pulsations field.
   */
  private fun displayHeartRateInfo(activeTrainingData: ActiveTrainingDetailSessionData) {
    requireView().findViewById<AppCompatTextView>(R.id.lessonTitle).text = activeTrainingData.detailSession.title
    requireView().findViewById<AppCompatTextView>(R.id.time).text = "${activeTrainingData.detailSession.length} ${getString(com.common.ui.R.string.common_minutes_short_text)}"
    Glide.with(requireView().findViewById<ImageViewCircle>(R.id.photo))
        .load(activeTrainingData.detailSession.trainerPhoto.loadValidUrl())
        .into(requireView().findViewById<ImageViewCircle>(R.id.photo))
    val readableDifficulty = this.resources.getStringArray(com.common.ui.R.array.difficulty_values)
    requireView().findViewById<AppCompatTextView>(R.id.difficulty).text = "${getString(com.common.ui.R.string.common_difficulty_text)}: ${readableDifficulty[activeTrainingData.detailSession.difficulty.toInt()]}"
    requireView().findViewById<AppCompatTextView>(R.id.points_value).text = max(activeTrainingData.totalPoints, activeTrainingData.totalCalories).toString()
    requireView().findViewById<AppCompatTextView>(R.id.calories_value).text =
        activeTrainingData.totalCalories.toString()
    setRepetitions(activeTrainingData.reps)
    heartRateList.clear()
    // Same numeric key ordering and above-1 filter as the other overload.
    activeTrainingData.values.toSortedMap(comparator = { key1, key2 ->
      key1.toInt() - key2.toInt()
    }).forEach { value ->
      if (value.value.pulsations.toFloat() > 1) {
        heartRateList.add(Item(value.value.pulsations.toFloat(), value.key.toLong()))
      }
    }
    linealManager.setData(heartRateList)
    generateZones()
  }


  /**
   * Shared by both display overloads, generateZones and the heart-rate button. It holds (bpm,
   * time-key) points.
   */
  private val heartRateList = arrayListOf<IDataChart>()
  /**
   * Holds six items in zone order from zero to five when there are samples, and stays empty
   * otherwise.
   */
  private val zones = arrayListOf<IDataChart>()

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Created here because onActivityCreated, which fills the chart, runs after onViewCreated.
    linealManager = LinealChartManager(requireContext(), requireView().findViewById(R.id.chartContent))
    barManagerCreated = false
    requireView().findViewById<AppCompatImageView>(R.id.btClose)
        .setOnClickListener {
          onBackPressed()
        }

    // The heart-rate line chart is the initial selection.
    setButtonsAppearance(requireView().findViewById(R.id.btHeartRate))
    requireView().findViewById<AppCompatButton>(R.id.btHeartRate)?.setOnClickListener {
      setButtonsAppearance(
          requireView().findViewById(R.id.btHeartRate)
      )
      // Re-sends the current samples on each tap so the line chart reflects the latest data.
      linealManager.setData(heartRateList)
    }

    requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones)?.setOnClickListener {
      setButtonsAppearance(
          requireView().findViewById(R.id.btHeartRateZones)
      )
      // The bar chart is built only on the first tap for each view. The flag guards the lateinit barManager from
      // being read before it is set.
      if (!barManagerCreated) {
        barManagerCreated = true
        barManager = BarChartManager(requireContext(), requireView().findViewById(R.id.chartContentBars), true, { _, _ -> }, null)
      }
      // Re-sends zones on every tap, so data loaded after the first tap still reaches the bars.
      barManager.setData(zones, 4)
    }
  }

  private fun hideActiveStatisticsDetailValues() {
    // Matches the exact, case-sensitive modality name. These three modalities lose the stats
    // block, the unit label, both charts and the chart selector.
    when (modality) {

      "YOGA",
      "STRETCHING",
      "MEDITATION" -> {
        activeFragmentStatisticsDetailBinding.activeStatisticsDetail.root.visibility = View.GONE
        activeFragmentStatisticsDetailBinding.unit.visibility = View.GONE
        activeFragmentStatisticsDetailBinding.chartContent.visibility = View.GONE
        activeFragmentStatisticsDetailBinding.chartContentBars.visibility = View.GONE
        activeFragmentStatisticsDetailBinding.selector.visibility = View.GONE
      }
    }
  }

  /**
   * Totals the time spent in each heart-rate zone. Each pair of neighbouring samples contributes
   * its key difference, placed in a zone by the percentage that heartRateManager computes from the
   * profile age and the pair's mean bpm. For example, samples 120 at key 0 and 130 at key 5 give
   * an interval of 5 and a mean of 125; if that maps to 65%, zoneTwo gains 5.
   */
  private fun generateZones() {
    zones.clear()
    if (heartRateList.isNotEmpty()) {
      var zoneZer = 0f
      var zoneOne = 0f
      var zoneTwo = 0f
      var zoneThr = 0f
      var zoneFor = 0f
      var zoneFiv = 0f
      var dataLast = heartRateList.first()
      // If the first sample reads 0, the second becomes the starting point, so a zero reading does
      // not pull down the first mean.
      if (dataLast.y == 0f && heartRateList.size > 1) dataLast = heartRateList[1]

      for (i in 1 until heartRateList.size) {
        var data = heartRateList[i]
        // A zero reading is replaced by the previous sample, which makes the interval 0, so it
        // adds no time to any zone.
        if (data.y == 0f) data = dataLast
        val interval = data.infoXlong - dataLast.infoXlong
        val heartRate = (data.y + dataLast.y) / 2
        val porcentageBMP = heartRateManager.calculatePercentatgeBMP(sessionManager.getProfileAge(), heartRate)

        when {
          porcentageBMP < 50 -> {
            // Intervals are truncated to Int before being added. The bounds 50, 60, 70, 80 and 90
            // are exclusive upper limits checked in order.
            zoneZer += interval.toInt()
          }

          porcentageBMP < 60 -> {
            zoneOne += interval.toInt()
          }

          porcentageBMP < 70 -> {
            zoneTwo += interval.toInt()
          }
          porcentageBMP < 80 -> {
            zoneThr += interval.toInt()
          }
          porcentageBMP < 90 -> {
            zoneFor += interval.toInt()
          }

          else -> {
            zoneFiv += interval.toInt()
          }
        }
        // Advances the pair so the next interval starts where this one ended.
        dataLast = data
      }

      // Labels come from string resources; the bar chart reads them through Item.day.
      zones.add(Item(zoneZer, getString(com.common.ui.R.string.common_hr_zone_zero)))
      zones.add(Item(zoneOne, getString(com.common.ui.R.string.common_hr_zone_one)))
      zones.add(Item(zoneTwo, getString(com.common.ui.R.string.common_hr_zone_two)))
      zones.add(Item(zoneThr, getString(com.common.ui.R.string.common_hr_zone_three)))
      zones.add(Item(zoneFor, getString(com.common.ui.R.string.common_hr_zone_four)))
      zones.add(Item(zoneFiv, getString(com.common.ui.R.string.common_hr_zone_five)))
    }
  }

  /**
   * Only an exact "StatisticsFragment" origin returns to the previous screen. Every other origin
   * clears the stack to home and reports false.
   */
  override fun onBackPressed(): Boolean {
    if (origin == "StatisticsFragment") {
      return super.onBackPressed()
    } else {
      navigator.goToExclusive(ActiveStatisticsDetailFragmentDirections.navToHome())
      return false
    }
  }

  /**
   * Compares the button with the looked-up view by equality. The selected button gets the selected
   * state, white text and its chart; the other gets the accent colour. The unit label switches
   * between beats and percentage. Any other button changes nothing.
   */
  private fun setButtonsAppearance(button: AppCompatButton) {
    if (button == requireView().findViewById<AppCompatButton>(R.id.btHeartRate)) {
      requireView().findViewById<AppCompatButton>(R.id.btHeartRate).isSelected = true
      requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones).isSelected = false

      requireView().findViewById<RelativeLayout>(R.id.chartContentBars).visibility = View.GONE
      requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.VISIBLE
      requireView().findViewById<AppCompatButton>(R.id.btHeartRate)
          .setTextColor(ContextCompat.getColor(requireContext(), com.common.ui.R.color.white))
      requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones)
          .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
      requireView().findViewById<AppCompatTextView>(R.id.unit).text = resourceUtils.getStringFromResource(com.common.ui.R.string.common_beats_unit)
    } else if (button == requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones)) {
      requireView().findViewById<AppCompatButton>(R.id.btHeartRate).isSelected = false
      requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones).isSelected = true
      requireView().findViewById<RelativeLayout>(R.id.chartContentBars).visibility = View.VISIBLE
      requireView().findViewById<RelativeLayout>(R.id.chartContent).visibility = View.GONE
      requireView().findViewById<AppCompatButton>(R.id.btHeartRateZones)
          .setTextColor(ContextCompat.getColor(requireContext(), com.common.ui.R.color.white))
      requireView().findViewById<AppCompatButton>(R.id.btHeartRate)
          .setTextColor(ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent))
      requireView().findViewById<AppCompatTextView>(R.id.unit).text = resourceUtils.getStringFromResource(com.common.ui.R.string.common_percentage)
    }
  }

  /**
   * Adapts chart points to IDataChart. The label constructor is used for zone bars and the Long
   * constructor for heart-rate samples.
   */
  inner class Item : IDataChart {
    private var itemInfoX: String = ""
    private var itemY = 0f
    var itemInfoXLong: Long = 0
    var itemSport: SportManager.SportType? = null

    constructor(y: Float, infoX: String, sport: SportManager.SportType? = null) {
      itemY = y
      itemInfoX = infoX
      itemSport = sport
    }

    constructor(y: Float, infoXLong: Long) {
      itemY = y
      itemInfoXLong = infoXLong
    }

    /**
     * Stays 0 for items built with the label constructor.
     */
    override val infoXlong: Long
      get() {
        return itemInfoXLong
      }

    override val y: Float get() = itemY

    /**
     * Always empty; the label is exposed only through day.
     */
    override val month: String get() = ""

    override val day: String get() = itemInfoX

  }

}
