/*
 * Shows live cycling metrics (heart rate, cadence, power and resistance) in a bottom panel with an
 * expanded and a collapsed layout, and each call updates both layouts together. A caller sets
 * target ranges through the set...Range methods, then pushes readings through setBPM, setCadence,
 * setPower and setResistance. The range fields are shared state: isTargetRange compares each
 * reading against them and paints a green or orange background. Tapping the panel toggles
 * isExpanded, logs an analytics event and animates the panel's height between two dimension
 * values, swapping the visible layout part way. The show... methods rearrange the layout for
 * sessions with fewer metrics, and showOnlyECG also clears flags that change later coloring and
 * range calls.
 */
package com.quamerel.app.ui.views

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.common.ui.R
import com.quamerel.app.common.AnalyticsHelper
import com.quamerel.app.ui.home.session.BikeSessionHelperData
import com.quamerel.utils.Utils
import java.util.Locale
import app.quamerel.com.quamerel.R as AppR

/**
 * Every view is looked up with findViewById on this panel, so the inflated layout must contain
 * each referenced id. A missing id returns null, and the following property access throws a
 * NullPointerException.
 */
open class CyclingBasePanelView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs)
{
    /**
     * Target bounds for cadence, resistance and heart-rate percentage. Each pair stays 0 until its
     * set...Range method runs, and a 0 bound makes isTargetRange skip coloring.
     */
    private var startValueCadence = 0
    private var endValueCadence = 0
    private var startValueResistance = 0
    private var endValueResistance = 0
    private var startValueHeartRange = 0
    private var endValueHeartRange = 0
    /**
     * Highest current value seen so far for each metric. They only grow: no method in this class
     * lowers or resets them.
     */
    private var maxCadence = 0
    private var maxPower = 0
    private var maxResistance = 0
    private var refreshTimes = 0
    /**
     * Chooses between the free_training_* and class_* analytics event names in the click listener.
     */
    private var isFreeTraining = false
    /**
     * Both start true and only showOnlyECG clears them. Once canShowHeartRightValue is false,
     * every isTargetRange call that passes its zero check paints orange. Once
     * canShowHeartRateRange is false, setHeartRateRange returns without changes.
     */
    private var canShowHeartRightValue = true
    private var canShowHeartRateRange = true
    private var analyticsHelper: AnalyticsHelper? = null
    /**
     * The height the panel is heading to, flipped at tap time rather than when the animation ends.
     */
    private var isExpanded = true
    /**
     * Kept so the next toggle can cancel an animation that is still running and start from the
     * current height.
     */
    private var bottomMenuAnimator: AnimatorSet? = null
    /**
     * Pixel heights read from dimension resources. animateView also uses them, offset by 20
     * pixels, as thresholds for swapping the two layouts.
     */
    private val expandedBottomMenuHeight = resources.getDimension(R.dimen.session_bottom_expanded_menu_height)
    private val collapsedBottomMenuHeight = resources.getDimension(R.dimen.session_bottom_collapsed_menu_height)
    /**
     * Indexed by heart-rate zone 0 to 5 in step with listOfZonesColors, so both lists must keep
     * six entries in the same order.
     */
    private val listOfZonesLabel = listOf(
        R.string.common_hr_zone_zero,
        R.string.common_hr_zone_one,
        R.string.common_hr_zone_two_one_line,
        R.string.common_hr_zone_three,
        R.string.common_hr_zone_four_one_line,
        R.string.common_hr_zone_five,
    )
    private val listOfZonesColors = listOf(
        R.color.sessions_screen_slide_segment_one,
        R.color.sessions_screen_slide_segment_two,
        R.color.sessions_screen_slide_segment_three,
        R.color.sessions_screen_slide_segment_four,
        R.color.sessions_screen_slide_segment_five,
        R.color.sessions_screen_slide_segment_six,
    )

