/*
 * Runnable that starts a segments session by pointing the fragment's video player at the session's
 * video URL in the exoplayer view, then starting the class timer.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import app.quamerel.com.quamerel.R
import com.google.android.exoplayer2.ui.PlayerView
import com.quamerel.entities.response.SegmentsSession

class SessionStartRunnable(private val segmentSession: SegmentsSession, private val fragment: TreadmillSessionFragment) : Runnable {

    override fun run() {
        // requireView throws if the fragment has no view when this runs.
        fragment.videoStreamingVM.initVideoPlayer(
            fragment.requireView().findViewById<PlayerView>(R.id.exoplayer),
            segmentSession.urlVideo
        )
        fragment.sessionClassTimer.startClassTimer()
    }
}
