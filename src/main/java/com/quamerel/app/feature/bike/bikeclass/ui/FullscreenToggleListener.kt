/*
 * Handles fullscreen changes for the bike session screen. When isFullscreen is true, it calls
 * reverseVisibility on the groupUi layout and on the header views for the current sensor display
 * type, then logs the change. When it is false, it posts work to a Handler that may toggle video
 * play or pause, update the play icon and record a start time, then logs the change.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.os.Handler
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.quamerel.com.quamerel.R

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.common.network.reverseVisibility
import com.quamerel.app.ui.home.session.SessionUtilities

class FullscreenToggleListener(
    private val fragment: BikeSessionFragment
) : (Boolean) -> Unit {
    override fun invoke(isFullscreen: Boolean) {
        if (isFullscreen) {
            fragment.view!!.findViewById<ConstraintLayout>(R.id.groupUi)?.reverseVisibility()

            // The HR_AND_WITHOUT_SENSORS display uses only the basic header. Every other type uses
            // the full header plus the height chart.
            if(fragment.bikeSessionViewModel.sensorsStateDisplayUI == UIDisplayType.HR_AND_WITHOUT_SENSORS){
                fragment.binding.classBasicHeader.reverseVisibility()
            }
            else{
                fragment.binding.classHeader.reverseVisibility()
                fragment.binding.heightChart.reverseVisibility()
            }

            fragment.analyticsHelper.logEvent("class_fullscreen_on", null)
        } else {
            // Handler() binds to the calling thread's Looper. The player work therefore runs on a
            // later pass of that thread rather than inline.
            Handler().post {
                val player = fragment.videoStreamingVM.videoPlayer.player
                // The toggle runs only when a player exists, the live-session rule allows pausing
                // and no video is loading. class_fullscreen_off is logged in either case.
                if (player != null && SessionUtilities.canPauseVideoOnlyIfNotIsLiveSessionOrIsAReemision(
                        fragment.videoStreamingVM.liveSessionInfo
                    )
                    && !fragment.isLoadingVideo()
                ) {
                    // Flips the playback state, so a playing video pauses and a paused one
                    // resumes. The icon shows only while paused.
                    player.playWhenReady = !player.playWhenReady
                    if (!player.playWhenReady) {
                        fragment.view!!.findViewById<ImageView>(R.id.playIcon).visibility =
                            View.VISIBLE
                        fragment.analyticsHelper.logEvent("class_pause", null)
                    } else {
                        fragment.view!!.findViewById<ImageView>(R.id.playIcon).visibility =
                            View.INVISIBLE
                    }
                    // A songLogIdCurrent of -1 triggers capturing startTime from the player's
                    // current position.
                    if (fragment.bikeSessionViewModel.songLogIdCurrent == -1L) {
                        fragment.bikeSessionViewModel.startTime = fragment.bikeSessionViewModel.getVideoPosition(
                            player.currentPosition)
                    }
                }
                fragment.analyticsHelper.logEvent("class_fullscreen_off", null)
            }
        }
    }

}
