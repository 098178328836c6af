/*
 * Shows live treadmill session metrics (heart rate, speed, power and rhythm) in a bottom panel
 * that has an expanded and a collapsed layout, and can be animated between the two. Callers first
 * store target ranges with setHeartRateRange and setSpeedRange, then push readings through setBPM,
 * setSpeed, setPower and setRhythm. Each reading writes both the expanded and the collapsed views,
 * and the range checks color the target labels green when the reading is inside the range or
 * orange when it is outside. The show* methods hide or resize metric blocks for different session
 * modes, and showOnlyECG also turns off the heart rate range logic through two shared flags. A tap
 * on the bottom bar flips isExpanded and animates the bar height, and the current height decides
 * which menu variant is visible.
 */
package com.quamerel.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import app.quamerel.com.quamerel.R as AppR
import com.common.ui.R
import com.quamerel.bluetoothmodule.common.Utils.getAverageRhythm
import com.quamerel.bluetoothmodule.common.Utils.toRhythmFormat
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Power
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Rhythm
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Speed
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.getAveragePower
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.getAverageSpeed
import com.quamerel.utils.Utils

import java.util.Locale

/**
 * Every view is looked up by id through findViewById on each call, so the layout holding these ids
 * must already be attached to this LinearLayout before any setter runs.
 */
