/*
 * A ConstraintLayout bottom bar that shows live heart-rate data and can be toggled between a tall
 * and a short height with an animation. The init block inflates the bound layout and creates its
 * own view model around a new HeartRateManager. Only when the context is a LifecycleOwner does it
 * observe four LiveData streams: beats per minute, percentage of maximum heart rate, target range
 * and zone index. The percentage and range streams both feed renderWorkingAreaRange, which colours
 * the range views by whether the percentage lies in the range. A tap on the top container flips
 * isExpanded and calls animateView, which swaps the expanded and collapsed content as the height
 * crosses thresholds.
 */
package com.pelvivio.heartbeatindicator

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.pelvivio.heartbeatindicator.databinding.BottomToolbarLayoutBinding
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager

class BottomBarIndicatorComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Starts true, so the first tap animates from the expanded height to the collapsed height.
     */
    private var isExpanded = true
    /**
     * Keeps the last started animation so that a later tap can cancel it and continue from the
     * height it had reached.
     */
    private var bottomMenuAnimator: AnimatorSet? = null
    /**
     * Both dimensions are Float pixel values. They are cut to Int for the animator but compared as
     * floats in the update listener.
     */
    private val expandedBottomMenuHeight = resources.getDimension(R.dimen.session_bottom_expanded_menu_height)
    private val collapsedBottomMenuHeight = resources.getDimension(R.dimen.session_bottom_collapsed_menu_height)
    /**
     * renderWorkingAreaRange reads indices 0 and 1, so shorter range lists are never passed to it.
     */
    private val minimumRangeItemNumbers = 2

    private val binding: BottomToolbarLayoutBinding
    /**
     * This list and the colour list are indexed directly by the hrZone value, so zone values must
     * stay within 0..5.
     */
    private val listOfZonesLabel = listOf(R.string.common_hr_zone_zero, R.string.common_hr_zone_one, R.string.common_hr_zone_two_one_line, R.string.common_hr_zone_three, R.string.common_hr_zone_four_one_line, R.string.common_hr_zone_five)
    private val listOfZonesColors = listOf(R.color.sessions_screen_slide_segment_one, R.color.sessions_screen_slide_segment_two, R.color.sessions_screen_slide_segment_three,R.color.sessions_screen_slide_segment_four,R.color.sessions_screen_slide_segment_five,R.color.sessions_screen_slide_segment_six)

    val viewModel: BottomBarIndicatorViewModel

    companion object {
        /**
         * A margin in pixels that moves the content swap ahead of the animation's end. With a
         * collapsed height of 60 and an expanded height of 200, expanded content is shown above 80
         * and collapsed content below 180. Between those heights both checks pass, and the
         * collapsed branch runs second, so it wins.
         */
        const val HEIGHT_COLLAPSE = 20

        fun instance(context: Context): BottomBarIndicatorComponent {
            return BottomBarIndicatorComponent(context)
        }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A safe cast: for a context that is not a LifecycleOwner, none of the observers below are
        // registered.
        val viewLifeCycleOwner = context as? LifecycleOwner

        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // attachToParent is true, so the inflated views become children of this layout, and
        // requireViewById on this can find them.
        binding =  BottomToolbarLayoutBinding.inflate(inflater, this, true)

        // Each component builds a new view model and manager, so this state belongs to this view
        // instance alone.
        viewModel = BottomBarIndicatorViewModel(HeartRateManager())

        binding.viewmodel = viewModel


        viewLifeCycleOwner?.let { lifeCycleOwner ->
            viewModel.bpmCounterValueExpanded.observe(lifeCycleOwner, Observer {
                // The same text goes to both the expanded and the collapsed view, so whichever one
                // is shown is current.
                requireViewById<AppCompatTextView>(R.id.bpmCounterValueExpandedView).text = it
                requireViewById<TextView>(R.id.bpmCounterValueCollapsed).text = it
            })

            viewModel.percentageMhrNumber.observe(lifeCycleOwner, Observer {
                requireViewById<AppCompatTextView>(R.id.percentatgeMhrNumberView).text = it
                requireViewById<TextView>(R.id.percentatgeMhrNumberCollapsed).text = it
                // The in-range colouring depends on both the percentage and the range, so a new
                // percentage re-renders the current range under the same two-item guard.
                viewModel.objectiveHrRange.value?.let { range ->
                    if (range.size >= minimumRangeItemNumbers) {
                        renderWorkingAreaRange(range, context)
                    }
                }
            })

            viewModel.objectiveHrRange.observe(lifeCycleOwner, Observer {
                // INVISIBLE hides the range views but keeps their space in the layout, and the
                // render step is skipped.
                if (it.size < minimumRangeItemNumbers) {
                    requireViewById<AppCompatTextView>(R.id.heart_rate_range).visibility = View.INVISIBLE
                    requireViewById<LinearLayout>(R.id.collapsed_heart_rate_percentage).visibility = View.INVISIBLE
                } else {
                    requireViewById<AppCompatTextView>(R.id.heart_rate_range).visibility = View.VISIBLE
                    requireViewById<LinearLayout>(R.id.collapsed_heart_rate_percentage).visibility = View.VISIBLE
                    renderWorkingAreaRange(it, context)
                }
            })

            viewModel.hrZone.observe(lifeCycleOwner, Observer {
                // The zone index picks both the label and its text colour from the parallel lists.
                requireViewById<TextView>(R.id.zone_label_intentity).text = context.getString(listOfZonesLabel[it])
                requireViewById<TextView>(R.id.zone_label_intentity).setTextColor(ContextCompat.getColor(context,listOfZonesColors[it]))
                // The segments fill up cumulatively. Zone n colours segments one through n with
                // their own colours, and every higher segment gets the neutral colour, so zone 0
                // leaves all five neutral. Any value above 4 takes the else branch and fills all
                // five.
                when(it) {
                    0 -> {
                        requireViewById<View>(R.id.segment_zone_five_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_four_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_three_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_two_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_one_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<ImageView>(R.id.heartRateCollapsedIndicator).setImageResource(R.drawable.zone_level_one_circle)
                    }
                    1 -> {
                        requireViewById<View>(R.id.segment_zone_five_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_four_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_three_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_two_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_one_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_two)
                        requireViewById<ImageView>(R.id.heartRateCollapsedIndicator).setImageResource(R.drawable.zone_level_two_circle)
                    }

                    2 -> {
                        requireViewById<View>(R.id.segment_zone_five_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_four_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_three_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_two_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_three)
                        requireViewById<View>(R.id.segment_zone_one_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_two)
                        requireViewById<ImageView>(R.id.heartRateCollapsedIndicator).setImageResource(R.drawable.zone_level_three_circle)
                    }

                    3 -> {
                        requireViewById<View>(R.id.segment_zone_five_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_four_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_three_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_four)
                        requireViewById<View>(R.id.segment_zone_two_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_three)
                        requireViewById<View>(R.id.segment_zone_one_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_two)
                        requireViewById<ImageView>(R.id.heartRateCollapsedIndicator).setImageResource(R.drawable.zone_level_four_circle)
                    }
                    4 -> {
                        requireViewById<View>(R.id.segment_zone_five_expanded).setBackgroundResource(R.color.free_session_text_color_start)
                        requireViewById<View>(R.id.segment_zone_four_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_five)
                        requireViewById<View>(R.id.segment_zone_three_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_four)
                        requireViewById<View>(R.id.segment_zone_two_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_three)
                        requireViewById<View>(R.id.segment_zone_one_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_two)
                        requireViewById<ImageView>(R.id.heartRateCollapsedIndicator).setImageResource(R.drawable.zone_level_five_circle)
                    }
                    else -> {
                        requireViewById<View>(R.id.segment_zone_five_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_six)
                        requireViewById<View>(R.id.segment_zone_four_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_five)
                        requireViewById<View>(R.id.segment_zone_three_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_four)
                        requireViewById<View>(R.id.segment_zone_two_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_three)
                        requireViewById<View>(R.id.segment_zone_one_expanded).setBackgroundResource(R.color.sessions_screen_slide_segment_two)
                        requireViewById<ImageView>(R.id.heartRateCollapsedIndicator).setImageResource(R.drawable.zone_level_six_circle)
                    }
                }
            })
        }

        requireViewById<LinearLayout>(R.id.topBottomContainer).setOnClickListener(object: OnClickListener{
            override fun onClick(v: View?) {
                // The flag flips as soon as the click arrives, not when the animation ends. A tap
                // during an animation cancels it and starts from the current height.
                isExpanded = if (isExpanded) {
                    animateView(requireViewById<LinearLayout>(R.id.topBottomContainer), expandedBottomMenuHeight.toInt(), collapsedBottomMenuHeight.toInt())
                    false
                } else {
                    animateView(requireViewById<LinearLayout>(R.id.topBottomContainer), collapsedBottomMenuHeight.toInt(), expandedBottomMenuHeight.toInt())
                    true
                }
            }
        })
    }

    /**
     * The percentage text has "%" stripped and is parsed to Int. A null value becomes "", and ""
     * or any non-numeric text throws in the range check, which is caught. By then the three range
     * labels are already updated, but the backgrounds keep their previous state.
     */
    private fun renderWorkingAreaRange(workingAreaRange: List<Int>, context: Context) {
        try {
            val percentageModel = viewModel.percentageMhrNumber.value ?: ""
            val percentatgeMhrNumber = percentageModel.replace("%", "")
            // The expanded label's text comes from HeartRateManager.workingArea. The collapsed
            // labels below show only the first two entries, each with a "%" suffix.
            requireViewById<AppCompatTextView>(R.id.heart_rate_range).text = viewModel.heartRateManager.workingArea(workingAreaRange)
            requireViewById<AppCompatTextView>(R.id.collapsed_start_percentage_hr_range).text = "${workingAreaRange[0]}%"
            requireViewById<AppCompatTextView>(R.id.collapsed_end_percentage_hr_range).text = "${workingAreaRange[1]}%"

            // Example: the percentage text "72%" becomes 72, and the range [60, 80] contains it,
            // so both views turn green. With the range [75, 90] they get the orange gradient
            // instead.
            if (isHeartRateInTargetRange(workingAreaRange[0], percentatgeMhrNumber.toInt(), workingAreaRange[1])) {
                requireViewById<AppCompatTextView>(R.id.heart_rate_range).setBackgroundColor(ContextCompat.getColor(context, R.color.session_green))
                requireViewById<LinearLayout>(R.id.collapsed_heart_rate_percentage).setBackgroundColor(ContextCompat.getColor(context, R.color.session_green))
            } else {
                // The out-of-range case sets a drawable background, while the in-range case sets a
                // plain colour.
                requireViewById<AppCompatTextView>(R.id.heart_rate_range).background = ContextCompat.getDrawable(context, R.drawable.background_orange_gradient)
                requireViewById<LinearLayout>(R.id.collapsed_heart_rate_percentage).background = ContextCompat.getDrawable(context, R.drawable.background_orange_gradient)
            }
        } catch (ex: NumberFormatException) {
            // do nothing
        }
    }

    /**
     * Any running animation is cancelled first. If one was running, the new animation starts from
     * the view's current layout height instead of currentHeight, so there is no jump. Example: a
     * collapse from 200 is stopped at 130 by a second tap, so the expansion runs from 130 to 200.
     * The duration stays at 500 ms whatever the distance.
     */
    private fun animateView(view: View, currentHeight: Int, newHeight: Int) {
        val wasRunning = bottomMenuAnimator?.isRunning == true
        bottomMenuAnimator?.cancel()
        // The height is read before the cancelled animator can change it, because the start value
        // is captured right here.
        val valueAnimator = ValueAnimator.ofInt(if (wasRunning) view.layoutParams.height else currentHeight, newHeight)
            .setDuration(500)

        valueAnimator.addUpdateListener(object: ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int

                // Each frame writes the animated value straight into the layout params.
                view.layoutParams.height = value

                // An Int compared with a Float sum, so the comparison is done in floating point.
                if (view.layoutParams.height > collapsedBottomMenuHeight + HEIGHT_COLLAPSE) {
                    requireViewById<LinearLayout>(R.id.expandedBottomMenu).visibility = View.VISIBLE
                    requireViewById<LinearLayout>(R.id.collapasedBottomMenu).visibility = View.GONE
                    requireViewById<ImageView>(R.id.bottom_menu_arrow).setImageResource(R.drawable.down_arrow_legacy)
                }

                if (view.layoutParams.height < expandedBottomMenuHeight - HEIGHT_COLLAPSE) {
                    requireViewById<LinearLayout>(R.id.expandedBottomMenu).visibility = View.GONE
                    requireViewById<LinearLayout>(R.id.collapasedBottomMenu).visibility = View.VISIBLE
                    requireViewById<ImageView>(R.id.bottom_menu_arrow).setImageResource(R.drawable.vertical_arrow_legacy)
                }
                // Changing layoutParams.height in place does not trigger a new layout by itself,
                // so one is requested on each frame.
                view.requestLayout()
            }

        })

        // The set wraps the single animator so the accelerate-decelerate interpolator applies to
        // it. Storing the set lets the next call cancel it.
        val animatorSet = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            play(valueAnimator)
        }
        bottomMenuAnimator = animatorSet
        animatorSet.start()
    }

    /**
     * Both bounds are inclusive: for [60, 80], a value of 80 counts as inside. A zero in the value
     * or either bound counts as no data and returns false, so a percentage of 0 is never shown as
     * in range.
     */
    private fun isHeartRateInTargetRange(min: Int, value: Int, max: Int): Boolean {
        return min <= value && max >= value && value != 0 && min != 0 && max != 0
    }
}
