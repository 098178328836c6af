/*
 * Backs a video session screen. It loads on-demand session data and segments from the service that
 * matches the current sport type, and publishes each result through LiveData. It also builds and
 * owns an ExoPlayer held in the shared videoPlayer, reports player states as one-shot events, and
 * keeps the playback position within a drift limit of a timestamp given in seconds. Finally, it
 * writes user and ranking records to Firebase nodes that the caller passes in. Until
 * initVideoPlayer runs, the player methods return defaults: loading is true, playing is false and
 * the position is null.
 */
package com.common.streaming.videostreaming

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.network.ResultNetwork
import com.common.network.callForResult
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.firebase.database.DatabaseReference
import com.hadilq.liveevent.LiveEvent
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import com.quamerel.di.getActiveService
import com.quamerel.di.getBoxingService
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.PreRecordedSession
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.RankingFirebase
import com.quamerel.entities.response.SegmentsSession
import com.quamerel.entities.response.User
import com.quamerel.entities.response.UserType
import com.quamerel.entities.response.isLiveSession
import com.quamerel.entities.response.isRemission
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.utils.Utils
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * liveSessionInfo is a var, and every live, remission and prerecorded check reads its current
 * value, so replacing it changes how the player methods behave.
 */
class VideoStreamingVM(
    val service: Service,
    internal val treadmillService: TreadmillService,
    internal val sessionManager: SessionManager,
    internal val sportManager: SportManager,
    private val applicationContext: Context,
    var liveSessionInfo: LiveSessionInfo,
    videoPlayerInstance: VideoPlayer
) : ViewModel() {

    companion object {
        /**
         * Drift allowed between the target time and the player position before a seek happens, in
         * milliseconds (10 s).
         */
        const val OFFSET_DELAY_THRESHOLD_IN_MILLISECONDS = 10000
        const val INTERVAL_BETWEEN_CALLS_LIVE_SESSION = 5
        const val INTERVAL_BETWEEN_CALLS = 30
        const val MAX_NUMBER_CALLS = 15
    }

    /**
     * Written by callForResult in getOnDemandSession, while observers read the read-only view
     * below.
     */
    internal val _onDemandVideoResult = MutableLiveData<ResultNetwork<PreRecordedSession>>()
    val onDemandVideoResult: LiveData<ResultNetwork<PreRecordedSession>> = _onDemandVideoResult

    internal val _sectionsResult = MutableLiveData<ResultNetwork<SegmentsSession>>()
    val sectionsResult: LiveData<ResultNetwork<SegmentsSession>> = _sectionsResult

    var sessionCounter = 0
    /**
     * LiveEvent hands each posted state to observers once, so an alert is not replayed when an
     * observer re-subscribes.
     */
    private val _videoPlayerState = LiveEvent<VideoPlayerErrorState>()
    val videoPlayerState: LiveData<VideoPlayerErrorState> = _videoPlayerState
    val videoPlayer = videoPlayerInstance
    var liveStreamingCountDown: Int = 0

    var existUserInFirebaseRankingNode = false
    val videoControl = VideoControl()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mediaPlayer: MediaPlayer

    /**
     * Picks the backend by the sport type string from sportManager: RUNNING, ACTIVE, CYCLING or
     * BOXING. Any other value, including an unknown type, falls back to the same service as
     * CYCLING. The request runs in viewModelScope, so it is tied to this ViewModel's lifetime.
     */
    fun getOnDemandSession(sessionId: String) {
        viewModelScope.launch {
            callForResult(_onDemandVideoResult) {
                when (sportManager.getCurrentType()) {
                    "RUNNING" -> treadmillService.getPreRecordedSession(
                        sessionManager.getToken(),
                        sessionId
                    )
                    "ACTIVE" -> getActiveService().getPreRecordedSession(
                        sessionManager.getToken(),
                        sessionId
                    )
                    "CYCLING" -> service.getPreRecordedSession(
                        sessionManager.getToken(),
                        sessionId
                    )
                    "BOXING" -> getBoxingService().getPreRecordedSession(
                        sessionManager.getToken(),
                        sessionId
                    )
                    else -> service.getPreRecordedSession(sessionManager.getToken(), sessionId)
                }
            }
        }
    }

    /**
     * Uses the same sport-type dispatch as getOnDemandSession, including the fallback to service,
     * but also passes profileId and publishes to _sectionsResult.
     */
    fun getSegments(sessionId: String, profileId: String) {
        viewModelScope.launch {
            callForResult(_sectionsResult) {
                when (sportManager.getCurrentType()) {
                    "RUNNING" -> treadmillService.getSessionById(
                        sessionManager.getToken(),
                        sessionId,
                        profileId
                    )
                    "ACTIVE" -> getActiveService().getSessionById(
                        sessionManager.getToken(),
                        sessionId,
                        profileId
                    )
                    "CYCLING" -> service.getSessionById(
                        sessionManager.getToken(),
                        sessionId,
                        profileId
                    )
                    "BOXING" -> getBoxingService().getSessionById(
                        sessionManager.getToken(),
                        sessionId,
                        profileId
                    )
                    else -> service.getSessionById(
                        sessionManager.getToken(),
                        sessionId,
                        profileId
                    )
                }
            }
        }
    }

    /**
     * True only when the session is neither live nor a remission.
     */
    fun isPrerecordedSession() = !liveSessionInfo.isLiveSession() && !liveSessionInfo.isRemission()

    /**
     * Uses the same condition as isPrerecordedSession.
     */
    fun isScenicSession() = !liveSessionInfo.isLiveSession() && !liveSessionInfo.isRemission()

    /**
     * Stops playback, detaches the surface and releases the player, in that order, then clears all
     * three references. After that, isLoadingVideo reports true and the position methods do
     * nothing. If there is no player, nothing happens.
     */
    fun releaseVideoPlayer() {
        videoPlayer.player?.let { exoPlayer ->
            exoPlayer.stop()
            exoPlayer.clearVideoSurface()
            exoPlayer.release()
            videoPlayer.player = null
            videoPlayer.dataSourceFactory = null
            videoPlayer.videoSource = null
        }
    }

    /**
     * Any state other than STATE_READY counts as loading, including idle, buffering and ended, and
     * so does having no player at all.
     */
    fun isLoadingVideo(): Boolean {
        if (this.videoPlayer.player == null) return true

        return this.videoPlayer.player?.run {
            this.playbackState != Player.STATE_READY
        } ?: true
    }

    /**
     * Seeks only for remission sessions. Example: a timestamp of 25 s and a position of 12000 ms
     * differ by 13000 ms, which is over 10000, so the player seeks to 25000 ms. A position of
     * 20000 ms differs by only 5000 ms, so no seek happens.
     */
    fun seekToCorrectVideoPositionInRemission(firebaseTimeStamp: Long) {
        val convertSecondsToMilliSec = 1000L
        if (abs(firebaseTimeStamp * convertSecondsToMilliSec - (this.videoPlayer.player?.currentPosition ?: 0L)) > OFFSET_DELAY_THRESHOLD_IN_MILLISECONDS &&
            liveSessionInfo.isRemission()
        ) {
            val timestampMilliSec = (abs(firebaseTimeStamp) * convertSecondsToMilliSec)
            // A zero or negative timestamp never seeks, even when it is past the drift check.
            if (firebaseTimeStamp > 0)
                videoPlayer.player?.seekTo(timestampMilliSec)
        }
    }

    /**
     * Returns true only when the player is ready and playWhenReady is set. As a side effect, it
     * posts a UI state. Idle and buffering show the loading alert only for prerecorded sessions.
     * Ready with playWhenReady hides the alert, and ended shows the end-of-session screen.
     * postValue lets the session timers call it off the main thread.
     */
    @Deprecated("Should be implemented in the viewmodel base")
    fun isPlaying(): Boolean {
        this.videoPlayer.player?.run {
            when (this.playbackState) {
                Player.STATE_IDLE -> if (isPrerecordedSession()) _videoPlayerState.postValue(
                    VideoPlayerErrorState.ShowLoadingAlertLiveSession
                )
                Player.STATE_BUFFERING -> if (isPrerecordedSession()) _videoPlayerState.postValue(
                    VideoPlayerErrorState.ShowLoadingAlertLiveSession
                )

                Player.STATE_READY -> if (this.playWhenReady) _videoPlayerState.postValue(
                    VideoPlayerErrorState.HideErrorAlertLiveSession
                )
                Player.STATE_ENDED -> _videoPlayerState.postValue(VideoPlayerErrorState.ShowEndSession)
            }

            return this.playbackState == Player.STATE_READY && this.playWhenReady
        }
        return false
    }

    /**
     * Releases any existing player first, so repeated calls do not leak decoders. It then builds
     * an adaptive-track player with extension renderers turned off, attaches it to the view, and
     * starts the given URL.
     */
    fun initVideoPlayer(exoplayer: PlayerView, videoUrl: String = "") {
        this.run {
            releasePreviousVideoPlayer()

            val builderRender = DefaultRenderersFactory(applicationContext)
            builderRender.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)

            val builder = SimpleExoPlayer.Builder(
                applicationContext,
                builderRender
            )
            builder.setTrackSelector(
                DefaultTrackSelector(
                    applicationContext,
                    AdaptiveTrackSelection.Factory()
                )
            )

            val trackSelectionFactory = AdaptiveTrackSelection.Factory()
            val trackSelector = DefaultTrackSelector(applicationContext, trackSelectionFactory)
            builder.setTrackSelector(trackSelector)
            // The bandwidth meter supplies the estimates that the adaptive track selection uses to
            // switch quality.
            builder.setBandwidthMeter(DefaultBandwidthMeter.Builder(applicationContext).build())
            // The session timers read the player from their own thread: the player only logs that.
            this.videoPlayer.player = builder.build().apply { setThrowsWhenUsingWrongThread(false) }
            exoplayer.player = videoPlayer.player
            // The built-in controls are hidden, so playback is driven only through this ViewModel.
            exoplayer.useController = false
            videoPlayer.player?.run {
                repeatMode = Player.REPEAT_MODE_OFF
                val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                this.addMediaItem(mediaItem)
                // prepare must come before play so that the media item is loaded.
                prepare()
                play()
            }
        }
    }

    /**
     * Releases the player only if one exists.
     */
    private fun releasePreviousVideoPlayer() {
        if (videoPlayer.player != null) releaseVideoPlayer()
    }

    /**
     * Works like seekToCorrectVideoPositionInRemission, but seeks for any session type. Example: a
     * timestamp of 40 s and a position of 0 (or no player) differ by 40000 ms, so the player seeks
     * to 40000 ms.
     */
    fun goToPosition(firebaseTimeStamp: Long) {
        val convertSecondsToMilliSec = 1000L
        if (abs(firebaseTimeStamp * convertSecondsToMilliSec - (this.videoPlayer.player?.currentPosition ?: 0L)) > OFFSET_DELAY_THRESHOLD_IN_MILLISECONDS) {
            val timestampMilliSec = (abs(firebaseTimeStamp) * convertSecondsToMilliSec)
            if (firebaseTimeStamp > 0)
                videoPlayer.player?.seekTo(timestampMilliSec)
        }
    }

    /**
     * Converts milliseconds to whole seconds by integer division, which truncates: 12999 ms gives
     * 12. Returns null when there is no player.
     */
    fun getCurrentPlayerPosition(): Int? {
        return videoPlayer.player?.run {
            val convertSecondsToMilliSec = 1000
            this.currentPosition.div(convertSecondsToMilliSec).toInt()
        }
    }

    /**
     * Writes the user under their userId child only when no entry in usersList has the same userId
     * and the converted birthday is not null or blank. Otherwise nothing is written. The stored
     * record is marked TYPE_REAL and carries profile.totalSessions as a Long.
     */
    fun saveUserIfNotInTheFirebaseDB(user: User, profile: Profile, usersList: List<User>,
                                     usersFirebaseNode: DatabaseReference) {
        val existUserInFirebaseDB: User? = usersList.firstOrNull { it.userId == user.userId }
        val birthday = Utils.stringToDate(user.birthday)
        if (existUserInFirebaseDB == null && !birthday.isNullOrBlank())
            usersFirebaseNode.child(user.userId)
                .setValue(User(
                    user.age,
                    birthday,
                    user.city,
                    user.gender,
                    user.photoUrl,
                    user.userId,
                    user.userName,
                    user.energy,
                    user.distance,
                    user.cadence,
                    user.power,
                    user.resistance,
                    user.calories,
                    UserType.TYPE_REAL
                ).toFirebaseUser(profile.totalSessions.toLong(), birthday))
    }

    /**
     * A null user writes nothing. setValue replaces everything under the user's child, so any
     * earlier ranking data there is reset to just the name and userId.
     */
    fun initializeRanking(user: User?, rankingFirebaseNode: DatabaseReference) {
        user?.run {
            rankingFirebaseNode.child(this.userId).setValue(
                RankingFirebase(
                    name = this.userName,
                    userId = this.userId
                )
            )
        }
    }
}
