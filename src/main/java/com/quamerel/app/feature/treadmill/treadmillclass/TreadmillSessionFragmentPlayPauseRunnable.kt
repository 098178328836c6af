package com.quamerel.app.feature.treadmill.treadmillclass

import android.view.View
import android.widget.ImageView
import app.quamerel.com.quamerel.R
import com.quamerel.app.ui.home.session.SessionUtilities

/**
 * toggles video playback and the play icon
 */
internal class TreadmillSessionFragmentPlayPauseRunnable(
  private val fragment: TreadmillSessionFragment,
) : Runnable {
  override fun run() {
    val player = fragment.videoStreamingVM.videoPlayer.player
    // Without a player the tap is ignored.
    if (player != null) {
      /**
       * live sessions that are not re-emissions cannot be paused or resumed,
       * otherwise pause and resume video if video player is not loading
       */
      if (SessionUtilities.canPauseVideoOnlyIfNotIsLiveSessionOrIsAReemision(fragment.videoStreamingVM.liveSessionInfo)
           && !fragment.videoStreamingVM.isLoadingVideo()) {
        /**
         * pause or resume video
         */
        player.setPlayWhenReady(!player.getPlayWhenReady())
        /**
         * display or hide the resume-pause image
         */
        if (!player.getPlayWhenReady()) {
          // The view is non-null-asserted, so this must run only while the fragment's view exists.
          val playIcon = fragment.getView()!!.findViewById<ImageView>(R.id.playIcon)
          playIcon.setVisibility(View.VISIBLE)
        }
        else {
          val playIcon = fragment.getView()!!.findViewById<ImageView>(R.id.playIcon)
          playIcon.setVisibility(View.INVISIBLE)
        }
        // The check runs after the toggle, so the recorded start time uses the player's position
        // at the moment of pausing or resuming.
        if (fragment.treadmillSessionVM.songLogIdCurrent == -1L) {
          fragment.treadmillSessionVM.startTime = fragment.treadmillSessionVM.getVideoPosition(player.getCurrentPosition())
        }
      }
    }
  }
}