open class TreadmillBasePanelView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var refreshTimes: Int = 0
    /**
     * The start and end fields stay 0 until the matching set*Range call, and a 0 bound makes the
     * range checks return false, so labels stay orange until a range is set.
     */
    private var startValueRhythm: Int = 0
    private var endValueRhythm: Int = 0
    private var startValueSpeed: Int = 0
    private var endValueSpeed: Int = 0
    private var startValueHeartRange: Int = 0
    private var endValueHeartRange: Int = 0
    /**
     * Both flags are cleared only by showOnlyECG and never set back, so after that call heart rate
     * ranges are ignored and no heart rate or speed reading counts as in range.
     */
    private var canShowHeartRightValue = true
    private var canShowHeartRateRange = true

    /**
     * The label list and the color list run in parallel and are both indexed by the heart rate
     * zone in zone(), so they must stay six entries long and in the same order.
     */
    private val listOfZonesLabel = listOf(
        R.string.common_hr_zone_zero,
        R.string.common_hr_zone_one,
        R.string.common_hr_zone_two_one_line,
        R.string.common_hr_zone_three,
        R.string.common_hr_zone_four_one_line,
        R.string.common_hr_zone_five
    )
    private val listOfZonesColors = listOf(
        R.color.sessions_screen_slide_segment_one,
        R.color.sessions_screen_slide_segment_two,
        R.color.sessions_screen_slide_segment_three,
        R.color.sessions_screen_slide_segment_four,
        R.color.sessions_screen_slide_segment_five,
        R.color.sessions_screen_slide_segment_six
    )


    // Header collapsable
    private var isExpanded = true
    /**
     * Holds the most recent height animation so the next tap can cancel it and take over from the
     * current height.
     */
    private var bottomMenuAnimator: AnimatorSet? = null

    /**
     * Resources.getDimension returns pixels as a float, read once at construction. The heights are
     * truncated to Int when passed to animateView and compared as floats in its update listener.
     */
    private val expandedBottomMenuHeight = resources.getDimension(R.dimen.session_bottom_expanded_menu_height)
    private val collapsedBottomMenuHeight = resources.getDimension(R.dimen.session_bottom_collapsed_menu_height)

    fun addRefreshTimes() {
        refreshTimes++
    }

    /**
     * The percentage is written with "%d%%" in the device locale, so 72 becomes "72%". The
     * in-range check compares the percentage, not the raw bpm, against the stored heart rate
     * bounds.
     */
    fun setBPM(hrPercentageValue: Int, hrValue: Int, hrZone: Int) {
        //Expanded area
        findViewById<AppCompatTextView>(AppR.id.percentatgeMhrNumberView).text =
            String.format(Locale.getDefault(), "%d%%", hrPercentageValue)
        findViewById<AppCompatTextView>(AppR.id.bpmCounterValueExpandedView).text = hrValue.toString()

        //Collapsed area
        findViewById<AppCompatTextView>(AppR.id.bpm_counter_value_collapsed).text = hrValue.toString()
        findViewById<AppCompatTextView>(AppR.id.percentatge_mhr_number_collapsed).text =
            String.format(Locale.getDefault(), "%d%%", hrPercentageValue)

        // Uses the bounds saved by setHeartRateRange. Example: bounds 60 and 80 with 72% is true,
        // while 85% or bounds still at 0 is false.
        val isOnHrTarget =  isHeartRateInTargetRange(
            startValueHeartRange,
            hrPercentageValue,
            endValueHeartRange)

        // hrZone must be between 0 and 5, because zone() indexes the six-entry label and color
        // lists before its when branches run.
        zone(hrZone)

        drawCollapsedHeartRateRange(isOnHrTarget)
        drawExpandedHeartRateRange(isOnHrTarget)
    }

    /**
     * The ?. calls make these a no-op when a layout variant has no collapsed range labels.
     */
    fun hideHeartRangeCollapsedValues() {
        findViewById<AppCompatTextView>(AppR.id.treadmill_first_heart_rate_value)?.visibility = GONE
        findViewById<AppCompatTextView>(AppR.id.treadmill_second_heart_rate_value)?.visibility = GONE
    }

    fun hideSpeedRangeCollapsedValues() {
        findViewById<AppCompatTextView>(AppR.id.first_speed_collapsed_value)?.visibility = GONE
        findViewById<AppCompatTextView>(AppR.id.second_speed_collapsed_value)?.visibility = GONE
    }

    /**
     * In range, the two collapsed labels get a solid green color. Out of range, their background
     * is replaced with the orange gradient drawable, and the next in-range call replaces it again
     * with a plain color.
     */
    private fun drawCollapsedHeartRateRange(isInRange: Boolean) {
        if (isInRange) {
            findViewById<AppCompatTextView>(AppR.id.treadmill_first_heart_rate_value)?.setBackgroundColor(
                ContextCompat.getColor(context, R.color.session_green)
            )
            findViewById<AppCompatTextView>(AppR.id.treadmill_second_heart_rate_value)?.setBackgroundColor(
                ContextCompat.getColor(context, R.color.session_green)
            )
        } else {
            findViewById<AppCompatTextView>(AppR.id.treadmill_first_heart_rate_value)?.background =
                ContextCompat.getDrawable(context, R.drawable.background_orange_gradient)
            findViewById<AppCompatTextView>(AppR.id.treadmill_second_heart_rate_value)?.background =
                ContextCompat.getDrawable(context, R.drawable.background_orange_gradient)
        }
    }

    /**
     * Applies the same green or orange rule as the collapsed variant to the single expanded heart
     * rate range label.
     */
    private fun drawExpandedHeartRateRange(isInRange: Boolean) {
        if (isInRange) {
            findViewById<AppCompatTextView>(AppR.id.heart_rate_range)?.setBackgroundColor(
                ContextCompat.getColor(context, R.color.session_green)
            )
            findViewById<AppCompatTextView>(AppR.id.heart_rate_range)?.setBackgroundColor(
                ContextCompat.getColor(context, R.color.session_green)
            )
        } else {
            findViewById<AppCompatTextView>(AppR.id.heart_rate_range)?.background =
                ContextCompat.getDrawable(context, R.drawable.background_orange_gradient)
            findViewById<AppCompatTextView>(AppR.id.heart_rate_range)?.background =
                ContextCompat.getDrawable(context, R.drawable.background_orange_gradient)
        }
    }

    /**
     * Applies the same green or orange rule as the heart rate labels to the two collapsed speed
     * bound labels.
     */
    private fun drawCollapsedSpeedRange(isInRange: Boolean) {
        if (isInRange) {
            findViewById<AppCompatTextView>(AppR.id.first_speed_collapsed_value)?.setBackgroundColor(
                ContextCompat.getColor(context, R.color.session_green)
            )
            findViewById<AppCompatTextView>(AppR.id.second_speed_collapsed_value)?.setBackgroundColor(
                ContextCompat.getColor(context, R.color.session_green)
            )
        } else {
            findViewById<AppCompatTextView>(AppR.id.first_speed_collapsed_value)?.background =
                ContextCompat.getDrawable(context, R.drawable.background_orange_gradient)
            findViewById<AppCompatTextView>(AppR.id.second_speed_collapsed_value)?.background =
                ContextCompat.getDrawable(context, R.drawable.background_orange_gradient)
        }
    }

    /**
     * Applies the green or orange rule to the single expanded speed range label.
     */
    private fun drawExpandedSpeedRange(isInRange: Boolean) {
        if (isInRange) {
            findViewById<AppCompatTextView>(AppR.id.speed_range)?.setBackgroundColor(
                ContextCompat.getColor(context, R.color.session_green)
            )
        } else {
            findViewById<AppCompatTextView>(AppR.id.speed_range)?.background =
                ContextCompat.getDrawable(context, R.drawable.background_orange_gradient)
        }
    }

    /**
     * Both bounds are inclusive, and a zero bound or a zero reading always gives false, so missing
     * data is shown as off target. Example: 60, 60, 80 is true; 60, 0, 80 is false.
     */
    private fun isHeartRateInTargetRange(averageValue: Int, value: Int, maxValue: Int): Boolean {
        return (averageValue <= value && maxValue >= value) && canShowHeartRightValue && value != 0 && averageValue != 0 && maxValue != 0
    }

    /**
     * Gated by the same flag as heart rate, so after showOnlyECG the speed labels are always drawn
     * orange. Example: bounds 8.0 and 10.0 with 9.5 is true, 10.0 is true and 10.01 is false.
     */
    private fun isSpeedInTargetRange(averageValue: Double, value: Double, maxValue: Double): Boolean {
        return (value in averageValue..maxValue) && canShowHeartRightValue && value != 0.0 && averageValue != 0.0 && maxValue != 0.0
    }

    /**
     * The expanded average uses one decimal while current and max use two, formatted by Utils. The
     * collapsed current value uses one decimal.
     */
    fun setSpeed(speed: Speed) {
        findViewById<AppCompatTextView>(AppR.id.speed_average_value_expanded).text =
            Utils.displayAsOneDecimal(speed.getAverageSpeed())
        findViewById<AppCompatTextView>(AppR.id.speed_value_expanded).text =
            Utils.displayAsTwoDecimal(speed.currentSpeed)
        findViewById<AppCompatTextView>(AppR.id.speed_max_value_expanded).text =
            Utils.displayAsTwoDecimal(speed.maxSpeed)

        //Collapsed Area
        val isSpeedInRange = isSpeedInTargetRange(
            startValueSpeed.toDouble(),
            speed.currentSpeed,
            endValueSpeed.toDouble()
        )
        findViewById<AppCompatTextView>(AppR.id.speed_counter_value_collapsed).text =
            Utils.displayAsOneDecimal(speed.currentSpeed)

        // The Int bounds from setSpeedRange are widened to Double so a fractional current speed
        // can be compared against them.
        val isOnSpeedTarget = isSpeedInTargetRange(startValueSpeed.toDouble(), speed.currentSpeed, endValueSpeed.toDouble())

        drawCollapsedSpeedRange(isOnSpeedTarget)
        drawExpandedSpeedRange(isOnSpeedTarget)
    }

    //Power
    fun setPower(power: Power) {

        //Expanded Area
        findViewById<AppCompatTextView>(AppR.id.power_average_value_expanded).text =
            (power.getAveragePower()).toInt().toString()
        // toInt truncates toward zero, so a power of 187.9 is shown as "187".
        findViewById<AppCompatTextView>(AppR.id.power_value_expanded).text = power.currentPower.toInt().toString()
        findViewById<AppCompatTextView>(AppR.id.power_max_value_expanded).text = power.maxPower.toInt().toString()

        //Collapsed Area
        findViewById<AppCompatTextView>(AppR.id.power_value_collapsed).text =
            power.currentPower.toInt().toString()
    }

    /**
     * Only the current and average values pass through the 99.9 cap before formatting, and
     * maxRhythm is formatted as it is.
     */
    fun setRhythm(rhythm: Rhythm) {
        // Rhythm values of 99.9 or more are shown as infinite
        var currentRhythm = if (rhythm.currentRhythm >= 99.9) Double.POSITIVE_INFINITY else rhythm.currentRhythm
        var averageRhythm =
            if (rhythm.getAverageRhythm() >= 99.9) Double.POSITIVE_INFINITY else rhythm.getAverageRhythm()
        findViewById<AppCompatTextView>(AppR.id.rhythm_average_value_expanded).text =
            averageRhythm.toRhythmFormat()
        findViewById<AppCompatTextView>(AppR.id.rhythm_value_expanded).text =
            currentRhythm.toRhythmFormat()
        findViewById<AppCompatTextView>(AppR.id.rhythm_max_value_expanded).text = rhythm.maxRhythm.toRhythmFormat()


        //Collapsed area
        findViewById<AppCompatTextView>(AppR.id.rhythm_value_collapsed).text = currentRhythm.toRhythmFormat()
    }

    /**
     * Stores the bounds used by later setSpeed calls and writes the labels, for example 8 and 10
     * give "8 - 10", "8" and "10". Label colors only change on the next setSpeed.
     */
    fun setSpeedRange(startRange: Int, endRange: Int) {
        endValueSpeed = endRange
        startValueSpeed = startRange
        val speedRangeString = "$startRange - $endRange"
        //DO VISIBLE
        findViewById<AppCompatTextView>(AppR.id.speed_range).visibility = VISIBLE
        findViewById<AppCompatTextView>(AppR.id.speed_range).text = speedRangeString
        findViewById<AppCompatTextView>(AppR.id.first_speed_collapsed_value).text = startValueSpeed.toString()
        findViewById<AppCompatTextView>(AppR.id.second_speed_collapsed_value).text = endValueSpeed.toString()
    }

    /**
     * The list must hold at least two entries, with the start at index 0 and the end at index 1.
     * For example, [60, 80] gives "60-80%", "60%" and "80%". After showOnlyECG the whole call is
     * skipped, so the bounds keep their previous values.
     */
    fun setHeartRateRange(workingAreaNumbers: List<Int>) {
        if (canShowHeartRateRange) {
            startValueHeartRange = workingAreaNumbers[0]
            endValueHeartRange = workingAreaNumbers[1]
            val heartRateRangeString = "$startValueHeartRange-$endValueHeartRange%"
            //DO VISIBLE
            findViewById<AppCompatTextView>(AppR.id.heart_rate_range).visibility = VISIBLE
            findViewById<AppCompatTextView>(AppR.id.heart_rate_range).text = heartRateRangeString
            findViewById<AppCompatTextView>(AppR.id.treadmill_first_heart_rate_value).text = "$startValueHeartRange%"
            findViewById<AppCompatTextView>(AppR.id.treadmill_second_heart_rate_value).text = "$endValueHeartRange%"
        }

    }

    /**
     * Sets the zone label text and color from the parallel lists. Then it fills the five expanded
     * segments from the bottom up: zone N colors segments one through N with their own segment
     * colors and leaves the rest in the neutral color. It also picks the matching collapsed circle
     * indicator.
     */
    private fun zone(levelZone: Int) {
        findViewById<TextView>(AppR.id.zone_label_intentity).text = context.getString(listOfZonesLabel[levelZone])
        findViewById<TextView>(AppR.id.zone_label_intentity).setTextColor(ContextCompat.getColor(context, listOfZonesColors[levelZone]))

        // Zone 0 and any value that reaches this when outside 1 to 5 fall to the else branch,
        // which sets all segments to the neutral color and shows the level-one circle.
        when (levelZone) {
            1 -> {
                findViewById<View>(AppR.id.segment_zone_five_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_four_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_three_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_two_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_one_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_two)
                findViewById<ImageView>(AppR.id.heart_rate_collapsed_indicator).setImageResource(R.drawable.zone_level_two_circle)
            }

            2 -> {
                findViewById<View>(AppR.id.segment_zone_five_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_four_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_three_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_two_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_three)
                findViewById<View>(AppR.id.segment_zone_one_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_two)
                findViewById<ImageView>(AppR.id.heart_rate_collapsed_indicator).setImageResource(R.drawable.zone_level_three_circle)
            }

            3 -> {
                findViewById<View>(AppR.id.segment_zone_five_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_four_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_three_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_four)
                findViewById<View>(AppR.id.segment_zone_two_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_three)
                findViewById<View>(AppR.id.segment_zone_one_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_two)
                findViewById<ImageView>(AppR.id.heart_rate_collapsed_indicator).setImageResource(R.drawable.zone_level_four_circle)
            }

            4 -> {
                findViewById<View>(AppR.id.segment_zone_five_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_four_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_five)
                findViewById<View>(AppR.id.segment_zone_three_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_four)
                findViewById<View>(AppR.id.segment_zone_two_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_three)
                findViewById<View>(AppR.id.segment_zone_one_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_two)
                findViewById<ImageView>(AppR.id.heart_rate_collapsed_indicator).setImageResource(R.drawable.zone_level_five_circle)
            }

            5 -> {
                findViewById<View>(AppR.id.segment_zone_five_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_six)
                findViewById<View>(AppR.id.segment_zone_four_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_five)
                findViewById<View>(AppR.id.segment_zone_three_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_four)
                findViewById<View>(AppR.id.segment_zone_two_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_three)
                findViewById<View>(AppR.id.segment_zone_one_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_two)
                findViewById<ImageView>(AppR.id.heart_rate_collapsed_indicator).setImageResource(R.drawable.zone_level_six_circle)
            }

            else -> {
                findViewById<View>(AppR.id.segment_zone_five_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_four_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_three_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_two_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_one_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<ImageView>(AppR.id.heart_rate_collapsed_indicator).setImageResource(R.drawable.zone_level_one_circle)
            }
        }
    }

    /**
     * Animates the bar height over 500 ms. If a previous animation is still running, it starts
     * from the height currently in the layout params instead of currentHeight, so reversing
     * mid-way continues smoothly instead of jumping.
     */
    private fun animateView(view: View, currentHeight: Int, newHeight: Int) {
        val wasRunning = bottomMenuAnimator?.isRunning == true
        bottomMenuAnimator?.cancel()
        val valueAnimator = ValueAnimator.ofInt(if (wasRunning) view.layoutParams.height else currentHeight, newHeight)
        valueAnimator.duration = 500
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            view.layoutParams.height = value
            // Both thresholds can match at the same frame, and then the second block wins.
            // Example: collapsed 60 px and expanded 200 px give 100 px, which is above 80 and
            // below 180, so the collapsed menu shows. The expanded menu stays visible only from
            // 180 px upward.
            if (view.layoutParams.height > collapsedBottomMenuHeight + 20) {
                findViewById<LinearLayout>(AppR.id.expandedBottomMenu).visibility = View.VISIBLE
                findViewById<LinearLayout>(AppR.id.collapasedBottomMenu).visibility = View.GONE
                findViewById<ImageView>(AppR.id.bottom_menu_arrow).setImageResource(R.drawable.down_arrow_legacy)
            }
            if (view.layoutParams.height < expandedBottomMenuHeight - 20) {
                findViewById<LinearLayout>(AppR.id.expandedBottomMenu).visibility = View.GONE
                findViewById<LinearLayout>(AppR.id.collapasedBottomMenu).visibility = View.VISIBLE
                findViewById<ImageView>(AppR.id.bottom_menu_arrow).setImageResource(R.drawable.vertical_arrow_legacy)
            }
            // Changing layoutParams.height alone does not re-measure the view, so each frame
            // requests a new layout pass.
            view.requestLayout()
        }

        val animatorSet = AnimatorSet()
        // An interpolator set on the AnimatorSet is applied to its child animations, so the height
        // eases in and out.
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(valueAnimator)
        // Stored before start so a tap arriving during the animation can find it and cancel it.
        bottomMenuAnimator = animatorSet
        animatorSet.start()
    }

    /**
     * Tapping the bottom bar collapses it when isExpanded is true and expands it otherwise. The
     * flag is toggled right after the animation starts, not when it ends.
     */
    init {
        findViewById<TreadmillBasePanelView>(AppR.id.treadmill_bottom_bar).setOnClickListener {
            if (isExpanded) {
                animateView(
                    findViewById(AppR.id.treadmill_bottom_bar),
                    expandedBottomMenuHeight.toInt(),
                    collapsedBottomMenuHeight.toInt()
                )
                // The flag flips as soon as the tap is handled. A second tap mid-animation cancels
                // the running animation and starts from the current height.
                isExpanded = false
            } else {
                animateView(
                    findViewById(AppR.id.treadmill_bottom_bar),
                    collapsedBottomMenuHeight.toInt(),
                    expandedBottomMenuHeight.toInt()
                )
                isExpanded = true
            }
        }
    }

    /**
     * Hides the speed, power and rhythm blocks in both menus and gives heart rate the full width.
     * It also moves the collapsed group to the start with a 55 margin and narrows both menus to
     * 200, both converted by Utils.fromPaddingToPx. The last two lines permanently disable heart
     * rate ranges and in-range highlighting.
     */
    fun showOnlyECG() {
        findViewById<RelativeLayout>(AppR.id.speed_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.power_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.rhythm_layout).visibility = GONE

        findViewById<RelativeLayout>(AppR.id.collapsed_speed_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.collapsed_power_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.collapsed_rhythm_layout).visibility = GONE

        findViewById<AppCompatTextView>(AppR.id.heart_rate_range).visibility = GONE
        findViewById<LinearLayout>(AppR.id.heart_rate_values).visibility = GONE
        // The cast assumes collapse_view sits directly inside a LinearLayout, and the params are
        // reassigned so the new gravity and margin take effect.
        val layoutParams = findViewById<LinearLayoutCompat>(AppR.id.collapse_view).layoutParams as LinearLayout.LayoutParams
        layoutParams.gravity = Gravity.START
        layoutParams.marginStart = Utils.fromPaddingToPx(findViewById<LinearLayoutCompat>(AppR.id.collapse_view), 55)
        findViewById<LinearLayoutCompat>(AppR.id.collapse_view).layoutParams = layoutParams

        var param = LinearLayout.LayoutParams(Utils.fromPaddingToPx(findViewById<LinearLayout>(AppR.id.expandedBottomMenu), 200), ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<LinearLayout>(AppR.id.expandedBottomMenu).layoutParams = param

        param = LinearLayout.LayoutParams(Utils.fromPaddingToPx(findViewById<LinearLayout>(AppR.id.collapasedBottomMenu), 200), ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<LinearLayout>(AppR.id.collapasedBottomMenu).layoutParams = param

        // The same LayoutParams instance is given to both heart rate blocks, so a later change to
        // one of them through this object affects both.
        param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<RelativeLayout>(AppR.id.heart_rate_layout).layoutParams = param
        findViewById<RelativeLayout>(AppR.id.collapsed_heart_rate_layout).layoutParams = param

        findViewById<View>(AppR.id.heartRateDivider).visibility = GONE
        findViewById<AppCompatTextView>(AppR.id.heart_rate_range).visibility = GONE
        findViewById<View>(AppR.id.speedDivider).visibility = GONE
        findViewById<View>(AppR.id.powerDivider).visibility = GONE
        findViewById<View>(AppR.id.powerCollapsedDivider).visibility = GONE

        canShowHeartRightValue = false
        canShowHeartRateRange = false
    }


    /**
     * Swaps the metric group for the user-not-detected message and recolors the speed, power and
     * rhythm values. hideNotUserDetected reverses all three steps.
     */
    fun showNotUserDetected() {
        findViewById<LinearLayout>(AppR.id.user_not_detected_layout)?.visibility = View.VISIBLE
        findViewById<LinearLayoutCompat>(AppR.id.collapse_view)?.visibility = View.GONE

        showNotUserDetectedBottomBarColors()
    }

    /**
     * Covers only speed, power and rhythm values in both menus, and the heart rate values keep
     * their color. The color itself comes from Utils.setUserNotDetectedColor.
     */
    fun showNotUserDetectedBottomBarColors(){
        Utils.setUserNotDetectedColor(findViewById<AppCompatTextView>(AppR.id.speed_value_expanded))
        Utils.setUserNotDetectedColor(findViewById<AppCompatTextView>(AppR.id.speed_counter_value_collapsed))

        Utils.setUserNotDetectedColor(findViewById<AppCompatTextView>(AppR.id.power_value_expanded))
        Utils.setUserNotDetectedColor(findViewById<AppCompatTextView>(AppR.id.power_value_collapsed))

        Utils.setUserNotDetectedColor(findViewById<AppCompatTextView>(AppR.id.rhythm_value_expanded))
        Utils.setUserNotDetectedColor(findViewById<AppCompatTextView>(AppR.id.rhythm_value_collapsed))
    }

    fun hideNotUserDetected() {
        findViewById<LinearLayout>(AppR.id.user_not_detected_layout)?.visibility = View.GONE
        findViewById<LinearLayoutCompat>(AppR.id.collapse_view)?.visibility = View.VISIBLE

        showUserDetectedBottomBarColors()
    }

    /**
     * Mirrors showNotUserDetectedBottomBarColors on the same six views, applying
     * Utils.setUserDetectedColor.
     */
    fun showUserDetectedBottomBarColors() {
        Utils.setUserDetectedColor(findViewById<AppCompatTextView>(AppR.id.speed_value_expanded))
        Utils.setUserDetectedColor(findViewById<AppCompatTextView>(AppR.id.speed_counter_value_collapsed))

        Utils.setUserDetectedColor(findViewById<AppCompatTextView>(AppR.id.power_value_expanded))
        Utils.setUserDetectedColor(findViewById<AppCompatTextView>(AppR.id.power_value_collapsed))

        Utils.setUserDetectedColor(findViewById<AppCompatTextView>(AppR.id.rhythm_value_expanded))
        Utils.setUserDetectedColor(findViewById<AppCompatTextView>(AppR.id.rhythm_value_collapsed))
    }

    /**
     * Power is hidden in both menus and the collapsed group is centred. The remaining blocks are
     * weighted 2.75 for heart rate and 1.75 for the others, so heart rate takes about 61% of the
     * weighted width (2.75 of 4.5) when rhythm is the other weighted block.
     */
    fun showAllButPower() {
        findViewById<RelativeLayout>(AppR.id.power_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.collapsed_power_layout).visibility = GONE
        val layoutParams =
            findViewById<LinearLayoutCompat>(AppR.id.collapse_view).layoutParams as LinearLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        findViewById<LinearLayoutCompat>(AppR.id.collapse_view).layoutParams = layoutParams
        // Width 0 combined with a weight lets the parent LinearLayout split its space by weight
        // instead of by measured width.
        var param = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        param.weight = 2.75f
        findViewById<RelativeLayout>(AppR.id.heart_rate_layout).layoutParams = param
        findViewById<RelativeLayout>(AppR.id.collapsed_heart_rate_layout).layoutParams = param
        param = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        param.weight = 1.75f
        // Power is already GONE, so these params only matter if the power blocks are made visible
        // again later.
        findViewById<RelativeLayout>(AppR.id.power_layout).layoutParams = param
        findViewById<RelativeLayout>(AppR.id.collapsed_power_layout).layoutParams = param
        findViewById<RelativeLayout>(AppR.id.rhythm_layout).layoutParams = param
        findViewById<RelativeLayout>(AppR.id.collapsed_rhythm_layout).layoutParams = param

        findViewById<View>(AppR.id.powerDivider).visibility = GONE
        findViewById<View>(AppR.id.powerCollapsedDivider).visibility = GONE
    }

    /**
     * Hides speed and rhythm in both menus and gives heart rate and power the same 2.25 weight, so
     * the two share their weighted space equally.
     */
    fun showHeartRateAndPower() {
        findViewById<RelativeLayout>(AppR.id.speed_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.rhythm_layout).visibility = GONE

        findViewById<RelativeLayout>(AppR.id.collapsed_speed_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.collapsed_rhythm_layout).visibility = GONE

        val param = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        param.weight = 2.25f
        findViewById<RelativeLayout>(AppR.id.heart_rate_layout).layoutParams = param
        findViewById<RelativeLayout>(AppR.id.collapsed_heart_rate_layout).layoutParams = param
        findViewById<RelativeLayout>(AppR.id.power_layout).layoutParams = param
        findViewById<RelativeLayout>(AppR.id.collapsed_power_layout).layoutParams = param
    }
}
