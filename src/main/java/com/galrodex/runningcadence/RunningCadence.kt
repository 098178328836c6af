/*
 * Drives a vertical cadence gauge for treadmill runs and totals the time spent in cadence zones.
 * Speed picks a band, and the band sets the gauge's range, the colours and shares of its segments,
 * the guideline position and the yellow labels. Cadence then moves the thumb within that range.
 * The ProgressItem list goes to the seekbar by reference in initializeSeekbar, so later edits to
 * colour and share change what the seekbar draws. Separately, updateRunningZoneIntervals feeds
 * steps per minute into three interval trackers, and the getters expose their totals.
 */
package com.galrodex.runningcadence

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.common.ui.isVisible
import com.galrodex.runningcadence.databinding.CadenceIndicatorLayoutBinding

class RunningCadence(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var realMax: Int = 0
    private var realMin: Int = 0
    /**
     * Same list object the seekbar draws from; initializeSeekbar must build it before any speed
     * method runs, or lateinit access throws.
     */
    private lateinit var progressItemList: MutableList<ProgressItem>
    private var binding: CadenceIndicatorLayoutBinding
    private var optimalZoneIntervals: OptimalZoneIntervals = OptimalZoneIntervals()
    private var normalZoneIntervals: NormalZoneIntervals = NormalZoneIntervals()
    private var otherZoneIntervals: OtherZoneIntervals = OtherZoneIntervals()
    /**
     * Starts at 1 and counts only the calls to updateRunningZoneIntervals that have positive spm
     * and a speed inside one of the three bands.
     */
    private var timeOverTheTreadmill: Int = 1

    init {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // and binding must exist before initializeSeekbar touches the seekbar.
        binding = CadenceIndicatorLayoutBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true,
        )
        binding.cadenceIndicatorCurrentCadence.text = "0"
        binding.verticalCadenceSeekbarIndicator.hideThumb()
        initializeSeekbar()
    }

    fun setCadence(cadence: Int) {
        binding.cadenceIndicatorCurrentCadence.isVisible(true)
        binding.cadenceIndicatorCurrentCadence.text = cadence.toString()
        // Seekbar progress is clamped to the current min..max, so with the 135..160 range a
        // cadence of 120 sits at the bottom; the thumb stays hidden unless a speed band has shown
        // it.
        binding.verticalCadenceSeekbarIndicator.progress = cadence
    }

    fun setNoCadence() {
        binding.cadenceIndicatorCurrentCadence.text = context.getText(R.string.treadmill_cadence_indicator_no_steps)
        binding.verticalCadenceSeekbarIndicator.progress = 0
        // Speed 0.0 takes the else branch, which hides the thumb, greys every segment and clears
        // both labels.
        setMidSegmentSpeed(0.0)
    }

    fun hideCadenceIndicator() {
        binding.verticalCadenceSeekbarIndicator.hideThumb()
    }

    fun setMidSegmentSpeed(currentSpeed: Double) {
        // Bands are closed ranges, so a speed such as 8.95 or 14.95 falls outside all three and
        // takes the else branch. Labels sit at fixed fractions of the range: in 135..160, 150 lies
        // 40% and 140 lies 80% of the way down from 160, matching the green/yellow and yellow/red
        // segment edges.
        when (currentSpeed) {
            in 6.0..8.9 -> {
                setFiftyPercentMidZone()
                calculateProgress(140, 160)
                binding.verticalCadenceSeekbarIndicator.showThumb()
                binding.cadenceIndicatorBottomYellowText.text = "140"
                binding.cadenceIndicatorTopYellowText.text = "150"
            }
            in 9.0..14.9 -> {
                setFortyThirtyPercentMidZone()
                calculateProgress(150, 180)
                binding.verticalCadenceSeekbarIndicator.showThumb()
                binding.cadenceIndicatorBottomYellowText.text = "150"
                binding.cadenceIndicatorTopYellowText.text = "170"
            }
            in 15.0..20.0 -> {
                setFortyThirtyPercentMidZone()
                calculateProgress(180, 240)
                binding.verticalCadenceSeekbarIndicator.showThumb()
                binding.cadenceIndicatorBottomYellowText.text = "180"
                binding.cadenceIndicatorTopYellowText.text = "220"
            }
            else -> {
                hideCadenceIndicator()
                // Only colours change here; shares keep whatever the last band set, and the
                // seekbar picks up the grey on its next draw.
                progressItemList.forEach {
                    it.color = R.color.grey
                    binding.cadenceIndicatorBottomYellowText.text = ""
                    binding.cadenceIndicatorTopYellowText.text = ""
                }
            }
        }
    }

    private fun calculateProgress(min: Int, max: Int) {
        // Extend the lower bound so the red zone (20%) sits below the given range
        val minimum = ((max - min) * 20) / 80
        // Worked numbers: 140..160 gives (20*20)/80 = 5, so realMin is 135 and red spans 5 of 25
        // units; 150..180 gives 600/80 = 7 after integer division, so realMin is 143; 180..240
        // gives 15, so realMin is 165.
        realMin = min - minimum
        binding.verticalCadenceSeekbarIndicator.max = max
        binding.verticalCadenceSeekbarIndicator.min = realMin
    }

    /**
     * Shares of 20 red, 30 green and 50 yellow add to 100, and the guideline at 0.3 matches the
     * 30% green segment that the seekbar draws first from the top.
     */
    private fun setFortyThirtyPercentMidZone() {
        progressItemList.forEach { progressItem ->
            when (progressItem.zone) {
                Zone.RED -> {
                    progressItem.color = R.color.cadence_red
                    progressItem.progressItemPercentage = RED_ZONE
                }

                Zone.GREEN -> {
                    progressItem.color = R.color.cadence_green
                    progressItem.progressItemPercentage = FAST_GREEN_ZONE
                }

                Zone.YELLOW -> {
                    progressItem.color = R.color.cadence_yellow
                    progressItem.progressItemPercentage = FAST_YELLOW_ZONE
                }
            }
        }

        val params = binding.cadenceIndicatorSliderTopYellow.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = 0.3f
        // Assigning layoutParams back is what makes the layout apply the changed guidePercent.
        binding.cadenceIndicatorSliderTopYellow.layoutParams = params
    }

    /**
     * Shares are 20 red, 40 green and 40 yellow, and the guideline at 0.4 tracks the larger green
     * share.
     */
    private fun setFiftyPercentMidZone() {
        progressItemList.forEach { progressItem ->
            when (progressItem.zone) {
                Zone.RED -> {
                    progressItem.color = R.color.cadence_red
                    progressItem.progressItemPercentage = RED_ZONE
                }

                Zone.GREEN -> {
                    progressItem.color = R.color.cadence_green
                    progressItem.progressItemPercentage = SLOW_MID_ZONE
                }

                Zone.YELLOW -> {
                    progressItem.color = R.color.cadence_yellow
                    progressItem.progressItemPercentage = SLOW_MID_ZONE
                }
            }
        }

        val params = binding.cadenceIndicatorSliderTopYellow.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = 0.4f
        binding.cadenceIndicatorSliderTopYellow.layoutParams = params
    }

    private fun initializeSeekbar() {
        // With the seekbar disabled, its onTouchEvent returns false, so the gauge moves only
        // through setCadence.
        binding.verticalCadenceSeekbarIndicator.isEnabled = false

        progressItemList = mutableListOf()
        // Order matters: the seekbar stacks segments from the top in list order, so green covers
        // the highest cadence and red the lowest. All three start grey with shares of 40, 40 and
        // 20.
        progressItemList.add(ProgressItem(R.color.grey, SLOW_MID_ZONE, Zone.GREEN))
        progressItemList.add(ProgressItem(R.color.grey, SLOW_MID_ZONE, Zone.YELLOW))
        progressItemList.add(ProgressItem(R.color.grey, RED_ZONE, Zone.RED))

        // Passes the list itself, so colour and share edits made here later reach the seekbar.
        binding.verticalCadenceSeekbarIndicator.initData(progressItemList)
        binding.verticalCadenceSeekbarIndicator.invalidate()
        binding.verticalCadenceSeekbarIndicator.progress = 0
    }

    fun updateRunningZoneIntervals(
        currentSpeed: Double = 4.0,
        spm: Int,
    ) {
        // Non-positive spm and speeds outside the three bands change nothing, including the time
        // counter. The jogging band starts at 7.5, the value of MINIMUM_SPEED_CADENCE, so speeds
        // from 6.0 up to 7.5 show the gauge but are not counted.
        if (spm > 0) {
            when (currentSpeed) {
                in 7.5..8.9 -> {
                    timeOverTheTreadmill++
                    optimalZoneIntervals = optimalZoneIntervals.updateJoggingZones(spm)
                    // Each tracker returns its updated state, which replaces the field.
                    normalZoneIntervals = normalZoneIntervals.updateJoggingZones(spm)
                    otherZoneIntervals = otherZoneIntervals.updateJoggingZones(spm)
                }
                in 9.0..14.9 -> {
                    timeOverTheTreadmill++
                    optimalZoneIntervals = optimalZoneIntervals.updateRunningZone(spm)
                    normalZoneIntervals = normalZoneIntervals.updateRunningZone(spm)
                    otherZoneIntervals = otherZoneIntervals.updateRunningZone(spm)
                }
                in 15.0..20.0 -> {
                    timeOverTheTreadmill++
                    optimalZoneIntervals = optimalZoneIntervals.updateSprintZone(spm)
                    normalZoneIntervals = normalZoneIntervals.updateSprintZone(spm)
                    otherZoneIntervals = otherZoneIntervals.updateSprintZone(spm)
                }
            }
        }
    }

    fun getOptimalZoneSeconds(): Int {
        return optimalZoneIntervals.totalOptimalZoneSeconds
    }

    fun getNormalZoneSeconds(): Int {
        return normalZoneIntervals.totalNormalZoneIntervals
    }

    fun getOtherZoneSeconds(): Int {
        return otherZoneIntervals.totalOtherZoneIntervals
    }

    fun timeOverTheTreadmill() = timeOverTheTreadmill

    companion object {
        /**
         * Segment shares in percent of seekbar height; each band's three values add to 100.
         */
        private const val RED_ZONE = 20f
        private const val FAST_GREEN_ZONE = 30f
        private const val SLOW_MID_ZONE = 40f
        private const val FAST_YELLOW_ZONE = 50f

        const val MINIMUM_SPEED_CADENCE = 7.5
    }
}
