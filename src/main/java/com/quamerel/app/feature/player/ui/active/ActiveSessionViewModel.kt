/*
 * Runs the screen logic of an active workout session: it turns heart-rate readings into calories,
 * pushes throttled ranking values to Firebase, polls other users' rankings and counts exercise
 * repetitions from sensor samples for each video segment. Running totals live in sessionHelper,
 * which createSessionHelper replaces. Rep counting needs findExerciseParam to fill exerciseParam
 * first. Next, setConfigureExercise picks the segment's action, sets canProcessReps and
 * actionIdCurrent and configures detection thresholds. Then countExerciseReps feeds raw samples to
 * processRepsUseCase and credits each count with the action id and multiplier current at that
 * moment. Ranking and rep work share one private coroutine scope, while repetition lookups and
 * scoring use viewModelScope.
 */
package com.quamerel.app.feature.player.ui.active

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM
import com.common.streaming.videostreaming.VideoStreamingVM
import com.common.streaming.videostreaming.firebase.RankingAverageValues
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.quamerel.algorithms.repcounting.DataRaw
import com.quamerel.api.Service
import com.quamerel.app.common.UseCase
import com.quamerel.app.common.UseCaseFlow
import com.quamerel.app.feature.bike.bikeclass.viewmodels.FirebaseSessionVM
import com.quamerel.app.feature.common.connectsensors.ui.data.SensorSuntoParams
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoDevice
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoSensorDataSource
import com.quamerel.app.feature.player.data.DigitalParam
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.app.feature.player.data.ProcessRepsParam
import com.quamerel.app.feature.player.data.RepsParam
import com.quamerel.app.feature.player.data.SongTimeParam
import com.quamerel.app.feature.player.data.ThresholdParam
import com.quamerel.app.feature.player.data.UserDigitalParam
import com.quamerel.app.feature.player.ui.base.fragment.BaseViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.home.session.SessionUtilities
import com.quamerel.bluetoothmodule.bluetooth.datamodels.SensorStates
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.response.Annotation
import com.quamerel.entities.response.ExerciseParam
import com.quamerel.entities.response.PreRecordedSession
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.Segment
import com.quamerel.entities.response.SegmentsSession
import com.quamerel.entities.response.SessionSection
import com.quamerel.entities.response.User
import com.quamerel.entities.response.UserType
import com.quamerel.sensors.movesense.MovesenseSensorInfo
import com.quamerel.sensors.movesense.SensorParameters
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.storage.entities.ExersiceReps
import com.quamerel.utils.TimerHelper
import com.quamerel.utils.Utils
import com.quamerel.utils.Utils.firebaseRankingActivePathBySessionId
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Takes all collaborators through the constructor and forwards the shared ones (session,
 * streaming, Firebase session, song-log use cases) to BaseViewModel, which owns fields such as
 * sessionId, segmentSession, canProcessReps, actionIdCurrent and allReps.
 */