    init {
        // A tap is not blocked while an animation runs; animateView handles that case by starting
        // from the view's current height.
        findViewById<CyclingBasePanelView>(AppR.id.cycling_bottom_menu).setOnClickListener {
            if (this.isExpanded) {
                // Logs only when setAnalyticsAndCurrentScreen has supplied a helper; with a null
                // helper the safe call does nothing.
                if (isFreeTraining)
                    analyticsHelper?.logEvent("free_training_info_hide", null)
                else
                    analyticsHelper?.logEvent("class_info_hide", null)
                animateView(
                    findViewById(AppR.id.cycling_bottom_menu),
                    expandedBottomMenuHeight.toInt(),
                    collapsedBottomMenuHeight.toInt()
                )
                // Set after the animation starts, so a second tap during the collapse takes the
                // other branch and reverses toward the expanded height.
                this.isExpanded = false
            } else {
                if (isFreeTraining)
                    analyticsHelper?.logEvent("free_training_info_show", null)
                else
                    analyticsHelper?.logEvent("class_info_show", null)
                animateView(
                    findViewById(AppR.id.cycling_bottom_menu),
                    collapsedBottomMenuHeight.toInt(),
                    expandedBottomMenuHeight.toInt()
                )
                // Mirrors the collapse branch: the next tap, even mid-animation, will collapse
                // again.
                this.isExpanded = true
            }
        }
    }

    fun addRefresheTimes() {
        refreshTimes++
    }

    /**
     * Until this runs, analyticsHelper is null and no toggle events are logged. isFree picks the
     * event name prefix for all later taps.
     */
    fun setAnalyticsAndCurrentScreen(analyticsHelper: AnalyticsHelper, isFree: Boolean) {
        this.analyticsHelper = analyticsHelper
        this.isFreeTraining = isFree
    }

    /**
     * Returns with no change when the data is null. The percentage from heartRateManager is
     * truncated by toInt, so 72.9 shows as 72%.
     */
    @Deprecated("will be removed in the future")
    fun setBPM(userAge: Float, bpms: Float, sessionDataHelperData: BikeSessionHelperData?) {
        if (sessionDataHelperData == null) return
        val percentage = sessionDataHelperData.heartRateManager.calculatePercentatgeBMP(userAge, bpms).toInt()
        findViewById<AppCompatTextView>(AppR.id.percentatgeMhrNumberView).text = "%d%%".format(Locale.getDefault(), percentage)
        // The bpm value is truncated the same way, so 101.8 shows as 101 in both layouts.
        findViewById<AppCompatTextView>(AppR.id.bpmCounterValueExpandedView).text = sessionDataHelperData.hrInfo.hrValue.toInt().toString()
        findViewById<AppCompatTextView>(AppR.id.bpm_counter_value_collapsed).text = sessionDataHelperData.hrInfo.hrValue.toInt().toString()
        findViewById<AppCompatTextView>(AppR.id.percentatge_mhr_number_collapsed).text = "%d%%".format(Locale.getDefault(), percentage)
        // Reads the label back and drops its last character, the percent sign. For example, "72%"
        // becomes 72, which with bounds 60 and 80 paints both the range text and the collapsed
        // values row green.
        isTargetRange(startValueHeartRange, findViewById<AppCompatTextView>(AppR.id.percentatgeMhrNumberView).text.toString().dropLast(1).toInt(), endValueHeartRange, findViewById<AppCompatTextView>(AppR.id.heart_rate_range))
        isTargetRange(startValueHeartRange, findViewById<AppCompatTextView>(AppR.id.percentatge_mhr_number_collapsed).text.toString().dropLast(1).toInt(), endValueHeartRange, findViewById<LinearLayout>(AppR.id.heart_rate_values))
        // hrZone must be 0 to 5, or the list lookups in zone throw.
        zone(sessionDataHelperData.hrInfo.hrZone)
    }
    /**
     * Takes values the caller has already computed instead of deriving them from session data,
     * then runs the same display and range steps.
     */
    fun setBPM(hrPercentageValue: Int, hrValue: Int, hrZone: Int) {
        findViewById<AppCompatTextView>(AppR.id.percentatgeMhrNumberView).text = "%d%%".format(Locale.getDefault(), hrPercentageValue)
        findViewById<AppCompatTextView>(AppR.id.bpmCounterValueExpandedView).text = hrValue.toString()
        findViewById<AppCompatTextView>(AppR.id.bpm_counter_value_collapsed).text = hrValue.toString()
        findViewById<AppCompatTextView>(AppR.id.percentatge_mhr_number_collapsed).text = "%d%%".format(Locale.getDefault(), hrPercentageValue)
        // If the label cannot be read back as an integer, the catch passes 0, which makes
        // isTargetRange return without touching either background.
        try {
            isTargetRange(startValueHeartRange, findViewById<AppCompatTextView>(AppR.id.percentatgeMhrNumberView).text.toString().dropLast(1).toInt(), endValueHeartRange, findViewById<AppCompatTextView>(AppR.id.heart_rate_range))
            isTargetRange(startValueHeartRange, findViewById<AppCompatTextView>(AppR.id.percentatge_mhr_number_collapsed).text.toString().dropLast(1).toInt(), endValueHeartRange, findViewById<LinearLayout>(AppR.id.heart_rate_values))
        } catch(e: Exception) {
            isTargetRange(startValueHeartRange, 0, endValueHeartRange, findViewById<AppCompatTextView>(AppR.id.heart_rate_range))
            isTargetRange(startValueHeartRange, 0, endValueHeartRange, findViewById<LinearLayout>(AppR.id.heart_rate_values))
        }
        zone(hrZone)
    }

