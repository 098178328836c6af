/*
 * Draws a vertical seekbar whose track is painted as coloured segments from a ProgressItem list.
 * Measuring and sizing swap width and height so the stock horizontal seekbar works along the
 * view's height. onDraw paints the segments in view coordinates, then rotates the canvas before
 * the stock drawing. Progress changes re-run the swapped size handling so the thumb follows, and
 * touches map vertical position to progress.
 */
package com.galrodex.runningcadence

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

class VerticalSegmentedSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    /**
     * Held by reference: the owner mutates the items and this class reads them on each draw.
     * initData must set it before the first draw, or lateinit access throws.
     */
    private lateinit var progressItemList: List<ProgressItem>

    /**
     * Set your progress item list
     * @param progressList
     */
    fun initData(progressList: List<ProgressItem>) {
        progressItemList = progressList
    }

    fun hideThumb() {
        // mutate() gives this seekbar its own drawable state, so alpha 0 hides the thumb without
        // changing other users of the same drawable.
        thumb.mutate().alpha = 0
    }

    fun showThumb() {
        thumb.mutate().alpha = 255
    }

    // Width and height are swapped to lay the seekbar out vertically
    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Swapped to match onSizeChanged, so the view's height becomes the seekbar's length, then
        // swapped back so the view keeps the size its layout gives.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        // Returning early also skips super.onDraw, so with no segments neither the track nor the
        // thumb is drawn.
        if (progressItemList.isEmpty()) {
            return
        }
        var mLastProgressX = 0
        var mProgressItemHeight: Int
        // Segments are inset horizontally by (thumbOffset + 40) / 1.7 on each side, for example 30
        // px when thumbOffset is 11.
        val thumbHeight = thumbOffset + 40
        var mRunningProgress = 0
        progressItemList.forEachIndexed { index, progressItem ->
            val paint = Paint()
            paint.color = ContextCompat.getColor(context, progressItem.color)
            // Float share times height, truncated: at height 333 the 40/40/20 shares give 133, 133
            // and 66.
            mProgressItemHeight = ((progressItem.progressItemPercentage * height) / 100).toInt()
            mRunningProgress += mProgressItemHeight
            // The last segment always extends to the full height
            if (index == progressItemList.size - 1 && mRunningProgress != height) {
                // With a running total of 332 at height 333, diff is -1 and the total becomes 333.
                val diff: Int = mRunningProgress - height
                mRunningProgress -= diff
            }

            val rect = Rect()
            // Each segment spans from the previous running total to the new one, so list order
            // stacks segments down from the top.
            rect.set((thumbHeight / 1.7f).toInt(), mRunningProgress, (width - (thumbHeight / 1.7f)).toInt(), mLastProgressX)
            canvas?.drawRect(rect, paint)
            mLastProgressX = mRunningProgress
        }

        // Rotate the canvas so the default seekbar is drawn vertically
        canvas?.rotate(-90f)
        // After the -90 rotation the drawing lies above the view; shifting by -height brings it
        // back, with the track's start at the bottom and its end at the top.
        canvas?.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                // Top of the view maps to max: with max 160 and height 400, y 100 gives 160 - 40 =
                // 120.
                progress = max - (max * event.y / height).toInt()
                onSizeChanged(width, height, 0, 0)
            }
            else -> {}
        }
        return true
    }

    override fun setMax(max: Int) {
        super.setMax(max)
    }

    override fun setMin(min: Int) {
        super.setMin(min)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Re-applies the swapped dimensions to the base size handling so the thumb is placed along
        // the vertical length for the new progress.
        onSizeChanged(width, height, 0, 0)
    }

    override fun setProgress(progress: Int, animate: Boolean) {
        super.setProgress(progress, animate)
        onSizeChanged(width, height, 0, 0)
    }
}
