/*
 * Fills in a session's difficulty, valuation and description, and shows either the live or the
 * recorded layout. For a live session it starts a TimerHelper. On each tick, onTimeChange shows
 * how far the current time is from the session start. The "starts in" text changes to "started at"
 * once the start has passed. Owners call stop() to end the timer.
 */
package com.quamerel.app.feature.common.infosession

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import app.quamerel.com.quamerel.R
import com.common.network.toString
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Session
import com.quamerel.entities.response.isLiveSession
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.TimerHelper
import com.quamerel.utils.Utils
import java.util.Date
import kotlin.math.abs

@Suppress("DEPRECATION")
class ResumeHolder(
    view: View,
    private val infoSession: Session,
    private val liveSessionInfo: LiveSessionInfo?,
    private val context: FragmentActivity,
    private val resourceUtils: ResourceUtils
) : TimerHelper.OnTimeChange {
    private val difficultyLabel: TextView = view.findViewById(R.id.difficultyLabel)
    private val valuationLabel: TextView = view.findViewById(R.id.valuationLabel)
    private val descriptionLabel: TextView = view.findViewById(R.id.descriptionLabel)
    private val liveSessionDescription: TextView = view.findViewById(R.id.live_session_description)
    private val startsIn: TextView = view.findViewById(R.id.starts_in_text)
    private val remainingTimeForLiveSession: TextView = view.findViewById(R.id.remaining_time)
    private val liveSessionView: LinearLayout = view.findViewById(R.id.live_session_view)
    /**
     * This is assigned only on phones. On tablets it is never set, so reading it there would
     * throw.
     */
    private lateinit var recordedView: NestedScrollView
    private val timerHelper: TimerHelper = TimerHelper(this)
    private var hasStarted = false
    private var localTimer = 0

    init {
        loadInfo(view)
    }

    private fun loadInfo(view: View) {
        difficultyLabel.text = infoSession.difficulty.toString(1)
        valuationLabel.text = infoSession.valuation.toString(1)

        // isLiveSession is called on the nullable info, so a null liveSessionInfo still decides
        // which layout to show.
        if (liveSessionInfo.isLiveSession()) {
            displayLiveSession(view)
        } else {
            displayRecordedVersion(view)
        }
    }

    private fun displayLiveSession(view: View) {
        // The timer runs only for live sessions. Recorded sessions never get onTimeChange updates.
        timerHelper.start()
        if (!resourceUtils.isTablet()) {
            recordedView = view.findViewById(R.id.recorded_view)
            recordedView.visibility = View.GONE
        }
        liveSessionView.visibility = View.VISIBLE
        liveSessionDescription.text = infoSession.description
    }

    private fun displayRecordedVersion(view: View) {
        if (!resourceUtils.isTablet()) {
            recordedView = view.findViewById(R.id.recorded_view)
            recordedView.visibility = View.VISIBLE
        }
        liveSessionView.visibility = View.GONE
        descriptionLabel.text = infoSession.description
    }

    override fun onTimeChange(time: Long) {
        if (liveSessionInfo.isLiveSession()) {
            // The view updates run inside runOnUiThread, so they happen on the main thread
            // whatever thread TimerHelper calls from.
            context.runOnUiThread(object : Runnable {
                override fun run() {
                    val now = Date()
                    val sessionStartDate: Date =
                        liveSessionInfo?.sessionStartDate ?: Date()
                    // A positive value is treated as time left before the start. For example, 90
                    // shows abs(90) with "starts in". A value of -30 shows 30 as elapsed time and
                    // marks the session started.
                    val differenceInSeconds: Long =
                        Utils.getDifferenceInSecondsBetweenTwoDates(now, sessionStartDate)
                    remainingTimeForLiveSession.text =
                        Utils.secondsToStringTimePanelFormatHoursMinutesSeconds(
                            abs(differenceInSeconds).toFloat()
                        )

                    // After the session has started, the label and colour are set once and are not
                    // touched on later ticks.
                    if (!hasStarted) {
                        startedTimeControl(differenceInSeconds)
                    }
                    localTimer++
                }
            })
        }
    }

    fun stop() = timerHelper.stop()

    private fun startedTimeControl(remainingTime: Long) {
        // Exactly 0 counts as started, along with any negative difference.
        if (remainingTime > 0) {
            startsIn.setText(com.common.ui.R.string.common_session_starts_in_text)
        } else {
            hasStarted = true
            remainingTimeForLiveSession.setTextColor(
                resourceUtils.getColorFromResource(
                    R.color.live_session_already_start_timer_color
                )
            )
            startsIn.setText(com.common.ui.R.string.common_session_started_at_text)
        }
    }
}