    // Colors the view green when the value is inside the range, orange otherwise; zero values leave it untouched
    private fun isTargetRange(averageValue: Int, value: Int, maxValue: Int, rangeValue: View) {
        if (value == 0 || averageValue == 0 || maxValue == 0) return
        // Both bounds are inclusive: with 60 and 80, the values 60 and 80 are green and 81 is
        // orange. The canShowHeartRightValue check applies to cadence and resistance calls as well
        // as heart rate.
        if (!(averageValue <= value && maxValue >= value) || !canShowHeartRightValue) {
            rangeValue.background = ContextCompat.getDrawable(context, R.drawable.background_orange_gradient)
        } else {
            rangeValue.setBackgroundColor(ContextCompat.getColor(context, R.color.session_green))
        }
    }

    fun setCadence(sessionDataHelperData: BikeSessionHelperData?){
        // A null argument shows 0 for the average, current and collapsed values; the 0 current
        // value then makes both isTargetRange calls return early.
        findViewById<AppCompatTextView>(AppR.id.cadence_average_value_expanded).text = (sessionDataHelperData?.averageCadence ?: 0).toString()
        findViewById<AppCompatTextView>(AppR.id.cadence_value_expanded).text = (sessionDataHelperData?.currentCadence ?: 0).toString()
        // Keeps a running maximum. For example, readings 80, 95 and 90 leave maxCadence and its
        // label at 95.
        if ((sessionDataHelperData?.currentCadence ?: 0) > maxCadence)
            maxCadence = sessionDataHelperData?.currentCadence ?: 0
        findViewById<AppCompatTextView>(AppR.id.cadence_max_value_expanded).text = maxCadence.toString()
        // Compares the number parsed back from the label just written, so the color always matches
        // what is on screen. The two calls color the range text and the collapsed rpm row.
        isTargetRange(startValueCadence, findViewById<AppCompatTextView>(AppR.id.cadence_value_expanded).text.toString().toInt(), endValueCadence, findViewById<AppCompatTextView>(AppR.id.cadence_range))
        findViewById<AppCompatTextView>(AppR.id.cadence_counter_value_collapsed).text = (sessionDataHelperData?.currentCadence ?: 0).toString()
        isTargetRange(startValueCadence, findViewById<AppCompatTextView>(AppR.id.cadence_value_expanded).text.toString().toInt(), endValueCadence, findViewById<LinearLayout>(AppR.id.rpm_values))
    }
    fun setPower(sessionDataHelperData: BikeSessionHelperData?){
        // Power has no target range, so unlike setCadence and setResistance this method colors no
        // background.
        findViewById<AppCompatTextView>(AppR.id.power_average_value_expanded).text = (sessionDataHelperData?.averagePower ?: 0).toString()
        findViewById<AppCompatTextView>(AppR.id.power_value_expanded).text = (sessionDataHelperData?.currentPower ?: 0).toString()
        if ((sessionDataHelperData?.currentPower ?: 0) > maxPower)
            maxPower = sessionDataHelperData?.currentPower ?: 0
        findViewById<AppCompatTextView>(AppR.id.power_max_value_expanded).text = maxPower.toString()
        findViewById<AppCompatTextView>(AppR.id.power_value_collapsed).text = (sessionDataHelperData?.currentPower ?: 0).toString()
    }
    fun setResistance(sessionDataHelperData: BikeSessionHelperData?){
        // Follows the same steps as setCadence with the resistance fields: null shows 0, the
        // maximum only grows, and both range views are colored.
        findViewById<AppCompatTextView>(AppR.id.resistance_average_value_expanded).text = (sessionDataHelperData?.averageResistance ?: 0).toString()
        findViewById<AppCompatTextView>(AppR.id.resistance_value_expanded).text = (sessionDataHelperData?.currentResistance ?: 0).toString()
        if ((sessionDataHelperData?.currentResistance ?: 0) > maxResistance)
            maxResistance = sessionDataHelperData?.currentResistance ?: 0
        findViewById<AppCompatTextView>(AppR.id.resistance_max_value_expanded).text = maxResistance.toString()
        isTargetRange(startValueResistance, findViewById<AppCompatTextView>(AppR.id.resistance_value_expanded).text.toString().toInt(), endValueResistance, findViewById<AppCompatTextView>(AppR.id.resistance_range))
        findViewById<AppCompatTextView>(AppR.id.resistance_value_collapsed).text = (sessionDataHelperData?.currentResistance ?: 0).toString()
        isTargetRange(startValueResistance, findViewById<AppCompatTextView>(AppR.id.resistance_value_expanded).text.toString().toInt(), endValueResistance, findViewById<LinearLayout>(AppR.id.resitance_values))
    }