class ActiveSessionViewModel(
    public override val user: User,
    public override val profile: Profile,
    subscriptionManager: SubscriptionManager,
    sessionManager: SessionManager,
    val suntoSensorDataSource: SuntoSensorDataSource,
    private val sharedSensorsViewModel: SharedSensorsViewModel,
    private val quamerelSensorVM: QuamerelSensorVM,
    val heartRateManager: HeartRateManager,
    videoStreamingVM: VideoStreamingVM,
    val firebaseSessionVM: FirebaseSessionVM,
    serviceLogin: Service,
    val sportManager: SportManager,
    private val findUsersRankingUseCase: UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>>,
    private val findSegmentUserRankingUseCase: UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>>,
    private val findExerciseParamActiveUseCase: UseCase<String, Result<List<ExerciseParam>, String>>,
    private val thresholdParamUseCase: UseCaseFlow<ThresholdParam, Flow<Result<String, String>>>,
    private val processRepsUseCase: UseCaseFlow<ProcessRepsParam, Flow<Map<String, @JvmSuppressWildcards Any>>>,
    private val repsIncrementUseCase: UseCase<RepsParam, Result<Unit, String>>,
    private val findRepetitionExercisesUseCase: UseCase<Unit, Result<List<ExersiceReps>, String>>,
    public override val createSongLogUseCase: UseCase<DigitalParam, Result<Long, String>>,
    public override val updateTimeSongLogUseCase: UseCase<SongTimeParam, Result<Unit, String>>,
    public override val sendSongLogUseCase: UseCase<UserDigitalParam, Result<String, String>>,
    private val getRepsScoreUseCase: UseCaseFlow<Unit, Flow<Int>>,
    private val resetRepsBySegmentUseCase: UseCaseFlow<Unit, Unit>,
) : BaseViewModel(
    user = user,
    profile = profile,
    subscriptionManager = subscriptionManager,
    sessionManager = sessionManager,
    videoStreamingVM = videoStreamingVM,
    serviceLogin = serviceLogin,
    firebaseSession = firebaseSessionVM,
    createSongLogUseCase = createSongLogUseCase,
    updateTimeSongLogUseCase = updateTimeSongLogUseCase,
    sendSongLogUseCase = sendSongLogUseCase,
) {

    // SupervisorJob keeps one failed child from cancelling the others, and Unconfined starts each
    // coroutine on the caller's thread until its first suspension. This scope is not tied to the
    // ViewModel lifecycle. Once cancelDownloadRanking cancels it, every later launch here starts
    // already cancelled, including exercise configuration and rep counting.
    private val scope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())

    // Holds the first ranking page, with each user already tagged as ghost (the current user) or
    // other.
    val videoSession = MutableLiveData<PreRecordedSession>()

    // Holds the latest polled segment ranking, keyed by user and then by section, with points
    // already raised to at least the calories.
    val userRankingData = MutableLiveData<Map<String, HashMap<String, SessionSection>>>()

    // Starts as a default instance, so readings taken before createSessionHelper go into a helper
    // that is then thrown away.
    var sessionHelper: ActiveSessionHelperData = ActiveSessionHelperData()

    var sensorsStateDisplayUI: UIDisplayType? = UIDisplayType.NONE

    var otherUserIdSelected = ""

    var otherUserInfo: User? = null

    var otherUserData: SessionSection? = null

    // Only while this is true does computeCaloriesOnlyWithHR add calories, so heart-rate updates
    // made while it is false are lost for the total.
    var basicDisplayCondition = false

    val usersList = ArrayList<User>()

    val database = getFirebaseDatabase()

    var isResetCalories = false

    val dataActive: MutableList<DataRaw> = mutableListOf()

    // Appended to by findExerciseParam and searched by id in setConfigureExercise, where the first
    // match wins.
    val exerciseParam: MutableList<ExerciseParam> = mutableListOf()

    val exerciseReps = MutableLiveData<Int>()

    // Holds the current segment's objectiveValue.
    val minRepsToCompleteExercise = MutableLiveData<Int>(0)

    // Holds the sex-specific factor of the current action, captured per count in
    // countExerciseReps.
    var currentSegmentMultiplier: Double = 0.0

    // Remembers the startSegment last configured, so repeated calls for the same segment skip the
    // reset and reconfiguration.
    var currentStartSegment = ""

    fun createSessionHelper(
        sessionId: String,
        profile: Profile,
    ){
        // Building a new helper drops all accumulated calories, heart rates, reps and ranking
        // averages.
        sessionHelper = ActiveSessionHelperData(
            sessionId = sessionId,
            profile = profile,
            heartRateManager =  heartRateManager ,
            currentModality = sportManager.currentModality
        )
    }

    fun updateBPMs(bpm: String) {
        // The string reading goes through Utils.transformEmptyObservablesToFloat. getHrZone, by
        // contrast, parses its string directly.
        val bpms = Utils.transformEmptyObservablesToFloat(bpm)
        // Missing profile data falls back to weight 0, not male and age 0.
        val weight = BaseFragment.userProfile?.weight?.toFloat() ?: 0f
        val isMale = BaseFragment.userProfile?.isMale() ?: false
        val age = BaseFragment.userProfile?.age ?: 0

        // Besides updating its own averages, the manager returns an interval in minutes, which is
        // used below as the weighting interval for this reading's calories.
        val intervalMinute  = heartRateManager.updateBPMs(bpms, weight, isMale, age)

        sessionHelper.currentHeartRate = bpms.toInt()
        // Both values are truncated toward zero, e.g. 71.8 average becomes 71.
        sessionHelper.averageHeartRateSession = heartRateManager.hrInfo.hrAverage.toInt()

        computeCaloriesOnlyWithHR(bpms , intervalMinute , sessionHelper)
    }



    private fun computeCaloriesOnlyWithHR(bpms: Float , intervalMinute : Float , sessionHelperData: ActiveSessionHelperData) {
        if (basicDisplayCondition) {
            // Reads the profile again rather than reusing the values computed in updateBPMs, with
            // the same fallbacks of not male, weight 0 and age 0.
            sessionHelperData.totalCalories +=  heartRateManager.getCaloriesWithHRSensor(
                male = BaseFragment.userProfile?.isMale() ?: false,
                bpms = bpms,
                weight = BaseFragment.userProfile?.weight?.toFloat() ?: 0f,
                age = BaseFragment.userProfile?.age ?: 0,
                intervalMinute = intervalMinute
            )
        }
    }

    // Reads the manager's HRInfo rather than the hrInfo used in updateBPMs and truncates it, e.g.
    // 88.6 gives "88".
    fun getHrSensor() = heartRateManager.HRInfo.hrValue.toInt().toString()

    fun getHrPercentage(userAge: Float, bpms : Float): String {
        val percentage = heartRateManager.calculatePercentatgeBMP(age = userAge , pulsations = bpms)
        // Truncates and formats with the default locale, e.g. 72.9 gives "72%".
        return String.format(Locale.getDefault(), "%d%%", percentage.toInt())
    }

    companion object {
        private const val FIELD_VALUE = ""
    }

    public override fun setVideoPlayer(mediaPlayer: MediaPlayer) {
        videoStreamingVM.mediaPlayer = mediaPlayer
    }

    public override fun leaveSession(): Boolean {
        // The player is released before validity is checked, so the session counter read next is
        // the value after release.
        stopAndDestroyVideo()
        // Whether the session counts depends on the streaming session counter and the integer time
        // since entry into the live session.
        return isValidSession(
            videoStreamingVM.sessionCounter,
            firebaseSessionVM.timeSinceEntryIntoLive.toInt()
        )
    }

    public override fun logout() {
        deleteProfileInfo()
    }

    private fun deleteProfileInfo() {
        // Clears stored session data and then stores the "NO_PROFILE_IMAGE" marker as the profile
        // image.
        with(sessionManager) {
            clearData()
            setProfileImage("NO_PROFILE_IMAGE")
        }
    }

    fun disconnectSensors() {
        sharedSensorsViewModel.resetHeartRateAndSmartBikeBluetooth()
        sharedSensorsViewModel.resetMutableVariables()
        quamerelSensorVM.setTreadmillDelegate(null)
        // When no Sunto sensor is known, suntoDevice() returns a default SuntoDevice, and its mac
        // and name are what get passed.
        disconnectSuntoDevice(SensorSuntoParams(suntoDevice().mac, suntoDevice().name))
    }

    fun stopAndDestroyVideo() {
        videoStreamingVM.releaseVideoPlayer()
    }

    fun sendRanking(userProfile: Profile, sessionId: String) {
        // Sends only for live or rebroadcast sessions, and only when the Firebase session allows
        // it at the current time.
        if (isLiveOrRemission() && firebaseSessionVM.canSendFirebaseRankingInfo(System.currentTimeMillis())) {
            // The write happens before the reset below, because updateRanking serialises the
            // current rankingAverageValues.
            updateRanking(userProfile, sessionId)
            // Starting a fresh RankingAverageValues makes the next send cover only values summed
            // after this one.
            sessionHelper.rankingAverageValues = RankingAverageValues()
            // Records the send time so canSendFirebaseRankingInfo can throttle the next attempt.
            firebaseSessionVM.setLastRankingUpdate(System.currentTimeMillis())
        }
    }

    private fun updateRanking(userProfile: Profile, sessionId: String) {
        // Writes under the session's active ranking path, one child per user id. setValue replaces
        // whatever that user had there before.
        with(database.reference.child(sessionId.firebaseRankingActivePathBySessionId())) {
            child(userProfile.toUser().userId)
                .setValue(sessionHelper.rankingAverageValues.mapToRankingFirebaseValuesActive())
        }
    }

    public override fun cancelDownloadRanking() {
        // Cancels the whole shared scope, not just the ranking polling.
        scope.cancel()
    }

    public override fun findUserRanking() {
        scope.launch {
            // Requests the first ranking page, range 0 to 12. Segment polling starts from 12 only
            // after this request succeeds.
            findUsersRankingUseCase.invoke(
                FindUsersRankingParam(sessionManager.token, sessionId, 0, 12)
            ).onSuccess {
                // Users are compared case-insensitively with the current user's id. The matching
                // entry becomes TYPE_GHOST and all others TYPE_OTHER.
                it.users.forEach { user ->
                    user.type = if (user.userId.equals(this@ActiveSessionViewModel.user.userId, true)) {
                        UserType.TYPE_GHOST
                    } else {
                        UserType.TYPE_OTHER
                    }
                }
                videoSession.postValue(it)
                findSegmentUserRanking(token = sessionManager.token)
            }
        }
    }

    // Polls the segment ranking every 10 seconds, moving the range forward, until an empty page comes back
    private fun findSegmentUserRanking(token: String): Job {
        // The ranges run 12–200, then 200–440, then 440–680, and so on. After each step the end
        // becomes the next start and grows by 240.
        return scope.launch {
            var from = 12
            var to = 200
            var hasContent = true
            // A failed request leaves hasContent true, so polling continues. The loop stops only
            // after a successful empty response.
            while (hasContent) {
                findSegmentUserRankingUseCase.invoke(
                    FindUsersRankingParam(token, sessionId, from, to)
                ).onSuccess {
                    it.data.forEach { item ->
                        item.value.forEach { sessionSection ->
                            // Points are never shown below the calories
                            if (sessionSection.value.points < sessionSection.value.calories) {
                                sessionSection.value.points = sessionSection.value.calories
                            }
                        }
                    }
                    userRankingData.postValue(it.data)
                    hasContent = it.data.isNotEmpty()
                }
                // The 10 second wait also runs after the final, empty page, before the loop exits.
                delay(10_000L)
                from = to
                to += 240
            }
        }
    }

    // Stamps identity and the Firebase live timestamp, sums values into the averages and then
    // tries to send. The send uses the constructor's profile, not profileId.
    fun accumulateRankingValues(profileId: String) {
        sessionHelper.rankingAverageValues.userId = profileId
        sessionHelper.rankingAverageValues.userName = BaseFragment.userProfile?.toUser()?.userName ?: ""
        sessionHelper.rankingAverageValues.lastFirebaseTimestamp =
            firebaseSessionVM.getFirebaseLiveSessionTimeStamp().toInt()

        // Must come after the stamping above so the summed snapshot carries the right user and
        // timestamp.
        sessionHelper.sumUpRankingValues()
        sendRanking(
            userProfile = profile,
            sessionId = sessionId
        )
    }

    fun resetCalories() {
        sessionHelper.totalCalories = 0f
    }

    fun setIsResetCalories(isResetCalories: Boolean) {
        this.isResetCalories = isResetCalories
    }

    fun getCurrentCalories() = sessionHelper.totalCalories.toInt()

    fun getHrZone(bpm : String): Int{
        // Throws NumberFormatException on a non-numeric string. The zone uses user.age rather than
        // the profile's age.
        val heartRate = bpm.toFloat()
        return heartRateManager.calculateZoneBMP(user.age.toFloat(), heartRate)
    }

    fun isMeditationStretchingOrYogaModeClass(): Boolean {
        // Reads the modality from sessionManager, while the check below reads it from
        // sportManager.
        return when (sessionManager.getSportModality()) {
            "MEDITATION",
            "STRETCHING",
            "YOGA" -> true

            else -> false
        }
    }

    fun hideInStrenghtDanceHittModeTheClassificationForABasicUser() : Boolean{
        return when (sportManager.currentModality) {
            "STRENGTH" -> true
            "CARDIO_HIIT" -> !isSuntoHrConnected()
            "DANCE" -> true
            else -> false
        }
    }

    private fun suntoDevice() = suntoSensorDataSource.currentSensorInfo ?: SuntoDevice()

    // When the data source has no stream, a new LiveData is returned that nothing here posts to,
    // so observers get no values.
    fun suntoAcceleration() = suntoSensorDataSource.currentAcceleration ?: MutableLiveData<MovesenseSensorInfo>()

    fun suntoHR() = suntoSensorDataSource.currentHr ?: MutableLiveData<MovesenseSensorInfo>()

    fun hrSuntoConnection() = suntoSensorDataSource.hrConnection ?: MutableLiveData<String>()

    // False when the connection LiveData is missing or its value is null.
    fun isSuntoHrConnected() = suntoSensorDataSource.hrConnection?.value == SensorStates.CONNECTED

    private fun disconnectSuntoDevice(sensorParameters: SensorParameters) {
        // Only Sunto parameters are disconnected. Any other SensorParameters is ignored.
        if (sensorParameters is SensorSuntoParams) {
            suntoSensorDataSource.disconnectSensor(sensorParameters)
        }
    }

    fun setConfigureExercise(videoPosition: Long) {
        // Returns without changes when there is no segment session or no segment at videoPosition.
        val section = segmentSession?.let {
            SessionUtilities.currentSegment(it, videoPosition)
        } ?: return
       // An action id matched case-insensitively with no loaded parameters turns off rep
       // processing. This happens even for the segment already configured, and currentStartSegment
       // stays unchanged.
       val currentAction = exerciseParam.firstOrNull { it.id.equals(section.actionsId , true) }?: run {
           canProcessReps = false
           actionIdCurrent = ""
           return
       }

        if (currentStartSegment == section.startSegment) return

        canProcessReps = true
        actionIdCurrent = currentAction.id ?: ""
        // Assigned with .value, so this method must run on the main thread.
        minRepsToCompleteExercise.value = section.objectiveValue
        currentSegmentMultiplier = if (user.isMale()) {
            currentAction.maleFactor
        } else {
            currentAction.femaleFactor
        }

        // Resets per-segment reps before reconfiguring the detector, so counts from the previous
        // segment are not carried over.
        scope.launch {
            resetRepsBySegmentUseCase.invoke(Unit)
            thresholdParamUseCase.invoke(
                ThresholdParam(
                    nPeaks = currentAction.nPeaks,
                    thresholdParam = 0.67,
                    cooldownPeriod = currentAction.cooldown.toDouble(),
                    filterParam = 0.9,
                    axisCoefs = currentAction.axisCoefs
                )
            ).catch {
                Timber.e("Error: thresholdParamUseCase:")
                canProcessReps = false
                actionIdCurrent = ""
            }.collect{ result ->
                result.onSuccess {
                    // A successful configuration resets the displayed rep count to 0 for the new
                    // segment.
                    exerciseReps.postValue(0)
                }
                result.onFailure {
                    canProcessReps = false
                    actionIdCurrent = ""
                }
            }
        }
        // Set right after launching, so a failed configuration is not retried for the same
        // segment.
        currentStartSegment = section.startSegment
    }

    public override fun findExerciseParam() {
        scope.launch {
            findExerciseParamActiveUseCase.invoke(sessionManager.token).onSuccess {
                // Appends without clearing, so calling this twice duplicates entries. firstOrNull
                // still returns the first copy.
                exerciseParam.addAll(it)
            }
        }
    }

    fun countExerciseReps(dataActive: List<DataRaw>) {
        // An empty batch is dropped before any coroutine is launched.
        if (dataActive.isEmpty()) return

        scope.launch {
            processRepsUseCase.invoke(
                ProcessRepsParam(dataActive.toTypedArray())
            ).catch { throwable ->
                Timber.e(throwable, "Error: processRepsUseCase:")
            }.collect{ result ->
                val reps = (result["reps"] as? Int) ?: 0
                // A missing or non-Int "reps" entry counts as 0, and zero counts are neither
                // posted nor credited.
                if (reps == 0) return@collect

                exerciseReps.postValue(reps)

                sessionHelper.currentReps = reps

                // Each count gets its own coroutine. It sends the action id and multiplier current
                // when the reps were counted.
                val actionIdAtCount = actionIdCurrent
                val multiplierAtCount = currentSegmentMultiplier
                scope.launch {
                    repsIncrementUseCase.invoke(RepsParam(actionIdAtCount, reps, multiplierAtCount))
                        .onFailure { message ->
                            Timber.e("Error: repsIncrementUseCase: $message")
                        }
                }
            }
        }
    }

    fun getAllRepetitionsExercises(){
        // Runs in viewModelScope, so cancelDownloadRanking does not stop it. Setting allReps.value
        // there stays on the main thread.
        viewModelScope.launch {
            findRepetitionExercisesUseCase.invoke(Unit)
                .onSuccess {
                    allReps.value = it
                }
                .onFailure { message ->
                    Timber.e("Error: findRepetitionExercisesUseCase: $message")
                }
        }
    }

    fun setRepetitionsData(){
        val repsData : MutableList<RepsInfo> = mutableListOf()
        // When allReps has no value, sessionHelper.reps becomes an empty list.
        allReps.value?.forEach {
            repsData.add(RepsInfo(it.id , it.reps))
        }
        sessionHelper.reps = repsData
    }

    private fun calculateScore(){
        viewModelScope.launch {
            val flow = getRepsScoreUseCase.invoke(Unit)
            // Collects for the ViewModel's lifetime. sessionHelper is read on each emission, so
            // after createSessionHelper the scores go to the new helper.
            flow.collect{ score ->
                sessionHelper.repsScore = score
            }
        }
    }

    fun getQuamerelPoints() = sessionHelper.points

    init {
        timerHelper = TimerHelper(this)
        // Placeholder empty sessions keep these base fields non-null until real session data is
        // assigned.
        segmentSession =
            SegmentsSession(
                null,
                0,
                emptyList<Segment>(),
                0,
                "",
                emptyList<Annotation>(),
            )
        recordedSession =
            PreRecordedSession(
                0,
                "",
                emptyList<User>(),
                hashMapOf()
            )

        // Score collection starts once at construction.
        calculateScore()
    }
}
