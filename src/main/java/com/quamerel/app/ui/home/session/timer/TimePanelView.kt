/*
 * Shows session and round timers, each as text plus a ring in the inflated TimeLineView. The
 * session time drives the outer ring and the round time drives the inner ring. Callers set the
 * ranges with sessionMaxTime, roundMinTime and roundMaxTime before passing current times, because
 * the conversions read those ranges back from the TimeLineView. When countdownType is true, values
 * are shown as time remaining instead of time elapsed.
 */
package com.quamerel.app.ui.home.session.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import app.quamerel.com.quamerel.R

import com.quamerel.utils.Utils

class TimePanelView : LinearLayout {
    private lateinit var roundTime: TextView
    private lateinit var sessionTime: TextView
    private lateinit var timeLineView: TimeLineView
    /**
     * Read on every time update, so set it before passing times.
     */
    var countdownType = false
    /**
     * Mirrors the inner ring's min; roundMinTime sets both together.
     */
    private var roundStartTime = 0F

    constructor(context: Context?) : super(context) {
        inflate(context, R.layout.layout_timer, this)
        roundTime = findViewById(R.id.roundTime)
        sessionTime = findViewById(R.id.sessionTime)
        timeLineView = findViewById(R.id.timeLineView)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        inflate(context, R.layout.layout_timer, this)
        roundTime = findViewById(R.id.roundTime)
        sessionTime = findViewById(R.id.sessionTime)
        timeLineView = findViewById(R.id.timeLineView)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_timer, this)
        roundTime = findViewById(R.id.roundTime)
        sessionTime = findViewById(R.id.sessionTime)
        timeLineView = findViewById(R.id.timeLineView)
    }

    fun sessionMaxTime(maxTime: Float) {
        timeLineView.bigTimeLineMax = maxTime
    }

    fun roundMaxTime(maxTime: Float) {
        timeLineView.smallTimeLineMax = maxTime
    }

    fun sessionCurrentTime(currentTime: Float) {
        timeLineView.setBigTimeLineCurrent(getSessionTimeType(currentTime))
        sessionTime.text = Utils.secondsToStringTimePanelFormatMinutesSeconds(
            getSessionTimeType(currentTime)
        )
    }

    fun sessionCurrentTimeLiveSession(currentTime: Float) {
        timeLineView.setBigTimeLineCurrent(getSessionTimeType(currentTime))
        // Only the ring uses the converted value; the text always shows currentTime as passed,
        // even in countdown mode.
        sessionTime.text = Utils.secondsToStringTimePanelFormatMinutesSeconds(currentTime)
    }

    fun roundCurrentTime(currentTime: Float) {
        // In countdown mode the remaining time is shifted back onto the ring's min..max scale.
        // With min 60, max 180 and current 90: remaining is 90, the ring gets 150, and the sweep
        // is 3 × 90 = 270 degrees.
        timeLineView.setSmallTimeLineCurrent(getRoundTimeType(currentTime) + if (countdownType) roundStartTime else 0F)
        roundTime.text = Utils.secondsToStringTimePanelFormatMinutesSeconds(
            getRoundTimeType(currentTime)
        )
    }

    fun roundMinTime(minTime: Float) {
        roundStartTime = minTime
        timeLineView.smallTimeLineMin = minTime
    }

    private fun getSessionTimeType(currentTime: Float): Float {
        return if (countdownType) {
            // With max 600 and current 150 this gives 450.
            timeLineView.bigTimeLineMax - currentTime
        } else {
            currentTime
        }
    }

    private fun getRoundTimeType(currentTime: Float): Float {
        return if (countdownType) {
            // The round length minus the time elapsed in the round. With min 60, max 180 and
            // current 90 this gives 120 − 30 = 90.
            timeLineView.smallTimeLineMax - timeLineView.smallTimeLineMin -
                    (currentTime - roundStartTime)
        } else {
            currentTime
        }
    }


}
