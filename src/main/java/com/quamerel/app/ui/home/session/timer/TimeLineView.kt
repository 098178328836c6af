/*
 * Draws two concentric progress rings, an outer ring and an inner ring just inside it. Each ring
 * is a colored clockwise arc from twelve o'clock, drawn over a full disc in its background paint.
 * Callers set each ring's range through the min/max properties, then pass values to
 * setBigTimeLineCurrent and setSmallTimeLineCurrent, which turn them into sweep angles and
 * invalidate. onSizeChanged derives the rectangles and hole radii that onDraw reads. The layout
 * assumes a square view, because w/2 serves as the center on both axes.
 */
package com.quamerel.app.ui.home.session.timer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.common.ui.R

class TimeLineView : View {

    private val bigLine = LineTime()
    private val smallLine = LineTime()
    /**
     * Paints in CLEAR mode that punch the ring holes: sEraser for the inner ring, bEraser for the
     * outer ring.
     */
    private val sEraser = Paint()
    private val bEraser = Paint()
    /**
     * Set in onSizeChanged; eraserCenter is used as both the x and the y of the center.
     */
    private var bEraserRadius = 0F
    private var eraserCenter = 0F
    private var sEraserRadius = 0F

    constructor(context: Context?) : super(context) {
        // A software layer gives the view its own bitmap, so the CLEAR erasers cut transparent
        // holes in this view's drawing only.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paintSetup()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paintSetup()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paintSetup()
    }

    private fun paintSetup() {
        bigLine.paint.style = Paint.Style.FILL
        bigLine.paint.color = ContextCompat.getColor(context, R.color.windows_blue)
        bigLine.paint.isAntiAlias = true
        bigLine.paintBackground.style = Paint.Style.FILL
        bigLine.paintBackground.color =
            ContextCompat.getColor(context, app.quamerel.com.quamerel.R.color.windows_blue_20)
        bigLine.paintBackground.isAntiAlias = true
        smallLine.paint.style = Paint.Style.FILL
        smallLine.paint.color = ContextCompat.getColor(context, app.quamerel.com.quamerel.R.color.pale_teal)
        smallLine.paint.isAntiAlias = true
        smallLine.paintBackground.style = Paint.Style.FILL
        smallLine.paintBackground.color =
            ContextCompat.getColor(context, app.quamerel.com.quamerel.R.color.pale_teal_20)
        smallLine.paintBackground.isAntiAlias = true
        sEraser.style = Paint.Style.FILL
        sEraser.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        sEraser.isAntiAlias = true
        bEraser.style = Paint.Style.FILL
        bEraser.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        bEraser.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each ring is one margin thick. For w = 200 the margin is 20 and the inner rectangle
        // spans 20..180.
        val margin = w / 10F
        updateBigLine(w,h)
        updateSmallLine(
            margin,
            w - margin,
            h - margin
        )
        // The outer hole radius equals the inner ring's outer radius, so the rings touch. For w =
        // 200 the outer ring runs from radius 100 to 80 and the inner ring from 80 to 60.
        bEraserRadius = bigLine.rect.width() / 2 - margin
        eraserCenter = w / 2F
        sEraserRadius = bigLine.rect.width() / 2 - margin * 2
    }

    private fun updateSmallLine(margin: Float, right: Float, bottom: Float) {
        smallLine.rect.left = margin
        smallLine.rect.top = margin
        smallLine.rect.right = right.toFloat()
        smallLine.rect.bottom = bottom.toFloat()
    }

    private fun updateBigLine(w: Int, h: Int) {
        bigLine.rect.left = 0F
        bigLine.rect.top = 0F
        bigLine.rect.right = w.toFloat()
        bigLine.rect.bottom = h.toFloat()
    }

    /**
     * Setting a range neither redraws nor rescales the stored sweep, so pass a current value
     * afterwards.
     */
    var bigTimeLineMax: Float
        get() = bigLine.max
        set(value) {
            bigLine.max = value
        }

    var smallTimeLineMin: Float
        get() = smallLine.min
        set(value) {
            smallLine.min = value
        }

    var smallTimeLineMax: Float
        get() = smallLine.max
        set(value) {
            smallLine.max = value
        }

    fun setBigTimeLineCurrent(bigTimeLineCurrent: Float) {
        // Maps 0..max onto 0..360 degrees. With max 600 and value 150 the sweep is 90. Set max
        // first, because a max of 0 makes the sweep infinite or NaN.
        bigLine.current = ANGLE / bigLine.max * bigTimeLineCurrent
        invalidate()
    }

    fun setSmallTimeLineCurrent(smallTimeLineCurrent: Float) {
        // Maps min..max onto 0..360 degrees. With min 60, max 180 and value 120 the sweep is 3 ×
        // 60 = 180.
        smallLine.current =
            ANGLE / (smallLine.max - smallLine.min) * (smallTimeLineCurrent - smallLine.min)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Drawn as a pie wedge from the center; the eraser below trims it into an arc band.
        canvas?.drawArc(
            bigLine.rect,
            INITIAL_ANGLE,
            bigLine.current,
            true,
            bigLine.paint
        )
        // The background disc is drawn after the arc, so it paints over it across the whole outer
        // circle.
        canvas?.drawCircle(
            eraserCenter,
            eraserCenter,
            bigLine.rect.width() / 2,
            bigLine.paintBackground
        )
        // Clearing here removes the wedge's center. The inner ring must be drawn after this step,
        // or this step would erase it too.
        canvas?.drawCircle(eraserCenter, eraserCenter, bEraserRadius, bEraser)
        canvas?.drawArc(
            smallLine.rect,
            INITIAL_ANGLE,
            smallLine.current,
            true,
            smallLine.paint
        )
        canvas?.drawCircle(
            eraserCenter,
            eraserCenter,
            smallLine.rect.width() / 2,
            smallLine.paintBackground
        )
        // The last clear leaves the middle of the view transparent inside the inner ring.
        canvas?.drawCircle(eraserCenter, eraserCenter, sEraserRadius, sEraser)
    }

    /**
     * State for one ring: the sweep in degrees, the value range that sweep is scaled from, the
     * paints, and the bounding rectangle.
     */
    private data class LineTime(
        var current: Float = 0F,
        var max: Float = 0F,
        val paint: Paint = Paint(),
        val paintBackground: Paint = Paint(),
        val rect: RectF = RectF(),
        var min: Float = 0F,
    )

    companion object {
        /**
         * Canvas angles start at three o'clock and run clockwise, so -90 starts the arcs at the
         * top.
         */
        private const val INITIAL_ANGLE = -90F
        private const val ANGLE = 360F
    }
}