    /**
     * Both arguments must be integer strings, or toInt throws NumberFormatException. The end is
     * parsed first, so a bad end leaves both fields unchanged, while a bad start leaves only the
     * new end stored.
     */
    fun setCadenceRange(startRange: String, endRange: String)
    {
        endValueCadence = endRange.toInt()
        startValueCadence = startRange.toInt()
        findViewById<AppCompatTextView>(AppR.id.cadence_range).visibility = VISIBLE
        // The range label shows the raw strings and the bound labels show the parsed numbers, so
        // "08" appears here as "08" and below as "8".
        findViewById<AppCompatTextView>(AppR.id.cadence_range).text = "$startRange - $endRange"
        findViewById<AppCompatTextView>(AppR.id.first_rpm_value).text = "${startValueCadence}"
        findViewById<AppCompatTextView>(AppR.id.second_rpm_value).text = "${endValueCadence}"
    }
    /**
     * Follows the same parsing order and failure rules as setCadenceRange.
     */
    fun setResistanceRange(startRange: String, endRange: String)
    {
        endValueResistance = endRange.toInt()
        startValueResistance = startRange.toInt()
        findViewById<AppCompatTextView>(AppR.id.resistance_range).visibility = VISIBLE
        findViewById<AppCompatTextView>(AppR.id.resistance_range).text = "$startRange - $endRange"
        findViewById<AppCompatTextView>(AppR.id.first_resistance_value).text = "${startValueResistance}"
        findViewById<AppCompatTextView>(AppR.id.second_resistance_value).text = "${endValueResistance}"

    }
    /**
     * Uses only the first two elements as the lower and upper percentage, and a shorter list
     * throws IndexOutOfBoundsException. For example, [60, 80] shows "60-80%" with bound labels
     * "60%" and "80%".
     */
    fun setHeartRateRange(percentageList: List<Int>)
    {
        if (!canShowHeartRateRange) return
        startValueHeartRange = percentageList[0]
        endValueHeartRange = percentageList[1]
        val heartRange = "$startValueHeartRange-$endValueHeartRange%"
        findViewById<AppCompatTextView>(AppR.id.heart_rate_range).visibility = VISIBLE
        findViewById<AppCompatTextView>(AppR.id.heart_rate_range).text = heartRange
        findViewById<AppCompatTextView>(AppR.id.first_heart_rate_value).text = "$startValueHeartRange%"
        findViewById<AppCompatTextView>(AppR.id.second_heart_rate_value).text = "$endValueHeartRange%"

    }
    /**
     * Sets the zone label's text and color from the two lists, then lights the expanded segments.
     * Zone N colors segments one to N with slide segment colors two to N+1, leaves the rest
     * neutral, and shows the matching collapsed indicator. Zone 3, for example, colors segments
     * one, two and three and leaves four and five neutral. A value outside 0 to 5 throws from the
     * list lookup before the when is reached.
     */
    private fun zone(levelZone: Int)
    {
        findViewById<TextView>(AppR.id.zone_label_intentity).text = context.getString(listOfZonesLabel[levelZone])
        findViewById<TextView>(AppR.id.zone_label_intentity).setTextColor(ContextCompat.getColor(context, listOfZonesColors[levelZone]))
        when(levelZone)
        {
            0 -> {
                findViewById<View>(AppR.id.segment_zone_five_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_four_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_three_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_two_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<View>(AppR.id.segment_zone_one_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                findViewById<ImageView>(AppR.id.heart_rate_collapsed_indicator).setImageResource(R.drawable.zone_level_one_circle)
            }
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
        }
    }

    private fun animateView(
        view: View,
        currentHeight: Int,
        newHeight: Int
    ) {
        // Checks isRunning before cancelling, because cancel would otherwise hide whether an
        // animation was still in progress.
        val wasRunning = bottomMenuAnimator?.isRunning == true
        bottomMenuAnimator?.cancel()
        // If an animation was running, the new one starts from the view's current height instead
        // of currentHeight, so a mid-animation tap reverses without a jump.
        val animator =
            ValueAnimator.ofInt(if (wasRunning) view.layoutParams.height else currentHeight, newHeight)
                .setDuration(500)
        // Each frame writes the height into the existing layout params and calls requestLayout so
        // the new height is measured.
        animator.addUpdateListener { valueAnimator ->
            view.layoutParams.height = valueAnimator.animatedValue as Int
            // The two checks overlap: between collapsed+20 and expanded-20 both run and the second
            // wins, so the expanded content shows only within 20 pixels of full height. If
            // collapsed were 100 and expanded 300, a height of 250 would show the collapsed
            // content and 290 the expanded.
            if (view.layoutParams.height.toFloat() > collapsedBottomMenuHeight + 20f) {
                findViewById<LinearLayout>(AppR.id.expandedBottomMenu).visibility = VISIBLE
                findViewById<LinearLayout>(AppR.id.collapsed_bottom_menu).visibility = GONE
                findViewById<ImageView>(AppR.id.bottom_menu_arrow).setImageResource(R.drawable.down_arrow_legacy)
            }
            if (view.layoutParams.height < expandedBottomMenuHeight - 20f) {
                findViewById<LinearLayout>(AppR.id.expandedBottomMenu).visibility = GONE
                findViewById<LinearLayout>(AppR.id.collapsed_bottom_menu).visibility = VISIBLE
                findViewById<ImageView>(AppR.id.bottom_menu_arrow).setImageResource(R.drawable.vertical_arrow_legacy)

            }
            view.requestLayout()
        }
        val animatorSet = AnimatorSet()
        // The interpolator is set on the set, which applies it to the played animator over its 500
        // ms duration.
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(animator)
        bottomMenuAnimator = animatorSet
        animatorSet.start()
    }
    /**
     * Hides cadence, power and resistance in both layouts, narrows both menus and left-aligns the
     * collapsed view so that only heart rate remains.
     */
    fun showOnlyECG() {
        findViewById<RelativeLayout>(AppR.id.cadence_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.power_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.resistance_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.collapsed_cadence_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.collapsed_power_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.collapsed_resistance_layout).visibility = GONE
        findViewById<AppCompatTextView>(AppR.id.heart_rate_range).visibility = GONE
        findViewById<LinearLayout>(AppR.id.heart_rate_values).visibility = GONE
        // The cast requires LinearLayout.LayoutParams on collapse_view, and any other params type
        // throws ClassCastException.
        findViewById<LinearLayoutCompat>(AppR.id.collapse_view).layoutParams = (findViewById<LinearLayoutCompat>(AppR.id.collapse_view).layoutParams as LinearLayout.LayoutParams).apply {
            gravity = Gravity.START
            marginStart = Utils.fromPaddingToPx(findViewById<LinearLayoutCompat>(AppR.id.collapse_view),55)
        }
        // Both menus get widths that Utils.fromPaddingToPx computes from 200, with full parent
        // height.
        findViewById<LinearLayout>(AppR.id.expandedBottomMenu).layoutParams =
            LinearLayout.LayoutParams(Utils.fromPaddingToPx(findViewById(AppR.id.expandedBottomMenu), 200), LayoutParams.MATCH_PARENT)
        findViewById<LinearLayout>(AppR.id.collapsed_bottom_menu).layoutParams =
            LinearLayout.LayoutParams(Utils.fromPaddingToPx(findViewById(AppR.id.collapsed_bottom_menu), 200), LayoutParams.MATCH_PARENT)

        // One params instance is shared by both heart-rate layouts, which now fill their parent.
        val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        findViewById<RelativeLayout>(AppR.id.heart_rate_layout).layoutParams = params
        findViewById<RelativeLayout>(AppR.id.collapsed_heart_rate_layout).layoutParams = params
        findViewById<View>(AppR.id.heartRateDivider).visibility = GONE
        findViewById<AppCompatTextView>(AppR.id.heart_rate_range).visibility = GONE

        findViewById<View>(AppR.id.cadenceDivider).visibility = GONE
        findViewById<View>(AppR.id.powerDivider).visibility = GONE
        findViewById<View>(AppR.id.powerCollapsedDivider).visibility = GONE
        // Nothing in this class sets these flags back to true, so this mode cannot be undone on
        // the same view.
        canShowHeartRightValue = false
        canShowHeartRateRange = false
    }
    /**
     * Hides power and gives heart rate a larger weighted share of the row than the remaining
     * metrics.
     */
    fun showAllButPower() {
        findViewById<RelativeLayout>(AppR.id.power_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.collapsed_power_layout).visibility = GONE
        findViewById<LinearLayoutCompat>(AppR.id.collapse_view).layoutParams = (findViewById<LinearLayoutCompat>(AppR.id.collapse_view).layoutParams as LinearLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
        }

        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        params.weight = 2.75f
        // The heart-rate layouts get copies made at weight 2.75, so the later change to 1.75 does
        // not reach them.
        findViewById<RelativeLayout>(AppR.id.heart_rate_layout).layoutParams = LinearLayout.LayoutParams(params)
        findViewById<RelativeLayout>(AppR.id.collapsed_heart_rate_layout).layoutParams = LinearLayout.LayoutParams(params)
        params.weight = 1.75f

        // From here the same params object, at weight 1.75, is assigned to four views, so changing
        // its fields later would affect all four. The power layouts receive it even though they
        // are hidden.
        findViewById<RelativeLayout>(AppR.id.power_layout).layoutParams = params
        findViewById<RelativeLayout>(AppR.id.collapsed_power_layout).layoutParams = params

        findViewById<RelativeLayout>(AppR.id.resistance_layout).layoutParams = params
        findViewById<RelativeLayout>(AppR.id.collapsed_resistance_layout).layoutParams = params
        findViewById<View>(AppR.id.powerDivider).visibility = GONE
        findViewById<View>(AppR.id.powerCollapsedDivider).visibility = GONE
    }
    /**
     * Keeps only heart rate and sizes it in raw pixels: the layouts are 400 wide and the panel is
     * 200 tall.
     */
    fun showHeartRate() {
        findViewById<RelativeLayout>(AppR.id.power_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.collapsed_power_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.cadence_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.collapsed_cadence_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.resistance_layout).visibility = GONE
        findViewById<RelativeLayout>(AppR.id.collapsed_resistance_layout).visibility = GONE

        // Replacing the panel's params gives it a fixed 200-pixel height, which animateView
        // overwrites frame by frame on the next toggle.
        findViewById<CyclingBasePanelView>(AppR.id.cycling_bottom_menu).layoutParams = LinearLayout.LayoutParams(400, 200)
        findViewById<RelativeLayout>(AppR.id.heart_rate_layout).layoutParams = LinearLayout.LayoutParams(400, LinearLayout.LayoutParams.MATCH_PARENT)
        findViewById<RelativeLayout>(AppR.id.collapsed_heart_rate_layout).layoutParams = LinearLayout.LayoutParams(400, LinearLayout.LayoutParams.MATCH_PARENT)

        // These fixed readings stay until the next setBPM call overwrites both labels.
        findViewById<AppCompatTextView>(AppR.id.percentatge_mhr_number_collapsed).setText("57%")
        findViewById<AppCompatTextView>(AppR.id.bpm_counter_value_collapsed).setText("103")
        findViewById<LinearLayout>(AppR.id.heart_rate_values).visibility = GONE

    }
}
