/*
 * Shared base for the player screens. Each TimerHelper tick reaches onTimeChange, which either
 * counts down to a live or remission start or, for prerecorded sessions, reads the ExoPlayer
 * position and posts it to LiveData. Position helpers turn that value into progress bars and
 * remaining-time text using classTime and the exercise bounds that getActionCurrentSegment stores.
 * registerListenSong follows 7digital segments, creating and updating play logs on a background
 * scope; songLogIdCurrent, previousSegEndAt and currentSegEndAt carry the state between calls.
 * Subclasses supply ranking, exercise lookup and session leaving through the abstract members.
 */
package com.quamerel.app.feature.player.ui.base.fragment

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.common.network.ResultNetwork
import com.common.network.callForResult
import com.common.streaming.videostreaming.VideoPlayerErrorState
import com.common.streaming.videostreaming.VideoStreamingVM
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.database.FirebaseDatabase
import com.quamerel.api.Service
import com.quamerel.app.common.FirebaseConfig
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.bike.bikeclass.viewmodels.FirebaseSessionVM
import com.quamerel.app.feature.player.data.DigitalParam
import com.quamerel.app.feature.player.data.SongTimeParam
import com.quamerel.app.feature.player.data.UserDigitalParam
import com.quamerel.app.ui.home.session.SessionUtilities
import com.quamerel.entities.request.LoginRequest
import com.quamerel.entities.response.LoginResponse
import com.quamerel.entities.response.PreRecordedSession
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.SegmentsSession
import com.quamerel.entities.response.User
import com.quamerel.entities.response.UserType
import com.quamerel.entities.response.isLiveSession
import com.quamerel.entities.response.isRemission
import com.quamerel.entities.response.startsInLessThanTwentyFourHours
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.storage.entities.ExersiceReps
import com.quamerel.storage.entities.PlayLog
import com.quamerel.utils.TimerHelper
import com.quamerel.utils.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every collaborator is passed in. The default scope runs on Dispatchers.IO with a SupervisorJob,
 * so a failing launch does not cancel other song-log or login launches.
 */
