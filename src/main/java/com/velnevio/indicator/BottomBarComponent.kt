/*
 * A LinearLayout bar that shows session readings in two forms, expanded and collapsed, and writes
 * each value into the matching views of both forms. Tapping the bottom menu animates its height
 * between two dimension resources, and the shown content switches as the height crosses
 * thresholds. Separately, expandBottomBarView and collapseBottomBar animate the bar's width by the
 * ranking width, but only while isVisibleAll is set. visibleAllComponents switches between the
 * full-width layout and a fixed narrow heart-rate layout.
 */
package com.velnevio.indicator

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.velnevio.indicator.databinding.BottomBarComponentViewBinding
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils

class BottomBarComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    companion object {
        fun instance(context: Context): BottomBarComponent {
            return BottomBarComponent(context)
        }

        /**
         * init strips the "%" and passes "0" to setMhr, which adds the sign back for the expanded
         * view only.
         */
        const val MHR_DEFAULT_VALUE = "0%"

        /**
         * Passed through Utils.fromPaddingToPx before use, both to size the bar and as the width
         * change in the expand and collapse animations.
         */
        const val rankingWidthTablet = 284
        const val rankingWidthMobile = 225
    }

    private val binding = BottomBarComponentViewBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    private val marginRight = 5
    /**
     * Both heights are read as floats and truncated to Int when animating.
     */
    private val expandedBottomMenuHeight = resources.getDimension(R.dimen.bottom_bar_height)
    private val collapsedBottomMenuHeight = resources.getDimension(R.dimen.session_bottom_collapsed_menu_height)
    /**
     * Written on every tap, but the tap handler picks its direction from the expanded menu's
     * visibility, not from this flag.
     */
    private var isExpanded = false

    /**
     * Five segments for zones one to five; zone zero has no segment.
     */
    private var indicator: List<View> = listOf()
    /**
     * Indexed by zone level 0 to 5; setZone bounds-checks against this list but also indexes the
     * colour list, so both lists must keep the same length.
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

    /**
     * Takes x on tablets and y otherwise; the ranking width is subtracted from this value to give
     * the bar's width.
     */
    private val widthScreen = if (ResourceUtils.isTablet(context)) Utils.screenResolution(context).x else Utils.screenResolution(context).y

    init {
        // Set before anything else so that expand and collapse calls are not ignored.
        binding.isVisibleAll = true
        setBottomBarInitSize()
        indicator = listOf(
            binding.segmentZoneOneExpanded,
            binding.segmentZoneTwoExpanded,
            binding.segmentZoneThreeExpanded,
            binding.segmentZoneFourExpanded,
            binding.segmentZoneFiveExpanded
        )
        setMhr(MHR_DEFAULT_VALUE.removeSuffix("%"))
        binding.bottomMenu.setOnClickListener {
            // If a second tap arrives mid-animation, it reads whatever visibility the running
            // animation last set and starts a new animation from a fixed end height, not from the
            // current one.
            if (binding.expandedBottomMenu.visibility == VISIBLE) {
                animateView(binding.bottomMenu, expandedBottomMenuHeight.toInt(), collapsedBottomMenuHeight.toInt())
                isExpanded = false
            } else {
                animateView(binding.bottomMenu, collapsedBottomMenuHeight.toInt(), expandedBottomMenuHeight.toInt())
                isExpanded = true
            }
        }
    }

    /**
     * Both visibility checks run on every frame, and the collapsed check runs last. With a 60px
     * collapsed and a 200px expanded height, frames under 180 show the collapsed content, even
     * though the expanded check passes above 80. The expanded content only appears above 180.
     */
    private fun animateView(view: View, currentHeight: Int, newHeight: Int) {
        val slideAnimator = ValueAnimator
            .ofInt(currentHeight, newHeight)
            .setDuration(500)

        slideAnimator.addUpdateListener { animation1 ->
            view.layoutParams.height = animation1.animatedValue as Int
            // Switch between expanded and collapsed content once the height passes a 20px margin
            if (view.layoutParams.height > collapsedBottomMenuHeight + 20) {
                binding.expandedBottomMenu.visibility = VISIBLE
                binding.collpasedBottomMenu.visibility = GONE
                binding.bottomMenuArrow.setImageResource(R.drawable.down_arrow_legacy)
            }
            if (view.layoutParams.height < expandedBottomMenuHeight - 20){
                binding.expandedBottomMenu.visibility = GONE
                binding.collpasedBottomMenu.visibility = VISIBLE
                binding.bottomMenuArrow.setImageResource(R.drawable.vertical_arrow_legacy)
            }
            // Without this call the new height is not laid out on the next frame.
            view.requestLayout()
        }

        val animationSet = AnimatorSet()
        // AnimatorSet applies its interpolator to the child animator, so the 500ms slide eases in
        // and out.
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.play(slideAnimator)
        animationSet.start()
    }

    private fun setBottomBarInitSize() {
        layoutParams = if (ResourceUtils.isTablet(context)) {
            ConstraintLayout.LayoutParams(widthScreen - Utils.fromPaddingToPx(this, rankingWidthTablet), LayoutParams.WRAP_CONTENT)
        } else {
            // On phones an extra 20 units are subtracted as a margin on top of the ranking width.
            ConstraintLayout.LayoutParams(
                widthScreen - Utils.fromPaddingToPx(this, rankingWidthMobile) - Utils.fromPaddingToPx(this, 20),
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun visibleAllComponents(isVisibleAll: Boolean) {
        binding.isVisibleAll = isVisibleAll
        if (isVisibleAll) {
            setBottomBarInitSize()
        } else {
            // Gives a fixed width, and the heart-rate segment is stretched to fill it.
            setHrSize()
        }
    }

    private fun setHrSize() {
        // Converts 200dp to pixels with rounding; at a density of 2.75 this gives 550.5, which
        // becomes 550.
        layoutParams = ConstraintLayout.LayoutParams(context.resources.displayMetrics.density.let { (200 * it + 0.5f).toInt() }, LayoutParams.WRAP_CONTENT)
        binding.fcSegment.layoutParams.width = LayoutParams.MATCH_PARENT
    }

    fun expandBottomBarView() {
        if (!binding.isVisibleAll) return
        // Starting from width W with ranking width R, expand gives W+R-5 and collapse gives back
        // W. The 5 is raw pixels and is not converted.
        animateLayout((layoutParams.width + sizeRanking) - marginRight)
    }

    fun collapseBottomBar() {
        if (!binding.isVisibleAll) return
        animateLayout((layoutParams.width - sizeRanking) + marginRight)
    }

    private fun animateLayout(endPos: Int) {
        // Starts from the current width, so a call made mid-animation grows or shrinks from
        // wherever the bar is now.
        val animator = ValueAnimator.ofInt(layoutParams.width, endPos).also { it.setDuration(300) }
        animator.addUpdateListener {
            layoutParams.width = it.animatedValue as Int
            requestLayout()
        }
        animator.start()
    }

    /**
     * Recomputed on each access from the device type.
     */
    private val sizeRanking: Int get() {
        return if (ResourceUtils.isTablet(context)) Utils.fromPaddingToPx(this, rankingWidthTablet) else Utils.fromPaddingToPx(this, rankingWidthMobile)
    }

    fun setBMP(value: String) {
        binding.bpmCounterValueExpanded.text = value
        binding.bpmCounterValueCollapsed.text = value
    }

    @SuppressLint("SetTextI18n")
    fun setMhr(value: String) {
        // The expanded view shows "value%", and the collapsed view shows the bare number.
        binding.percentageMhrNumberExpanded.text = "$value%"
        binding.percentatgeMhrNumberCollapsed.text = value
    }

    fun setPunches(value: String, averagePunches: String) {
        binding.totalPunchesCounterValueExpanded.text = value
        binding.totalPunchesCounterValueCollapsed.text = value
        binding.punchesPerMinuteValue.text = averagePunches
    }

    fun setAcceleration(value: String, averageAcceleration: String, maxAcceleration: String) {
        binding.accelerationValueExpanded.text = value
        binding.accelerationAverageValueExpanded.text = averageAcceleration
        binding.accelerationMaxValueExpanded.text = maxAcceleration
        binding.accelerationValueCollapsed.text = value
    }

    fun setForce(value: String, averageForce: String, maxForce: String) {
        binding.forceValueExpanded.text = value
        binding.forceAverageValueExpanded.text = averageForce
        binding.forceMaxValueExpanded.text = maxForce
        binding.forceValueCollapsed.text = value
    }


    fun setHrRange(value: String) {
        // Made visible here, and nothing in this class hides it again.
        binding.heartRateRange.visibility = VISIBLE
        binding.heartRateRange.text = value
    }

    fun setZone(levelZone: Int) {
        // Levels outside 0 to 5 are ignored, and the previous zone display stays as it was.
        if (levelZone >= 0 && levelZone < listOfZonesLabel.size) {
            binding.zoneLabel.text = context.getString(listOfZonesLabel[levelZone])
            binding.zoneLabel.setTextColor(ContextCompat.getColor(context, listOfZonesColors[levelZone]))
            // Selects the segments below the level; level 3 selects segments 0, 1 and 2, and level
            // 0 clears all of them.
            indicator.forEachIndexed { index, it ->
                it.isSelected = false
                if (levelZone - 1 >= index) {
                    it.isSelected = true
                }
            }
            if (levelZone == listOfZonesColors.size) {
                binding.heartRateCollapsedIndicator.setColorFilter(ContextCompat.getColor(context, listOfZonesColors[levelZone - 1]))
            } else {
                binding.heartRateCollapsedIndicator.setColorFilter(ContextCompat.getColor(context, listOfZonesColors[levelZone]))
            }
        }
    }
}
