/*
 * Runs a boxing workout session: it plays the session video, turns punch, heart-rate and
 * exercise-repetition data into metrics in boxingMetrics, and keeps a ranking of the other
 * participants. When isLiveOrRemission holds, the user's own ranking is written to a Firebase node
 * built from idSession, and other users' rankings come back through updateFirebaseRankingUsers.
 * Otherwise, rankings are fetched in paged time windows by the ranking use cases and cached in
 * onDemandTrainingData. Methods that take a video position (setCombo, displayRoundSound,
 * setConfigureExercise, saveCurrentVideoData) resolve the current segment from segmentSession.
 * Background work runs in the injected scope, which cancelDownloadRanking cancels as a whole;
 * Firebase user handling runs in viewModelScope instead.
 */
package com.quamerel.app.feature.player.ui.boxing

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.common.streaming.videostreaming.VideoStreamingVM
import com.common.ui.R
import com.example.punchdetection.PunchCounter
import com.example.punchdetection.domain.BoxingMetrics
import com.example.punchdetection.domain.BoxingRanking
import com.example.punchdetection.domain.mapToBoxingRanking
import com.example.punchdetection.domain.mapToSessionData
import com.example.punchdetection.tensorflow.PunchInference
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.quamerel.algorithms.repcounting.DataRaw
import com.quamerel.api.Service
import com.quamerel.app.common.FirebaseConfig
import com.quamerel.app.common.UseCase
import com.quamerel.app.common.UseCaseFlow
import com.quamerel.app.feature.bike.bikeclass.viewmodels.FirebaseSessionVM
import com.quamerel.app.feature.boxing.sensors.ui.BoxingSensorsManager
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoSensorDataSource
import com.quamerel.app.feature.player.data.DigitalParam
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.app.feature.player.data.ProcessRepsParam
import com.quamerel.app.feature.player.data.RepsParam
import com.quamerel.app.feature.player.data.SongTimeParam
import com.quamerel.app.feature.player.data.ThresholdParam
import com.quamerel.app.feature.player.data.UserDigitalParam
import com.quamerel.app.feature.player.ui.base.fragment.BaseViewModel
import com.quamerel.app.feature.player.ui.boxing.punchdetection.combodetection.ComboDetectionManager
import com.quamerel.app.feature.player.ui.boxing.punchdetection.combodetection.ComboPunchState
import com.quamerel.app.feature.player.ui.boxing.punchdetection.combodetection.State
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.app.ui.home.session.SessionUtilities
import com.quamerel.app.utils.ComboUtils
import com.quamerel.bluetoothmodule.bluetooth.datamodels.SensorStates
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.ExerciseParam
import com.quamerel.entities.response.PreRecordedSession
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.SessionSection
import com.quamerel.entities.response.User
import com.quamerel.entities.response.UserFirebase
import com.quamerel.entities.response.UserType
import com.quamerel.sensors.movesense.MovesenseSensorInfo
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.storage.entities.ExersiceReps
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.TimerHelper
import com.quamerel.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("NullSafeMutableLiveData")
class BoxingSessionViewModel(
    private val idSession: String,
    override val user: User,
    override val profile: Profile,
    private val sensorsUIDisplayType: UIDisplayType,
    val navigator: Navigator,
    override val subscriptionManager: SubscriptionManager,
    override val sessionManager: SessionManager,
    override val videoStreamingVM: VideoStreamingVM,
    override val firebaseSession: FirebaseSessionVM,
    val comboDetectionManager: ComboDetectionManager,
    val boxingSensorManager: BoxingSensorsManager,
    val hrSensor: HeartRateSensorManager,
    val punchInference: PunchInference,
    val boxingMetrics: BoxingMetrics,
    val resourceUtils: ResourceUtils,
    private val suntoSensorDataSource: SuntoSensorDataSource,
    override val serviceLogin: Service,
    val heartRateManager: HeartRateManager,
    private val findUsersRankingUseCase: UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>>,
    private val findSegmentUserRankingUseCase: UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>>,
    internal val processRepsUseCase: UseCaseFlow<ProcessRepsParam, Flow<Map<String, Any>>>,
    internal val repsIncrementUseCase: UseCase<RepsParam, Result<Unit, String>>,
    private val findExerciseParamUseCase: UseCase<String, Result<List<ExerciseParam>, String>>,
    internal val thresholdParamUseCase: UseCaseFlow<ThresholdParam, Flow<Result<String, String>>>,
    private val findRepetitionExercisesUseCase: UseCase<Unit, Result<List<ExersiceReps>, String>>,
    override val createSongLogUseCase: UseCase<DigitalParam, Result<Long, String>>,
    override val updateTimeSongLogUseCase: UseCase<SongTimeParam, Result<Unit, String>>,
    override val sendSongLogUseCase: UseCase<UserDigitalParam, Result<String, String>>,
    internal val resetRepsBySegmentUseCase: UseCaseFlow<Unit, Unit>,
    internal val getRepsScoreUseCase: UseCaseFlow<Unit, Flow<Int>>,
    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) : BaseViewModel(
    user = user, profile = profile, subscriptionManager = subscriptionManager,
    sessionManager = sessionManager, videoStreamingVM = videoStreamingVM,
    serviceLogin = serviceLogin,
    firebaseSession = firebaseSession,
    createSongLogUseCase = createSongLogUseCase,
    updateTimeSongLogUseCase = updateTimeSongLogUseCase,
    sendSongLogUseCase = sendSongLogUseCase,
) {

    // FLAVOR_PRE is the constant "PRE", so this comparison is false and the path always comes from
    // the ...PRO helper. The same holds for the two paths below.
    val infoSessionPathFirebase: String
        get() = if ("PRO" == FLAVOR_PRE) {
            with(Utils) { idSession.firebaseInfoSessionBoxingPathBySessionId() }
        } else {
            with(Utils) { idSession.firebaseInfoSessionBoxingPathBySessionIdPRO() }
        }

    val usersPathFirebase: String
        get() = if ("PRO" == FLAVOR_PRE) {
            with(Utils) { idSession.firebaseUsersBoxingPathBySessionId() }
        } else {
            with(Utils) { idSession.firebaseUsersBoxingPathBySessionIdPRO() }
        }

    val rankingPathFirebase: String
        get() = if ("PRO" == FLAVOR_PRE) {
            with(Utils) { idSession.firebaseRankingBoxingPathBySessionId() }
        } else {
            with(Utils) { idSession.firebaseRankingBoxingPathBySessionIdPRO() }
        }

    // Keeps a running punch total; processCombo adds every detected punch to it, whether or not a
    // combo is active.
    private val punchCounter = PunchCounter()
    // Set by setConfigureExercise from the matched exercise's maleFactor or femaleFactor,
    // depending on user.isMale(); it stays at the last value when a segment has no exercise.
    var currentSegmentMultiplier: Double = 0.0
    // Holds the character code of the last round digit seen, not the round number itself; 0 means
    // no round has been announced yet.
    private var currentRound = 0;
    // Advanced only by updateElapsedTime. The same value stamps punch metrics and feeds the
    // validity check in leaveSession.
    private var elapsedSessionTime = 0

    // region OnDemand
    val videoSession = MutableLiveData<PreRecordedSession>()
    // Outer keys are time marks as strings (parsed with toInt in findOnDemandTrainingZone); inner
    // keys are user ids.
    val userRankingData: MutableLiveData<Map<String, HashMap<String, SessionSection>>> =
        MutableLiveData()
    // Collects every fetched ranking window. It is written from the IO scope and read from callers
    // of boxingFirebaseRankingInfo, so each access locks on the map itself.
    private val onDemandTrainingData = HashMap<String, HashMap<String, SessionSection>>()
    // endregion

    // region LIVE SESSION
    val usersList: ArrayList<User> = ArrayList()
    // Replaced as a whole on each updateFirebaseRankingUsers call, so readers never see a partly
    // built list.
    var firebaseRanking: List<BoxingRanking> = emptyList()
    var liveSessionError: MutableLiveData<String> = MutableLiveData()
    // Built once at construction from rankingPathFirebase, so each ranking write goes under the
    // same session node.
    private val rankingDB: DatabaseReference = FirebaseDatabase.getInstance(
        FirebaseApp.getInstance(FirebaseConfig.getDataBase())
    ).reference.child(rankingPathFirebase)
    // endregion

    // region Sensor
    val dataBoxing: MutableList<DataRaw> = mutableListOf()
    private val exerciseParam = mutableListOf<ExerciseParam>()
    val exerciseReps = MutableLiveData<Int>()

    // A getter, so each read asks boxingSensorManager for its current UI holder instead of keeping
    // the first one.
    val hrSuntoConnection: MutableLiveData<String>
        get() = boxingSensorManager.sensorUI().heartConnection
    // Evaluated once. If the data source has no LiveData, a private empty one is used, and it
    // never reports a connection.
    val hrSuntoOnlyHRConnection: MutableLiveData<String> =
        suntoSensorDataSource.hrConnection ?: MutableLiveData()
    val hrConnection = hrSensor.statusHeartRateConnection
    // endregion

    // region EXERCISE
    val minRepsToCompleteExercise = MutableLiveData(0)
    // Start of the last exercise segment that was configured. It guards setConfigureExercise
    // against setting up the same segment twice.
    var currentStartSegment: String = ""
    // endregion

    init {
        // These base-class fields are assigned before rankingScore starts, so the launched routine
        // finds them set. Property initializers above, including rankingDB, have also run by this
        // point.
        recordedSession = PreRecordedSession(0, "", emptyList(), HashMap())
        timerHelper = TimerHelper(this)
        liveStreamingCountDown = videoStreamingVM.liveStreamingCountDown
        rankingScore()
    }

    private fun rankingScore() {
        scope.launch {
            rankingScoreRoutine(this@BoxingSessionViewModel)
        }
    }

    // Post-increment: returns the count before advancing it. For example, with 0 stored, the call
    // returns 0 and leaves 1.
    fun updateElapsedTime(): Int {
        return elapsedSessionTime++
    }

    override fun cancelDownloadRanking() {
        // Cancels the whole injected scope, not a single job. Later launches on it, such as
        // findUserRanking or countExerciseReps, start already cancelled and do nothing.
        scope.cancel()
    }

    override fun leaveSession(): Boolean {
        stopAndDestroyVideo()
        // Releases the player first, then reports whether the elapsed count is enough for
        // isValidSession.
        return isValidSession(elapsedSessionTime, elapsedSessionTime)
    }

    fun disconnectSensors() {
        boxingSensorManager.disconnectDevices()
        hrSensor.disconnectHeartRate()
    }

    override fun findUserRanking() {
        scope.launch {

            // Fetches the first ranking window, seconds 0 to 12. A failed result is not handled,
            // so nothing is posted and the paged fetch below never starts.
            findUsersRankingUseCase.invoke(
                params = FindUsersRankingParam(
                    authToken = sessionManager.token,
                    sessionId = idSession,
                    timeStart = 0,
                    timeEnd = 12
                )
            ).onSuccess { data ->
                data.users.forEach { item ->
                    item.type =
                        if (item.userId.equals(user.userId, ignoreCase = true)) {
                            // The user's own entry is matched case-insensitively and marked as the
                            // ghost; every other entry becomes TYPE_OTHER.
                            UserType.TYPE_GHOST
                        } else {
                            UserType.TYPE_OTHER
                        }
                }
                videoSession.postValue(data)
                // Starts paging the later windows only after the first window has been posted.
                findSegmentUserRanking(sessionManager.token)
            }
        }
    }

    // Pages through rankings in time windows until a successful response returns no data. The
    // windows run 12–200, 200–440, 440–680 and so on, growing by 240 each step, with 10 s between
    // calls.
    private fun findSegmentUserRanking(token: String): Job = scope.launch {

        var hasData = true
        var initSection = 12
        var endSection = 200
        while (hasData) {

            findSegmentUserRankingUseCase.invoke(
                params = FindUsersRankingParam(
                    authToken = token,
                    sessionId = idSession,
                    timeStart = initSection,
                    timeEnd = endSection,
                )
            ).onSuccess { data ->
                data.data.forEach {
                    // Raises points to energy when lower, then mirrors the result into bikeEnergy.
                    // For example, points 40 and energy 55 give points 55 and bikeEnergy 55;
                    // points 70 and energy 55 leave 70 in both.
                    it.value.forEach { data ->
                        if (data.value.points < data.value.energy) {
                            data.value.points = data.value.energy
                        }
                        data.value.bikeEnergy =
                            data.value.points
                    }
                }

                // putAll replaces entries for time keys already present and keeps the others.
                // Lookups therefore see every window fetched so far.
                synchronized(onDemandTrainingData) { onDemandTrainingData.putAll(data.data) }
                userRankingData.postValue(data.data)

                // Only a successful call can stop the loop. After a failure hasData stays true,
                // and the loop moves on to the next window after the delay.
                hasData = data.data.isNotEmpty()
            }
            delay(10000)
            initSection = endSection
            endSection += 240
        }
    }

    fun stopAndDestroyVideo() {
        videoStreamingVM.releaseVideoPlayer()
    }

    override fun initVideoPlayer() {
        // Only sets up a player when none exists. Each successful retry check counts an API call
        // inside canRetryLoadSession.
        if (videoStreamingVM.videoPlayer.player == null) {
            if (this.canRetryLoadSession()) {
                // With no profile id, nothing is requested and no error is posted.
                this.profile.id?.let { id ->
                    videoStreamingVM.getSegments(sessionId, id)
                }
            } else {
                // The message is posted, not set, so this may be called off the main thread.
                val message = resourceUtils.getStringFromResource(R.string.live_session_error)
                liveSessionError.postValue(message)
            }
        }
    }

    //Firebase
    //region LiveSession
    override fun sendRanking() {
        // Writes only when the user's ranking node exists and firebaseSession allows another send
        // at this time. Storing the send time afterwards gives the throttle its next reference
        // point.
        if (videoStreamingVM.existUserInFirebaseRankingNode &&
            firebaseSession.canSendFirebaseRankingInfo(System.currentTimeMillis())
        ) {
            updateRanking()
            firebaseSession.setLastRankingUpdate(System.currentTimeMillis())
        }
    }

    fun initUserFirebase(profileId: String) {
        usersPathFirebase.let { path ->
            FirebaseDatabase.getInstance(
                FirebaseApp.getInstance(FirebaseConfig.getDataBase())
            ).reference.child(path).run {
                // Overwrites the entry at usersPath/profileId with the user's current data,
                // including totalSessions and the parsed birthday.
                child(profileId)
                    .setValue(
                        user.toFirebaseUser(profile.totalSessions.toLong(), with(Utils) { user.birthday.stringToDate() })
                    )
            }
        }
    }

    fun updateTotalCalories(totalCalories: Float) {
        boxingMetrics.updateTotalCalories(totalCalories)
    }

    fun updateRanking() {
        // Replaces the user's ranking entry with current metrics. The heart-rate zone is the
        // 15-second average, or 0 when none has been computed.
        rankingDB.child(profile.toUser().userId).setValue(
            boxingMetrics.boxingTrainingSession.mapToBoxingRanking(
                profile.toUser().userName,
                profile.toUser().userId,
                heartRateManager.averageHrZoneLastFifteenSeconds.value ?: 0,
                firebaseSession.getFirebaseLiveSessionTimeStamp().toInt()
            )
        )
    }

    // Clears local boxing and heart-rate metrics, then publishes the cleared state at once, so the
    // shared ranking does not keep old figures.
    fun resetRanking() {
        boxingMetrics.resetMetrics()
        heartRateManager.resetHrMetrics()
        rankingDB.child(profile.toUser().userId).setValue(
            boxingMetrics.boxingTrainingSession.mapToBoxingRanking(
                profile.toUser().userName,
                profile.toUser().userId,
                -1,
                firebaseSession.getFirebaseLiveSessionTimeStamp().toInt()
            )
        )
    }

    fun saveFirebaseUsers(dataSnapshot: DataSnapshot) {
        viewModelScope.launch {
            val ref = FirebaseDatabase.getInstance(
                FirebaseApp.getInstance(FirebaseConfig.getDataBase())
            ).reference.child(usersPathFirebase)
            // A null snapshot leaves usersList as it was, and the existence check below still runs
            // against that list.
            if (dataSnapshot.value != null) {
                addUsers(dataSnapshot)
            }
            videoStreamingVM.saveUserIfNotInTheFirebaseDB(
                user,
                profile,
                usersList,
                ref
            )
        }
    }

    private fun addUsers(dataSnapshot: DataSnapshot) {
        // Cleared first, so the list mirrors the latest snapshot. Entries whose value is not a map
        // are skipped.
        usersList.clear()
        (dataSnapshot.value as? HashMap<*, *>)?.forEach { userPojo ->
            (userPojo.value as? HashMap<*, *>)?.apply {
                usersList.add(sharedContentUserMapToUser())
            }
        }
    }

    private fun HashMap<*, *>.sharedContentUserMapToUser(): User {
        // Missing keys fall back to "" or 0L. A key holding a value of another type makes its cast
        // throw, for example age stored as a string.
        return UserFirebase(
            (this["userId"] ?: "") as String,
            (this["name"] ?: "") as String,
            (this["gender"] ?: "") as String,
            (this["photoUrl"] ?: "") as String,
            (this["city"]
                ?: "") as String, (this["birthday"] ?: "") as String,
            (this["age"] ?: 0L) as Long,
            (this["totalSessions"] ?: 0L) as Long,
        ).toUser()
    }

    fun updateFirebaseRankingUsers(rankingValues: HashMap<*, *>?) {
        viewModelScope.launch {
            firebaseRanking = mapFirebaseUserRanking(rankingValues)
        }
    }

    // Keeps only ranking entries whose userId matches a user in usersList, ignoring case, and
    // copies their energy onto that user. An entry with no matching user is dropped.
    private fun mapFirebaseUserRanking(rankingValues: HashMap<*, *>?): List<BoxingRanking> {
        var firebaseUsers = ArrayList<BoxingRanking>()
        rankingValues?.forEach { track ->
            (track.value as? HashMap<*, *>)?.apply {
                val userId = get("userId") as? String
                usersList.forEach { user ->
                    if (user.userId.equals(userId, true)) {
                        user.energy = (this["energy"] as? Long)?.toInt() ?: 0
                        // fillFirebaseUser appends to the same list and returns it, so this
                        // reassignment keeps the same object.
                        firebaseUsers = fillFirebaseUser(firebaseUsers, this)
                    }
                }
            }
        }
        return firebaseUsers.toList()
    }

    private fun fillFirebaseUser(
        firebaseUsers: ArrayList<BoxingRanking>,
        values: HashMap<*, *>,
    ): ArrayList<BoxingRanking> {
        // Firebase hands back whole numbers as Long, so each field is narrowed to Int; a missing
        // or non-Long value becomes 0. data repeats energy.
        firebaseUsers.add(
            BoxingRanking(
                cal = (values["cal"] as? Long)?.toInt() ?: 0,
                energy = ((values["energy"] as? Long)?.toInt() ?: 0),
                data = ((values["energy"] as? Long)?.toInt() ?: 0),
                force = (values["force"] as? Long)?.toInt() ?: 0,
                ppm = (values["ppm"] as? Long)?.toInt() ?: 0,
                punches = (values["punches"] as? Long)?.toInt() ?: 0,
                userId = values["userId"] as? String ?: "",
                name = values["name"] as? String ?: "",
                hrZone = (values["hrZone"] as? Long)?.toInt() ?: 0,
            )
        )
        return firebaseUsers
    }
    //endregion

    //region common
    fun saveCurrentVideoData(videoPosition: Long) {
        // Records one interval with the current heart rate and the position in seconds, truncated
        // to Int.
        boxingMetrics.addNewTrainingInterval(
            hr = heartRateManager.hrInfo.hrValue.toInt(),
            elapsedSeconds = videoPosition.toInt()
        )
    }

    fun canRetryLoadSession(): Boolean {
        // Both branches test the same counter, so the live state does not change the result. It
        // returns true only when sessionCounter is a multiple of 30, counting one API call: 0 or
        // 60 give true, 31 gives false.
        return if (isLiveOrRemission() && videoStreamingVM.sessionCounter % 30 == 0) {
            videoStreamingVM.videoControl.apiCalls++
            true
        } else if (videoStreamingVM.sessionCounter % 30 == 0) {
            videoStreamingVM.videoControl.apiCalls++
            true
        } else {
            false
        }
    }

    fun setCombo(videoPosition: Long) {
        // Does nothing while segmentSession is null or no segment covers the position.
        segmentSession?.let { segmentSession ->
            val segment = SessionUtilities.currentSegment(
                sessionSegments = segmentSession,
                time = videoPosition
            )
            segment?.let {
                val isCombo = ComboUtils.isCombo(it.actions)
                // The flag makes setup happen once per stretch of combo segments. A non-combo
                // segment clears it, and the next combo segment then sets up its movements.
                if (!isCombo) {
                    comboDetectionManager.isComboDisplayedInUI = false
                } else if (isCombo && !comboDetectionManager.isComboDisplayedInUI) {
                    comboDetectionManager.isComboDisplayedInUI = true
                    val movements = ComboUtils.convertToCombo(it.actions)
                    if (movements != null) {
                        // If the actions cannot be turned into movements, the flag is still set.
                        // The segment then shows no combo, and it is not retried until a non-combo
                        // segment clears the flag.
                        comboDetectionManager.setupCombos(expectedCombo = movements)
                    }
                }
            }
        }
    }

    fun displayRoundSound(videoPosition: Long): Boolean {
        segmentSession?.let { segmentSession ->
            val annotation = SessionUtilities.currentAnnotation(
                sessionSegments = segmentSession,
                time = videoPosition
            )
            // Uses the annotation at this position. Only the substring test ignores case; the
            // digit test reads the original last character.
            annotation?.annotation?.let { text ->
                val lowerCaseAnnotation = text.toLowerCase()
                // The round number is the last character of the annotation, compared by char code
                if (lowerCaseAnnotation.contains("round") &&
                    text.last().isDigit() &&
                    text.last().toInt() != currentRound
                ) {
                    // For "Round 2", the last char '2' has code 50. The first time it differs from
                    // currentRound it is stored and true is returned; later calls on the same
                    // annotation return false.
                    currentRound = text.last().toInt()
                    return true
                }
            }
        }
        return false
    }

    fun canPause(): Boolean {
        // Pausing needs both conditions: the session info must allow it, and no video may be
        // loading.
        return SessionUtilities.canPauseVideoOnlyIfNotIsLiveSessionOrIsAReemision(videoStreamingVM.liveSessionInfo) && !videoStreamingVM.isLoadingVideo()
    }

    fun goToHome() {
        val action = BoxingSessionFragmentDirections.actionBoxingToHomeFragment()
        navigator.goToExclusive(directions = action)
    }

    fun goToResumeTraining() {
        // The repetition counts must be copied into the session before mapping, or the summary
        // would carry the previous reps. An empty list is used when allReps has no value.
        boxingMetrics.boxingTrainingSession.reps = getRepetitionData()
        // A missing profile id is sent as "", here and in the navigation arguments.
        val data: SessionData = boxingMetrics.boxingTrainingSession.mapToSessionData(
            profile.id ?: "",
            idSession,
            boxingMetrics.trainingInterval
        )

        val actionResumeTraining =
            BoxingSessionFragmentDirections.actionBoxingSessionToResumeSessionFragment(
                StringSessionData = data,
                StringSessionId = idSession,
                profileId = profile.id ?: "",
                liveSessionInfo = videoStreamingVM.liveSessionInfo
            )
        navigator.goToExclusive(actionResumeTraining)
    }
    //endregion

    //region Sensors
    fun updatePunchMetrics(
        gForce: Double,
        newtons: Double,
    ) {
        // Force is narrowed as Float and newtons is truncated toward zero (812.9 becomes 812).
        // Each punch is stamped with the current elapsed count.
        boxingMetrics.updateBoxingPunchesMetrics(
            gForce.toFloat(),
            newtons.toInt(),
            elapsedSessionTime
        )
    }

    fun currentPoints(): Int {
        return boxingMetrics.boxingTrainingSession.totalPoints
    }

    fun boxingFirebaseRankingInfo(userId: String): BoxingRanking {
        // For live sessions, reads the last list received from Firebase and returns an empty
        // BoxingRanking when the user is not in it.
        return if (isLiveOrRemission()) {
            firebaseRanking.find {
                userId.equals(
                    it.userId,
                    true
                )
            } ?: BoxingRanking()
        } else {
            // Case-insensitive comparison: the signed-in profile gets figures from local metrics,
            // and everyone else gets them from the cached on-demand windows.
            return if (userId.equals(profile.id, true)) {
                getOwnBoxingRankingData()
            } else {
                findOnDemandTrainingZone(userId)
            }
        }
    }

    private fun getOwnBoxingRankingData(): BoxingRanking {
        return boxingMetrics.boxingTrainingSession.mapToBoxingRanking(
            profile.toUser().userName,
            profile.toUser().userId,
            heartRateManager.averageHrZoneLastFifteenSeconds.value ?: 0,
            firebaseSession.getFirebaseLiveSessionTimeStamp().toInt()
        )
    }

    private fun findOnDemandTrainingZone(userId: String): BoxingRanking {
        // Every key must parse as an Int, or toInt throws. Only positive time marks are offered to
        // the closest-time search.
        val orderedPositions = synchronized(onDemandTrainingData) {
            onDemandTrainingData.map { it.key.toInt() }.filter { it > 0 }
        }
        val indexInfo = Utils.findClosestIndexTime(
            videoStreamingVM.getCurrentPlayerPosition() ?: 0, orderedPositions
        )
        // -1 means no time mark was chosen, and an empty ranking is returned.
        if (indexInfo != -1) {
            val onDemandTraining =
                synchronized(onDemandTrainingData) {
                    // Keys are upper-cased here and the id is upper-cased below, so the match
                    // ignores case. Only energy and calories are filled; all other fields keep
                    // their defaults.
                    onDemandTrainingData[orderedPositions[indexInfo].toString()]
                }?.mapKeys { it.key.toUpperCase() }
            if (onDemandTraining?.containsKey(userId.toUpperCase()) == true) {
                val userRanking = onDemandTraining[userId.toUpperCase()]
                return BoxingRanking(
                    data = userRanking?.bikeEnergy ?: 0,
                    cal = userRanking?.bikeCalories ?: 0
                )
            }
        }

        return BoxingRanking()
    }

    fun updateHR(currentHR: Int, weight: Float, isMale: Boolean, age: Int) {
        // Feeds the same reading to both consumers: heartRateManager works out zone and calorie
        // metrics, and boxingMetrics records the value.
        heartRateManager.calculateHRMetrics(
            currentHR = currentHR,
            weight = weight,
            isMale = isMale,
            age = age
        )
        boxingMetrics.updateHr(currentHR)
    }

    fun processCombo(punchNumber: Int) {
        // Position in whole seconds (for example, 12 750 ms gives 12), or 0 when there is no
        // player.
        val currentPosition = videoStreamingVM.videoPlayer.player?.let {
            it.currentPosition / 1000
        } ?: 0L

        // Counts the punch first, so the total grows even outside combo segments.
        punchCounter.sumPunches(punchNumber)
        if (segmentSession != null) {
            val segment = SessionUtilities.currentSegment(segmentSession!!, currentPosition)
            if (segment != null) {
                segment.actions?.let {
                    if (ComboUtils.isCombo(it)) {
                        // The combo manager gets the punch as a string, and only while the current
                        // segment holds a combo.
                        comboDetectionManager.setPunchDetected(punchNumber.toString())
                    }
                }
            }
        }
    }

    // True only for the boxing-sensor display type; any other type shows the reduced bar.
    fun displayAllBottomBar() = sensorsUIDisplayType == UIDisplayType.BOXING_SENSORS

    fun generateMovement(): String {
        return ComboUtils.generateMovementInDisplayFormat(comboDetectionManager.movements)
    }

    fun resetComboValue(value: Boolean) {
        comboDetectionManager.resetComboText.value = value
    }

    // Marks every span start in red, whatever each punch's state. Each span covers one character,
    // from index to index + 1.
    fun punchNotInSequence(): SpannableString {
        val movements = comboDetectionManager.movements
        val description = ComboUtils.generateMovementInDisplayFormat(movements)
        val spannableString = SpannableString(description)
        val spanStartIndexes = ComboUtils.obtainStartIndexToSpan(movements)
        spanStartIndexes.forEachIndexed { _, index ->
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                index,
                index + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    fun displayComboFormat(): SpannableString {
        val movements = comboDetectionManager.movements
        val description = ComboUtils.generateMovementInDisplayFormat(movements)
        val spannableString = SpannableString(description)
        val spanStartIndexes = ComboUtils.obtainStartIndexToSpan(movements)

        // The span position indexes combosState, so the two must be the same length and line up.
        // Each entry is cast to ComboPunchState.
        spanStartIndexes.forEachIndexed { index, start ->
            val comboCurrentState =
                (comboDetectionManager.combosState[index] as ComboPunchState).state
            when (comboCurrentState) {
                State.normal -> spannableString.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    start,
                    start + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                State.ok -> {
                    // Only the punch at currentComboPunch is also bold and 1.5 times larger. Other
                    // correct punches are green only.
                    if (index == comboDetectionManager.currentComboPunch) {
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.GREEN),
                            start,
                            start + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            start + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            RelativeSizeSpan(1.5f),
                            start,
                            start + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.GREEN),
                            start,
                            start + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                State.error -> spannableString.setSpan(
                    ForegroundColorSpan(Color.RED),
                    start,
                    start + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                else -> {

                }
            }

        }
        return spannableString
    }

    fun sensorsConnected() = boxingSensorManager.allBoxingSensorsAreCorrectlyConnected()

    fun countExerciseReps(dataBoxing: List<DataRaw>) {
        // Empty input launches nothing, so the routine always gets at least one sample.
        if (dataBoxing.isNotEmpty()) {
            scope.launch {
                countExerciseRepsRoutine(this@BoxingSessionViewModel, dataBoxing)
            }
        }
    }

    override fun findExerciseParam() {
        scope.launch {
            val token = sessionManager.token

            // Results are appended. Calling this twice keeps duplicates, and find below takes the
            // first match.
            findExerciseParamUseCase(token).onSuccess { data ->
                exerciseParam.addAll(data)
            }
        }
    }

    fun setConfigureExercise(videoPosition: Long) {
        // Matches the segment's actionsId to an exercise id, ignoring case. Setting
        // minRepsToCompleteExercise.value needs the main thread.
        segmentSession?.let {
            val segment = SessionUtilities.currentSegment(it, videoPosition)

            segment?.let {
                val currentExercise = exerciseParam.find {
                    it.id.equals(segment.actionsId, true)
                }
                if (currentExercise != null) {
                    // Work is redone only when the segment start changes, so repeated calls within
                    // one segment do nothing after the first.
                    if (currentStartSegment != segment.startSegment) {
                        canProcessReps = true
                        actionIdCurrent = currentExercise.id ?: ""
                        minRepsToCompleteExercise.value = segment.objectiveValue
                        currentSegmentMultiplier = if (user.isMale()) {
                            currentExercise.maleFactor
                        } else {
                            currentExercise.femaleFactor
                        }
                        scope.launch {
                            configureExerciseRoutine(
                                param = currentExercise,
                                dataSource = this@BoxingSessionViewModel,
                                videoPosition = videoPosition
                            )
                        }
                        // Stored after the routine is launched, so a second call in the same
                        // segment is ignored even before the routine finishes.
                        currentStartSegment = segment.startSegment
                    }
                } else {
                    // A segment with no exercise turns off rep processing and clears the target.
                    // currentStartSegment is kept, so re-entering the same exercise segment
                    // straight after does not configure it again.
                    canProcessReps = false
                    actionIdCurrent = ""
                    minRepsToCompleteExercise.value = 0
                }
            }
        }

    }

    fun getAllRepetitionsExercises() {
        scope.launch {
            // Posts the list, so this works from the IO scope. Failures are only logged and leave
            // allReps as it was.
            findRepetitionExercisesUseCase(params = Unit).onSuccess { repetitions ->
                allReps.postValue(repetitions)
            }.onFailure { error ->
                Timber.e("Error: findRepetitionExercisesUseCase: $error")
            }
        }
    }

    // Either source counts: the external heart-rate sensor or one of the two Suunto-side
    // connections.
    fun isAnyHrConnected() =
        isSuntoHrConnected() || isHrConnected()


    fun isHrConnected() =
        hrConnection.value == SensorStates.CONNECTED

    fun isSuntoHrConnected() =
        hrSuntoConnection.value == SensorStates.CONNECTED ||
                hrSuntoOnlyHRConnection.value == SensorStates.CONNECTED

    // With no source LiveData, each call returns a new empty one that never emits. Observers
    // should hold the instance they got.
    fun suntoAcceleration() =
        suntoSensorDataSource.currentAcceleration ?: MutableLiveData<MovesenseSensorInfo>()

    fun suntoHR() =
        suntoSensorDataSource.currentHr ?: MutableLiveData<MovesenseSensorInfo>()

    private fun getRepetitionData(): List<RepsInfo> {
        val repetitionsData = arrayListOf<RepsInfo>()
        // Builds an id and count pair per exercise; no value yet gives an empty list.
        allReps.value?.let {
            it.forEach { exerciseReps ->
                repetitionsData.add(RepsInfo(exerciseReps.id, exerciseReps.reps))
            }
        }
        return repetitionsData
    }

    //endregion
    companion object {
        /**
         * The path getters compare "PRO" with this value.
         */
        const val FLAVOR_PRE = "PRE"
        private const val FIELD_VALUE = ""
    }
}