abstract class BaseViewModel(
    open val user: User,
    open val profile: Profile,
    open val subscriptionManager: SubscriptionManager,
    open val sessionManager: SessionManager,
    open val videoStreamingVM: VideoStreamingVM,
    open val serviceLogin: Service,
    open val firebaseSession: FirebaseSessionVM,
    open val createSongLogUseCase: UseCase<DigitalParam, Result<Long, String>>,
    open val updateTimeSongLogUseCase: UseCase<SongTimeParam, Result<Unit, String>>,
    open val sendSongLogUseCase: UseCase<UserDigitalParam, Result<String, String>>,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) : ViewModel(), TimerHelper.OnTimeChange {

    companion object {
        // User Media Ranking constants
        const val USER_RANKING_START_TIME = 12
        const val USER_RANKING_END_TIME = 200
        const val USER_RANKING_SEGMENT_TIME = 240

        // 7digital song logs
        const val SEGMENT_CALL_DELAY = 10 * 1000L //10 seconds
        /**
         * Sentinel for songLogIdCurrent: no log exists yet for the current segment, or its
         * creation is still pending or failed.
         */
        const val NO_SONG_ID = -1L
        const val SEVEN_DIGITAL = "[7DIGITAL]"
        const val FILTER_PARAM = 0.90
        const val THRESHOLD_PARAM = 0.67
        const val SEGMENT_TIME_START = 0
        const val SEGMENT_TIME_END = 12
        const val ACTION_TEXT_CONCAT = "..."
        const val STRING_MAX_LENGTH = 7
        /**
         * Zero has two uses: currentSegEndAt equal to it means no segment has been tracked yet,
         * and it is also the value startTime is reset to.
         */
        const val FIRST_VALUE = 0L
        const val EMPTY_STRING = ""
    }

    lateinit var userId: String
    open var sessionId: String = ""
    var profileId: String = ""
    lateinit var recordedSession: PreRecordedSession
    var segmentSession: SegmentsSession? = null
    /**
     * Must be set before sendSongLog runs, which parses it with toInt; non-numeric text throws
     * inside the launched coroutine.
     */
    lateinit var subscriptionType: String

    /**
     * Subtracted from the played time in registerListenSong and cleared once a later segment
     * starts.
     */
    var startTime = 0L

    /**
     * Set by getActionCurrentSegment and read by the exercise progress and remaining-time helpers;
     * they keep their old values when no segment matches.
     */
    var exerciseStart = 0F
    var exerciseEnd = 0F
    var onPauseTimeStampFirebase = 0
    /**
     * Copied into onPauseTimeStampFirebase by updateLastLiveTimeStamp.
     */
    var actualLiveFirebaseTimeStamp = 0
    var fullScreenMode = false
    /**
     * Holds the seconds left before a live start, written on each tick; it is zero once the
     * countdown ends.
     */
    var liveStreamingCountDown = 0
    var canProcessReps: Boolean = false

    lateinit var timerHelper: TimerHelper
    /**
     * Total class length, in the same unit as the positions given to the progress helpers; zero
     * makes getClassProgressBar return 0.
     */
    var classTime = 0L
    var lastTime: Long = 0

    /**
     * These are posted from timer and IO threads, so values are set with postValue.
     */
    val loginResult: MutableLiveData<ResultNetwork<LoginResponse>> = MutableLiveData()
    val currentPositionVideo: MutableLiveData<Long> = MutableLiveData()
    val countDownLiveSession: MutableLiveData<Boolean> = MutableLiveData()
    val remainingTime: MutableLiveData<String> = MutableLiveData()
    val videoPlayerState: MutableLiveData<VideoPlayerErrorState> = MutableLiveData()
    val allReps: MutableLiveData<List<ExersiceReps>> = MutableLiveData()

    var songLogIdCurrent = NO_SONG_ID
    var actionIdCurrent = EMPTY_STRING
    var previousSegEndAt = FIRST_VALUE
    var currentSegEndAt = FIRST_VALUE
    var canCountSongTime = true

    abstract fun leaveSession(): Boolean

    abstract fun findExerciseParam()

    abstract fun cancelDownloadRanking()

    abstract fun findUserRanking()

    open fun sendRanking() {}

    open fun setVideoPlayer(mediaPlayer: MediaPlayer) {}

    /**
     * Keeps the live timestamp reached when the session is paused, for comparison when it resumes.
     */
    fun updateLastLiveTimeStamp() {
        onPauseTimeStampFirebase = actualLiveFirebaseTimeStamp
    }

    open fun initVideoPlayer() {}

    /**
     * Posts the player state first, then posts the position only while the player is ready and set
     * to play.
     */
    private fun prerecordedSession() {
        videoPlayerEventStatus()
        if (isVideoPlayerPlaying()) {
            videoStreamingVM.videoPlayer.player?.let {
                val valueVideo = getVideoPosition(it.currentPosition)
                currentPositionVideo.postValue(valueVideo)
            }
        }
    }

    /**
     * A present player adds 1000 to preSessionRecordedCounterStreaming on each call, even when
     * segmentSession is null. The result is in seconds, offset by secondsToStart; for example,
     * 95000 ms with secondsToStart 5 gives 90. Positions before the start give negative values,
     * and a missing player or segment session gives 0.
     */
    fun getVideoPosition(currentPosition: Long): Long {
        videoStreamingVM.videoPlayer.player?.let {
            videoStreamingVM.videoControl.preSessionRecordedCounterStreaming += 1000
            segmentSession?.let { session ->
                return currentPosition / 1000 - session.secondsToStart
            }
        }
        return 0
    }

    /**
     * A null player counts as not playing.
     */
    fun isVideoPlayerPlaying() =
        videoStreamingVM.videoPlayer.player?.let {
            it.playbackState == Player.STATE_READY && it.playWhenReady
        } ?: false

    /**
     * Buffering and idle show the loading alert only for prerecorded sessions; a paused ready
     * player posts nothing.
     */
    fun videoPlayerEventStatus() {
        videoStreamingVM.videoPlayer.player?.let {
            when (it.playbackState) {
                Player.STATE_BUFFERING -> {
                    if (isPrerecordedSession()) {
                        videoPlayerState.postValue(VideoPlayerErrorState.ShowLoadingAlertLiveSession)
                    }
                }
                Player.STATE_READY -> {
                    if (it.playWhenReady) { //PLAY
                        videoPlayerState.postValue(VideoPlayerErrorState.HideErrorAlertLiveSession)
                    }
                }
                Player.STATE_ENDED -> {
                    videoPlayerState.postValue(VideoPlayerErrorState.ShowEndSession)
                }
                Player.STATE_IDLE -> {
                    if (isPrerecordedSession()) {
                        videoPlayerState.postValue(VideoPlayerErrorState.ShowLoadingAlertLiveSession)
                    }
                }
            }
        }
    }

    /**
     * Runs on each timer tick. For live or remission sessions, a start 90 seconds ahead posts the
     * formatted 90 seconds and sets the countdown to 90. Once the value is 1 or less, it posts "0"
     * and flags countDownLiveSession; an already started session flags it directly.
     */
    override fun onTimeChange(time: Long) {
        videoStreamingVM.sessionCounter += 1
        if (isLiveOrRemission()) {
            sendRanking()
            if (noStartedLiveOrRemission()) {
                val timeLeftInSeconds = timeToLiveSession()
                val timeTextLeft =
                    Utils.secondsToStringTimePanelFormatHoursMinutesSeconds(timeLeftInSeconds.toFloat())
                if (timeLeftInSeconds <= 1) {
                    remainingTime.postValue("0")
                    liveStreamingCountDown = 0
                    countDownLiveSession.postValue(true)
                } else {
                    remainingTime.postValue(timeTextLeft)
                    liveStreamingCountDown = timeLeftInSeconds
                }
            } else {
                countDownLiveSession.postValue(true)
            }
        } else {
            // Both run on every prerecorded tick, so initVideoPlayer overrides are called
            // repeatedly.
            initVideoPlayer()
            prerecordedSession()
        }
    }

    open fun leaveTimer() {
        timerHelper.cancel()
    }

    /**
     * A null start date counts as started, so the countdown branch is skipped.
     */
    fun noStartedLiveOrRemission(): Boolean {
        val startDate = videoStreamingVM.liveSessionInfo.sessionStartDate
        return (startDate != null && Utils.getDifferenceInSecondsBetweenTwoDates(
            Date(),
            startDate
        ) > 0)
    }

    /**
     * A null start date compares now with now. The result is truncated to Int, and the countdown
     * increment here is overwritten by onTimeChange afterwards.
     */
    private fun timeToLiveSession(): Int {
        val seconds = Utils.getDifferenceInSecondsBetweenTwoDates(
            Date(),
            videoStreamingVM.liveSessionInfo.sessionStartDate ?: Date()
        ).toInt()
        liveStreamingCountDown++
        return seconds
    }

    /**
     * Falls back to the current time when no start date is set.
     */
    fun startsInLessThanTwentyFourHours() =
        videoStreamingVM.liveSessionInfo.startsInLessThanTwentyFourHours(
            Date(),
            videoStreamingVM.liveSessionInfo.sessionStartDate ?: Date()
        )

    fun isLive() = videoStreamingVM.liveSessionInfo.isLiveSession

    fun isLiveOrRemission() = videoStreamingVM.liveSessionInfo.isLiveSession()
            || videoStreamingVM.liveSessionInfo.isRemission()

    fun isRemission() = videoStreamingVM.liveSessionInfo.isRemission()

    /**
     * Both this and isScenicSession return true exactly when the session is neither live nor
     * remission.
     */
    fun isPrerecordedSession() =
        !videoStreamingVM.liveSessionInfo.isLiveSession() && !videoStreamingVM.liveSessionInfo.isRemission()

    fun isScenicSession() =
        !videoStreamingVM.liveSessionInfo.isLiveSession() && !videoStreamingVM.liveSessionInfo.isRemission()

    /**
     * The limit is strictly greater than 300, so 301 passes and 300 does not; which argument is
     * checked depends on the session type.
     */
    protected fun isValidSession(prerecordedSessionTime: Int, liveSessionTime: Int): Boolean {
        return if (this.isLiveOrRemission()) {
            liveSessionTime > 300
        } else {
            prerecordedSessionTime > 300
        }
    }

    /**
     * Returns per-mille, not percent: position 450 with classTime 900 gives 500. The product is
     * computed in Long before toInt.
     */
    fun getClassProgressBar(videoPosition: Long): Int {
        return if (classTime == 0L)
            0
        else
            ((1000 * videoPosition / classTime).toInt())
    }

    /**
     * If the position passes classTime, the difference is negative and the text holds two minus
     * signs' worth of sign handling from Utils.
     */
    fun getRemainingTextView(classCurrentTime: Long): String {
        return "-" + Utils.secondsToStringTimePanelFormatMinutesSeconds(
            classTime.toFloat() - classCurrentTime
        )
    }

    /**
     * Depends on exerciseEnd from the latest getActionCurrentSegment call.
     */
    fun getExerciseRemainingTextView(classCurrentTime: Long): String {
        return "-" + Utils.secondsToStringTimePanelFormatMinutesSeconds(exerciseEnd - classCurrentTime)
    }

    /**
     * Besides returning the actions, this updates exerciseStart and exerciseEnd, so call it for a
     * position before the exercise progress and remaining helpers.
     */
    fun getActionCurrentSegment(videoPosition: Long): String =
        segmentSession?.let {
            SessionUtilities.currentSegment(it, videoPosition)?.let { seg ->
                exerciseStart = seg.startAt.toFloat()
                exerciseEnd = seg.endAt.toFloat()
                seg.actions
            }
        } ?: EMPTY_STRING

    /**
     * Seeks the player to the Firebase timestamp and marks the live class as started.
     */
    fun liveSessionFirebaseSync(firebaseTimeStamp: Long) {
        videoStreamingVM.goToPosition(firebaseTimeStamp)
        videoStreamingVM.liveSessionInfo.alreadyStartClass = true
    }

    /**
     * The percentage counts down. With start 60 and end 120, position 90 gives 50 and position 60
     * gives 100. The guard truncates the span to Int, so spans below 1 also return 0.
     */
    fun getExerciseProgressBar(videoPosition: Long): Int {
        if ((exerciseEnd - exerciseStart).toInt() == 0) return 0

        return (100 * (exerciseEnd - videoPosition) / (exerciseEnd - exerciseStart)).toInt()
    }

    open fun logout() {}

    open fun initVideoPlayer(playerView: PlayerView, videoUrl: String) {
        videoStreamingVM.initVideoPlayer(playerView, videoUrl)
    }

    /**
     * Positions of 1 ms or less, or a missing player, count as unavailable.
     */
    fun isVideoPlayerAvailable() = (videoStreamingVM.videoPlayer.player?.currentPosition ?: 0) > 1

    /**
     * Copy with the birthday parsed through the Utils extension and the type forced to TYPE_REAL.
     */
    fun getUserForRanking(): User = user.copy(
        birthday = with(Utils) { user.birthday.stringToDate() },
        userId = user.userId,
        type = UserType.TYPE_REAL
    )

    // Second Action segment
    fun getSecondActionSegment(videoPosition: Long): String =
        segmentSession?.let {
            // nextSegment takes the position first, unlike currentSegment.
            SessionUtilities.nextSegment(videoPosition, it)?.actions
        } ?: EMPTY_STRING

    // Firebase
    fun getFirebaseDatabase(): FirebaseDatabase {
        // The PRO database URL is used when FLAVOR_PRO equals "PRO"; otherwise the PRE URL is
        // used.
        return if ("PRO" == FirebaseConfig.FLAVOR_PRO) FirebaseDatabase.getInstance(
            FirebaseConfig.FIREBASE_URL_PRO
        )
        else
            FirebaseDatabase.getInstance(
                FirebaseConfig.FIREBASE_URL_PRE
            )
    }

    /**
     * Segments without both releaseId and trackId are skipped. While a log id exists and the
     * position has not passed the current segment's end, only the played time is updated.
     * Otherwise, once the position passes that end or no segment has been tracked yet, a new log
     * is created and the segment bookkeeping moves forward.
     */
    fun registerListenSong(videoPosition: Long) {
        segmentSession?.let {
            SessionUtilities.currentSegment(it, videoPosition)?.let { seg ->
                if (!seg.releaseId.isNullOrBlank() && !seg.trackId.isNullOrBlank()) {
                    // Trace with a segment ending at 180: the first call at 10 sees
                    // currentSegEndAt 0, creates a log and moves currentSegEndAt to 180. A later
                    // call at 20 with the id returned updates played time to 20 - 0 - startTime. A
                    // call at 181 in a segment ending at 360 creates a new log, sets
                    // previousSegEndAt to 180, and then 200 reports 20. While the id is still
                    // pending, neither branch runs.
                    if (songLogIdCurrent != NO_SONG_ID && videoPosition <= currentSegEndAt)
                        updateTimeSongHeard(
                            totalTimePlayed = videoPosition - previousSegEndAt - startTime,
                            songId = songLogIdCurrent
                        )
                    else if (videoPosition > currentSegEndAt || currentSegEndAt == FIRST_VALUE) {
                        // Cleared before the asynchronous creation, so updates pause until the new
                        // id arrives.
                        songLogIdCurrent = NO_SONG_ID
                        val calendar = Calendar.getInstance()
                        val timeFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }.format(calendar.time)
                        // trackId and releaseId must be numeric strings; toInt throws otherwise.
                        createSongLog(
                            trackId = seg.trackId.toInt(),
                            releaseId = seg.releaseId.toInt(),
                            dateTimePlayed = timeFormat
                        )

                        // The first segment keeps its startTime offset; later segments measure
                        // only from previousSegEndAt.
                        if (currentSegEndAt != FIRST_VALUE) startTime = FIRST_VALUE
                        previousSegEndAt = currentSegEndAt
                        currentSegEndAt = seg.endAt
                    }
                }
            }
        }
    }

    /**
     * Defaults fill the format, play mode and user agent. The returned id is written to
     * songLogIdCurrent from the IO scope, not the main thread.
     */
    open fun createSongLog(
        trackId: Int,
        releaseId: Int,
        formatId: Int = 56,
        playMode: String = "online-cached",
        dateTimePlayed: String,
        totalTimePlayed: Long = FIRST_VALUE,
        userAgent: String = "Android test"
    ) {
        scope.launch {
            val createSongLog = PlayLog(
                trackId = trackId,
                releaseId = releaseId,
                formatId = formatId,
                playMode = playMode,
                dateTimePlayed = dateTimePlayed,
                totalTimePlayed = totalTimePlayed,
                userAgent = userAgent,
                userId = sessionManager.userId
            )
            // userId comes from sessionManager, not from the userId field.
            val songLog = createSongLogUseCase(DigitalParam(createSongLog))
            when (songLog) {
                is Ok -> {
                    // On Err, songLogIdCurrent stays NO_SONG_ID, so this segment's time is not
                    // updated.
                    songLogIdCurrent = songLog.value
                    Timber.d("$SEVEN_DIGITAL create song log songLogIdCurrent: $songLogIdCurrent")
                }
                is Err -> Timber.e("$SEVEN_DIGITAL Error: createSongLogUseCase: ${songLog.error}")
            }
        }
    }

    /**
     * Fire-and-forget: failures are only logged, and the next registerListenSong call sends a
     * fresh total.
     */
    open fun updateTimeSongHeard(totalTimePlayed: Long, songId: Long) {
        val updateSongTime = SongTimeParam(totalTimePlayed, songId)
        scope.launch {
            val updateTime = updateTimeSongLogUseCase(updateSongTime)
            when (updateTime) {
                is Ok -> {
                    Timber.d("$SEVEN_DIGITAL songId: $songId updated time: $totalTimePlayed")
                }
                is Err -> {
                    Timber.d("$SEVEN_DIGITAL Error: updateTimeSongLogUseCase: ${updateTime.error}")
                }

            }
        }
    }

    /**
     * Sends the session's play logs for the stored user and parsed subscription type; both
     * outcomes are only logged.
     */
    open fun sendSongLog() {
        scope.launch {
            val sessionSongLog = UserDigitalParam(
                sessionManager.userId,
                subscriptionType.toInt()
            )
            val songPlayLog = sendSongLogUseCase(sessionSongLog)
            when (songPlayLog) {
                is Err -> Timber.e("$SEVEN_DIGITAL Error: sendSongLogUseCase: ${songPlayLog.error}")
                is Ok -> Timber.d("$SEVEN_DIGITAL sendSongLogUseCase: ${songPlayLog.value}")
            }
        }
    }

    /**
     * The login outcome goes to callForResult together with loginResult, and the request language
     * comes from the default locale; currentType is not read here.
     */
    open fun autoLoginOnlyForBasicUsers(
        token: String, email: String, password: String, currentType: String,
    ) {
        scope.launch {
            callForResult(loginResult) {
                serviceLogin.login(
                    token,
                    LoginRequest(email, Locale.getDefault().language, password)
                )
            }
        }
    }
}
