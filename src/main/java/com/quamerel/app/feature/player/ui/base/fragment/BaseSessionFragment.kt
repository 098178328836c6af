/*
 * Drives a landscape video training session screen and is extended by concrete session fragments.
 * View creation sets up the toolbars and locks the orientation. Activity creation loads the view
 * model, copies user and subscription data into it and requests the segments, or runs auto-login
 * first for basic users. When the segment result arrives, startSession builds the player and
 * starts the timer. onResume and onPause toggle the counting flags, and onResume either resumes
 * playback or shows the end screen. Subclasses supply toolbar visibility, navigation and ranking
 * cancellation.
 */
package com.quamerel.app.feature.player.ui.base.fragment

import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import app.quamerel.com.quamerel.R
import com.pelvivio.calories.LeftBarIndicatorComponent
import com.pelvivio.toolbar.TopToolbarComponent
import com.pelvivio.volavaindicator.RightBarIndicatorComponent
import com.common.ui.isVisible
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.quamerel.app.MainActivity
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.entities.response.isRemission
import com.quamerel.utils.extensions.observe

@Suppress("TooManyFunctions")
abstract class BaseSessionFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutRes = layoutId), BaseSession {

    /**
     * These lateinit views must be assigned before any indicator update runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var leftBarIndicatorComponent: LeftBarIndicatorComponent
    protected lateinit var rightBarIndicatorComponent: RightBarIndicatorComponent
    protected lateinit var bottomBarIndicatorComponent: View
    protected lateinit var topToolbarIndicatorComponent: TopToolbarComponent

    /**
     * Assigned by loadViewModel in onActivityCreated; every lifecycle hook and helper below reads
     * it, so nothing here may run before that call.
     */
    protected lateinit var baseViewModel: BaseViewModel

    /**
     * Subclass hooks; within this class only navigateToHome and navigateToInfoSession are called,
     * chosen by the result of leaveSession.
     */
    abstract fun displayOrHideToolbarsComponents(sportType: String)

    abstract fun navigateToHome()

    abstract fun navigateToInfoSession()

    abstract fun cancelDownloadRanking()

    companion object {
        // Tag under which the leave-session dialog is shown in the parent fragment manager.
        const val DIALOG_TAG = "dialog_finish_session"

        const val MAX_RECORDS = 84

        // Passed to the isVisible view extension to show or hide the banner and error layouts.
        const val VISIBLE: Boolean = true
        const val NOT_VISIBLE: Boolean = false

        const val LANDSCAPE_TRUE = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolBars()

        // SENSOR_LANDSCAPE keeps the screen landscape but lets the sensor flip between the two
        // landscape sides; it is skipped when the fragment has no activity.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run first, since the apply block below reads baseViewModel.
        loadViewModel()

        baseViewModel.apply {
            userId = this@BaseSessionFragment.sessionManager.userId
            subscriptionType = this@BaseSessionFragment.sessionManager.subscriptionType.toString()

            val subscriptionId = baseViewModel.subscriptionManager.currentType

            // 1 is the basic subscription, which has to log in again before loading segments
            if (subscriptionId != 1) {
                videoStreamingVM.getSegments(sessionId, profileId)
            } else {
                autoLoginOnlyForBasicUsers(
                    sessionManager.token,
                    sessionManager.email,
                    sessionManager.password,
                    this@BaseSessionFragment.sessionManager.getSportModality()
                )
            }

            // The ring sound is created once per activity creation and handed to the view model
            // through setVideoPlayer.
            val ringBox = MediaPlayer.create(requireContext(), R.raw.campana_ring)
            setVideoPlayer(ringBox)
        }

        // Success stores the segments and calls startSession, so every later getSegments call,
        // including reloads and initFirebaseSession, restarts the player; failure only shows a
        // toast.
        baseViewModel.videoStreamingVM.sectionsResult.observe(viewLifecycleOwner, Observer { resultNetwork ->

            injector.response(resultNetwork, { segmentSession ->
                baseViewModel.segmentSession = segmentSession
                startSession()
            }, { exception ->
                Toast.makeText(requireContext(), exception.getLocalizedMessage(requireContext()), Toast.LENGTH_LONG).show()
            })
        })

        // The user ranking is fetched only for sessions that are neither live nor remission; both
        // of those cases observe Firebase instead.
        if (!baseViewModel.videoStreamingVM.liveSessionInfo.isLiveSession) {
            if (!baseViewModel.videoStreamingVM.liveSessionInfo.isRemission()) {
                baseViewModel.findUserRanking()
            } else {
                observeFirebase()
            }
        } else {
            observeFirebase()
        }

        // Hide the countdown banner whenever the countdown emits
        observe(baseViewModel.countDownLiveSession) {
            hideCountDownLiveSession()
        }
    }

    override fun onResume() {
        super.onResume()
        // Song time is counted only while resumed; onPause clears this flag.
        baseViewModel.canCountSongTime = true
        (activity as? MainActivity)?.apply {
            hideStatusAndBottomNavigationBar()
            hideBottomBar()
            hideActionBar()
        }
        reloadLiveSession()
        // For live or remission sessions, playback resumes unless the player reached STATE_ENDED,
        // in which case the end screen is shown. A null state means no player, and the safe call
        // then does nothing.
        if (baseViewModel.isLiveOrRemission()) {
            val playbackState = baseViewModel.videoStreamingVM.videoPlayer.player?.playbackState
            if (playbackState == null || playbackState != Player.STATE_ENDED) {
                baseViewModel.videoStreamingVM.videoPlayer.player?.playWhenReady = true
            } else if (playbackState == Player.STATE_ENDED) {
                showEndSession()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Resets the per-song and per-segment tracking, so counting starts again from a clean
        // state after resume; canProcessReps is not turned back on in onResume.
        baseViewModel.canCountSongTime = false
        baseViewModel.apply {
            songLogIdCurrent = -1
            currentSegEndAt = 0L
            previousSegEndAt = 0L
            // Stores the live timestamp at pause, which reloadLiveSession compares against on
            // resume.
            updateLastLiveTimeStamp()
        }
        baseViewModel.canProcessReps = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Firebase observation ends only here, so it stays active across pause and resume.
        releaseObserveFirebase()
    }

    // Reloads the segments when the live timestamp moved on while the fragment was paused
    private fun reloadLiveSession() {
        val wasLive = baseViewModel.isLive()
        if (wasLive) {
            val onPauseTimeStampFirebaseCurrent = baseViewModel.onPauseTimeStampFirebase
            // The check is symmetric: with a pause stamp of 100, a current stamp of 103 gives a
            // gap of 3 and no reload, while 110 gives 10 and the segments are requested again.
            val favorFirebaseTrue = kotlin.math.abs(onPauseTimeStampFirebaseCurrent - baseViewModel.actualLiveFirebaseTimeStamp) > 5
            if (favorFirebaseTrue) {
                baseViewModel.apply {
                    videoStreamingVM.getSegments(sessionId, profileId)
                }
            }
        }
    }

    internal fun startSession() {
        // The class time is the end of the last segment, or 0 when segmentSession or its segments
        // are null.
        val sessionEndAt = baseViewModel.segmentSession?.segments?.last()?.endAt ?: 0L
        baseViewModel.classTime = sessionEndAt
        // Posting to the main looper runs the player setup on the UI thread after the current
        // message, using the view found at that time.
        Handler(Looper.getMainLooper()).post {
            val playerView = requireView().findViewById(R.id.exoplayer) as PlayerView
            val videoUrl = baseViewModel.segmentSession?.urlVideo
            baseViewModel.apply {
                initVideoPlayer(playerView, videoUrl.orEmpty())
                // The running check stops the timer from being started twice, since
                // showBannerTimeRemainingToStart can start it too.
                if (!timerHelper.isRunning()) {
                    timerHelper.start()
                }
            }
        }
    }

    protected fun showBannerTimeRemainingToStart() {
        // The countdown banner is shown only when the start is less than twenty-four hours away;
        // otherwise nothing happens.
        if (baseViewModel.startsInLessThanTwentyFourHours()) {
            requireView().findViewById<LinearLayout>(R.id.liveSessionView)!!.isVisible(VISIBLE)
            baseViewModel.apply {
                if (!timerHelper.isRunning()) {
                    timerHelper.start()
                }
            }
        }
    }

    protected fun showMessage(value: String) {
        // The countdown banner is hidden before the error layout is shown, so the two are never
        // visible together.
        hideCountDownLiveSession()
        activity?.runOnUiThread {
            (requireView().findViewById<LinearLayout>(R.id.liveSessionErrorInfo))?.isVisible(VISIBLE)
            (requireView().findViewById<AppCompatTextView>(R.id.messageInfoError))?.text = value
        }
    }

    protected fun hideErrorAlertLiveSession() {
        activity?.runOnUiThread {
            (requireView().findViewById<LinearLayout>(R.id.liveSessionErrorInfo))?.isVisible(NOT_VISIBLE)
        }
    }

    protected fun hideCountDownLiveSession() {
        activity?.runOnUiThread {
            requireView().findViewById<LinearLayout>(R.id.liveSessionView).isVisible(NOT_VISIBLE)
        }
    }

    protected fun dialogLeaveSession() {
        // The dialog is built once and reused; the visibility check below avoids showing it again
        // while it is already on screen.
        if (dialog == null) {
            dialog = CustomDialog.Builder()
                .setTitle(resourceUtils.getStringFromResource(com.common.ui.R.string.dialog_finish_session_title))
                .setMessage(resourceUtils.getStringFromResource(com.common.ui.R.string.dialog_finish_session_subtitle))
                .setPositiveButton(resourceUtils.getStringFromResource(com.common.ui.R.string.common_button_finish)) {
                    // Finishing dismisses the dialog, restores the bottom navigation, navigates
                    // according to leaveSession and then cancels the ranking download through the
                    // view model.
                    dialog?.dismiss()
                    (activity as MainActivity).apply { showBottomNavigationBar() }
                    if (baseViewModel.leaveSession()) {
                        navigateToInfoSession()
                    } else {
                        navigateToHome()
                    }
                    baseViewModel.cancelDownloadRanking()
                }
                .setNegativeButton(resourceUtils.getStringFromResource(com.common.ui.R.string.common_button_cancel)) {
                    (activity as MainActivity).apply {
                        // Cancelling only hides the system bars again, because showing the dialog
                        // may have brought them back.
                        hideStatusAndBottomNavigationBar()
                    }
                }
                .build()
        }
        dialog?.run {
            if (!isVisible) {
                show(this@BaseSessionFragment.parentFragmentManager, DIALOG_TAG)
            }
        }
    }

    protected fun updateToolBarIndicators(videoPosition: Long) {
        if (baseViewModel.videoStreamingVM.liveSessionInfo.isLiveSession) {
            // Live sessions read the indicators 15 behind the player position, so a position of
            // 1000 gives lastTime 985; other sessions use the position as it is.
            baseViewModel.lastTime = videoPosition - 15
        } else {
            baseViewModel.lastTime = videoPosition
        }
        topToolbarIndicatorComponent.apply {
            // Every toolbar value is computed from the same lastTime, so all six indicators
            // describe the same moment.
            setRemainingText(baseViewModel.getExerciseRemainingTextView(baseViewModel.lastTime))

            setActionTitleText(baseViewModel.getActionCurrentSegment(baseViewModel.lastTime))

            setActionTitleSecondText(baseViewModel.getSecondActionSegment(baseViewModel.lastTime))

            setExerciseProgressBar(baseViewModel.getExerciseProgressBar(baseViewModel.lastTime))

            setClassProgressBar(baseViewModel.getClassProgressBar(baseViewModel.lastTime))

            setClassRemainingText(baseViewModel.getRemainingTextView(baseViewModel.lastTime))
        }
    }

    fun showRepetitionsIfSuntoHrIsConnected(isSuntoHrConnected: Boolean) {
        leftBarIndicatorComponent.setRepsVisible(isSuntoHrConnected)
    }

    fun displayEndSessionAndNavigateToResumeSession(messageToDisplay: Int) {
        // The message is set before navigation is posted to the UI thread, so it is visible until
        // the navigation takes effect.
        requireView().findViewById<LinearLayout>(R.id.liveSessionErrorInfo).isVisible(VISIBLE)
        val errorMessage = requireView().findViewById<AppCompatTextView>(R.id.messageInfoError)
        errorMessage.text = resourceUtils.getStringFromResource(messageToDisplay)

        activity?.runOnUiThread {
            if (baseViewModel.leaveSession()) {
                navigateToInfoSession()
            } else {
                navigateToHome()
            }
        }
    }

    fun showEndSession() {
        // The shared live timestamp is cleared to 0 before the end message is chosen and shown.
        baseViewModel.firebaseSession.updateFirebaseLiveSessionTimeStamp(0L)
        val messageToDisplay = if (baseViewModel.isLiveOrRemission()) {
            com.common.ui.R.string.live_session_end_live_stream
        } else {
            com.common.ui.R.string.video_session_on_demand_finished
        }
        displayEndSessionAndNavigateToResumeSession(messageToDisplay)
    }

    fun liveSessionStreaming() {
        // The timestamp is read before the player status is refreshed. It is synced only while the
        // player is playing and the session is a remission.
        val firebaseLiveSessionTimeStamp = baseViewModel.firebaseSession.getFirebaseLiveSessionTimeStamp()
        baseViewModel.videoPlayerEventStatus()
        if (baseViewModel.isVideoPlayerPlaying()) {
            if (baseViewModel.isRemission()) {
                activity?.runOnUiThread {
                    baseViewModel.liveSessionFirebaseSync(firebaseLiveSessionTimeStamp)
                }
            }
        }
    }

    fun initFirebaseSession() {
        // Only requests the segments again; the sectionsResult observer then calls startSession.
        baseViewModel.videoStreamingVM.getSegments(baseViewModel.sessionId, baseViewModel.profileId)
    }
}
