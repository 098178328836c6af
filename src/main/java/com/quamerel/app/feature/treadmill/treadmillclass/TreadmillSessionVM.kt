/*
 * Turns accelerometer samples and treadmill readings into session values for observers. Samples
 * from processData go into two buffers, and full buffers are sent to two running-analysis use
 * cases whose results are posted through LiveData. The run-metrics buffer is emptied after each
 * batch of 80. The cadence buffer is kept and thinned by the running configurator, so cadence is
 * recomputed over a sliding window. It also judges whether the user is on the belt from how varied
 * recent step counts are, adds up calories and treadmill values, and pages through segment
 * rankings in a timed loop.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.common.network.callForResult
import com.common.streaming.videostreaming.VideoStreamingVM
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.algorithms.runningtechnique.RunningTechniqueResponse
import com.quamerel.algorithms.runningtechnique.model.Acc
import com.quamerel.algorithms.runningtechnique.model.AccContent
import com.quamerel.algorithms.runningtechnique.model.ArrayAcc
import com.quamerel.api.Service
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.bike.bikeclass.viewmodels.FirebaseSessionVM
import com.quamerel.app.feature.common.connectsensors.ui.data.SensorDataSource
import com.quamerel.app.feature.common.connectsensors.ui.data.SensorSuntoParams
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoDevice
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoSensorDataSource
import com.quamerel.app.feature.common.login.data.orZero
import com.quamerel.app.feature.player.data.DigitalParam
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.app.feature.player.data.RunningProcessParam
import com.quamerel.app.feature.player.data.SongTimeParam
import com.quamerel.app.feature.player.data.UserDigitalParam
import com.quamerel.app.feature.player.ui.base.fragment.BaseViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.bluetoothmodule.metrics.treadmill.TreadmillComputations
import com.quamerel.bluetoothmodule.metrics.treadmill.TreadmillMetrics
import com.quamerel.entities.request.LoginRequest
import com.quamerel.entities.response.PreRecordedSession
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.Segment
import com.quamerel.entities.response.SessionSection
import com.quamerel.entities.response.User
import com.quamerel.entities.response.UserType
import com.quamerel.runalert.SessionEvaluation
import com.quamerel.runningtechniquesdialog.RatingTechniques
import com.quamerel.runningtechniquesdialog.RunningTechniques
import com.quamerel.runningtechniquesdialog.mapToRatingTechniques
import com.quamerel.sensors.movesense.MovesenseSensorInfo
import com.quamerel.sensors.movesense.SensorParameters
import com.quamerel.sensors.movesense.SensorStates
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SubscriptionManager
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * sessionHelper copies sessionId once, at construction. A later reassignment of sessionId reaches
 * the ranking requests, which read it at call time, but not the helper.
 */
class TreadmillSessionVM(
    override var sessionId: String,
    val sensorsStateDisplayUI: UIDisplayType,
    override val user: User,
    override val profile: Profile,
    val heartRateManager: HeartRateManager,
    private val suntoSensorDataSource: SensorDataSource,
    private val findUsersRankingUseCase: UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>>,
    private val findSegmentUserRankingUseCase: UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>>,
    override val subscriptionManager: SubscriptionManager,
    override val sessionManager: SessionManager,
    override val videoStreamingVM: VideoStreamingVM,
    override val serviceLogin: Service,
    override val firebaseSession: FirebaseSessionVM,
    private val processRunningDataUseCase: UseCase<RunningProcessParam,Result<RunningTechniqueResponse, String>>,
    override val createSongLogUseCase: UseCase<DigitalParam, Result<Long, String>>,
    override val updateTimeSongLogUseCase: UseCase<SongTimeParam, Result<Unit, String>>,
    override val sendSongLogUseCase: UseCase<UserDigitalParam, Result<String, String>>,
    private val processStepsPerMinute: UseCase<RunningProcessParam,Result<RunningTechniqueResponse, String>>,
    private val runningConfigurator: RunningAlgorithmConfigurator,
) : BaseViewModel(
    user,
    profile,
    subscriptionManager,
    sessionManager,
    videoStreamingVM,
    serviceLogin,
    firebaseSession,
    createSongLogUseCase,
    updateTimeSongLogUseCase,
    sendSongLogUseCase
) {
    // Uses the Main dispatcher with a SupervisorJob, so a failing child does not cancel the
    // others. Cadence processing, run-metrics processing and ranking downloads all share this
    // scope, so cancelDownloadRanking stops all of them, and later launch calls on it start
    // already cancelled.
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    val videoSession = MutableLiveData<PreRecordedSession>()
    val userRankingData = MutableLiveData<Map<String, HashMap<String, SessionSection>>>()

    val sessionHelper = TreadmillSessionHelperData(this.sessionId, profile, heartRateManager)

    var isUserOverTheTreadmill = false

    private var postPosePopupFiveMinutes = false
    private var lastTimestampUserTabCrossIcon = 0L
    // Evaluated once at construction. It is true when the subscription type is 1 or the display
    // type is heart-rate only or heart-rate without sensors.
    val basicDisplayCondition =
        subscriptionManager.getCurrentType() == 1 ||
                sensorsStateDisplayUI == UIDisplayType.ONLY_HR ||
                sensorsStateDisplayUI == UIDisplayType.HR_AND_WITHOUT_SENSORS

    // Each starts at the view model's creation time and is a public var for callers to update.
    var lastSpeedNotificationTimestamp = System.currentTimeMillis()
    var lastPowerNotificationTimestamp = System.currentTimeMillis()
    var lastEnergyNotificationTimestamp = System.currentTimeMillis()
    var lastSlopeNotificationTimestamp = System.currentTimeMillis()
    var lastCaloriesWithSlopeNotificationTimestamp = System.currentTimeMillis()

    //Running technique
    private val fiveMinutesInMilliseconds: Int = 5 * 60 * 1000
    // When false, step results are dropped, and neither the cadence nor stepsPerMinute changes.
    var showStepsPerMinute = true


    var actualSegment: Segment = Segment()

    //Steps per minute
    private var stepsDistribution: ArrayList<Int> = ArrayList()
    // With the next line, the user is counted as on the belt when more than 5 distinct step values
    // appear among more than 20 samples.
    private val thresholdStepsDistribution = 5
    private val stepsSamplingNumber = 20
    // Gates processData at 7.5 or more, is stored in every sample, and is rounded for the cadence
    // range check.
    var actualSpeedForPPM = 0.0

    //Run Metrics
    var resumeRunningTechniques = RatingTechniques()
        private set
    // Both buffers receive the same AccContent instance for each sample.
    private val dataRunningForStepsPerMinute = mutableListOf<AccContent>()
    private val dataRunningForRunMetrics = mutableListOf<AccContent>()

    var lastTimeStampRefresh = System.currentTimeMillis()
    //LiveData
    val dataProcessRunning = MutableLiveData<RunningTechniqueResponse>()
    val stepsPerMinute = MutableLiveData(0)

    // Ok results are posted with postValue, which is usable from any thread. An Err leaves
    // dataProcessRunning unchanged.
    private fun processDataRunning(
        dataRunning: List<AccContent>,
        speed: Double
    ) = scope.launch {
        processRunningDataUseCase(RunningProcessParam(dataRunning.toTypedArray(), speed)).let { result ->
            when (result) {
                is Ok -> dataProcessRunning.postValue(result.value)
                is Err -> Unit
            }
        }
    }

    // The call inside resolves to the invoke operator of the processStepsPerMinute use-case
    // property, because this function takes a list and a speed rather than a RunningProcessParam.
    private fun processStepsPerMinute(dataRunning: List<AccContent>, speed: Double) = scope.launch {
            processStepsPerMinute(RunningProcessParam(dataRunning.toTypedArray(), speed)).let { result ->
                when (result) {
                    is Ok -> {
                        // toInt truncates, so 172.8 becomes 172.
                        val ppm = result.value.runningMetrics.ppms.orZero().toInt()
                        // Checks the range against actualSpeedForPPM as it is when the result
                        // arrives, not against the averaged speed sent with the batch. For
                        // example, 9.6 is rounded to 10.
                        val isInRange = runningConfigurator.isInRange(ppm, actualSpeedForPPM.roundToInt())
                        if (showStepsPerMinute) {
                            // Only an in-range value updates the cadence and the LiveData;
                            // otherwise the previous cadence stays.
                            if(isInRange) {
                                sessionHelper.currentCadence = ppm.toInt()
                                stepsPerMinute.postValue(ppm)
                            } else {
                                sessionHelper.currentCadence = sessionHelper.currentCadence
                            }
                        }
                    }
                    is Err -> Unit
                }
            }
    }

    // Samples are ignored below 7.5. Each accepted sample launches on the Main scope, so buffer
    // changes happen one at a time on the main thread.
    fun processData(sensorInfo: MovesenseSensorInfo) {
        //Filter the data
        if(actualSpeedForPPM >= 7.5) {
            scope.launch {
                // Seconds since the last trim. abs keeps the gap non-negative if the clock moves
                // back.
                val lastTimestamp = abs(lastTimeStampRefresh - System.currentTimeMillis()).toDouble()/1000
                val accList = sensorInfo.acceleration.map { ArrayAcc(it.x, it.y, it.z) }
                val accDeserializable = Acc(accList, sensorInfo.timestamp.toInt())
                val accContent = AccContent(accDeserializable, actualSpeedForPPM)
                dataRunningForStepsPerMinute.add(accContent)
                dataRunningForRunMetrics.add(accContent)
                // Both processors see this sample before any trimming happens.
                processSuntoStepsPerMinute(dataRunningForStepsPerMinute)
                processSuntoAcceleration(dataRunningForRunMetrics)
                // The cadence buffer is trimmed at most about once per second, and only when it
                // holds more than 80 samples. The filtered data is copied into a separate list
                // before the clear, so clearing cannot empty what is written back even if the
                // filter returns the same list.
                if(lastTimestamp > 1) {
                    lastTimeStampRefresh = System.currentTimeMillis()
                    if (dataRunningForStepsPerMinute.size > 80) {
                        val copiedList = mutableListOf<AccContent>()
                        val filteredData =
                            runningConfigurator.filterAccelerometerList(dataRunningForStepsPerMinute)
                        copiedList.addAll(filteredData)
                        dataRunningForStepsPerMinute.clear()
                        dataRunningForStepsPerMinute.addAll(copiedList)
                    }
                }
            }
        }

    }

    // The average is taken before the size check. An empty list would give NaN, but it is never
    // used below 80 samples. Averages below 4 are sent as 4.0, so 3.2 is sent as 4.0 while 8.1 is
    // sent unchanged.
    private fun processSuntoAcceleration(inputAcceleration: List<AccContent>) {
        // Compute the average speed
        val averageOfSpeeds = inputAcceleration.map { it.actualSpeed }.average()
        // Call the use case when we have at least 80 elements
        if( inputAcceleration.size >= 80) {
            // A snapshot, so the clear below does not affect the batch handed to the coroutine.
            val totalAcceleration = inputAcceleration.toList()
            if (averageOfSpeeds < 4) {
                processDataRunning(totalAcceleration, 4.0)
            } else {
                processDataRunning(totalAcceleration, averageOfSpeeds)
            }
            // Because samples arrive one at a time, each run-metrics batch holds exactly 80
            // samples and batches do not overlap.
            dataRunningForRunMetrics.clear()
        }
    }

    // Nothing is cleared here. Once the buffer reaches 80, every new sample sends the whole buffer
    // again until processData trims it.
    private fun processSuntoStepsPerMinute(inputAcceleration: List<AccContent>) {
        // Compute the average speed
        val averageOfSpeeds = inputAcceleration.map { it.actualSpeed }.average()
        // Call the use case when we have at least 80 elements
        if( inputAcceleration.size >= 80) {
            val totalAcceleration = inputAcceleration.toList()
            if (averageOfSpeeds < 4) {
                processStepsPerMinute(totalAcceleration, 4.0)
            } else {
                processStepsPerMinute(totalAcceleration, averageOfSpeeds)
            }
        }
    }

    override fun findUserRanking() {}
    override fun findExerciseParam() {}

    override fun cancelDownloadRanking() {
        scope.cancel()
    }

    // Always returns false.
    override fun leaveSession() = false

    // Users whose userId matches the current user, ignoring case, become TYPE_GHOST, and all
    // others become TYPE_OTHER. Segment paging starts only after an Ok result.
    fun getUserRanking(token: String) = scope.launch {
        findUsersRankingUseCase.invoke(FindUsersRankingParam(token, sessionId, SEGMENT_TIME_START, SEGMENT_TIME_END)).let {
            when (it) {
                is Ok -> {
                    it.value.users.forEach {
                        it.type =
                            if (it.userId.equals(user.userId, ignoreCase = true)) {
                                UserType.TYPE_GHOST
                            } else {
                                UserType.TYPE_OTHER
                            }
                    }
                    videoSession.postValue(it.value)
                    findSegmentUserRanking(token)
                }

                is Err -> Unit
            }
        }
    }

    // Requests windows 12 to 200, then 200 to 440, then 440 to 680, and so on, waiting 10 s
    // between them. The loop stops after an Ok with empty data, which is still posted. An Err
    // keeps the loop going to the next window. The cancellable delay also ends it when the scope
    // is cancelled.
    private fun findSegmentUserRanking(
        token: String,
    ) = scope.launch {
        var segmentTimeStart = SEGMENT_TIME_END
        var segmentTimeEnd = 200
        var canDownloadData = true

        while (canDownloadData) {
            findSegmentUserRankingUseCase.invoke(
                FindUsersRankingParam(
                    token,
                    sessionId,
                    segmentTimeStart,
                    segmentTimeEnd
                )
            ).let {
                when (it) {
                    is Ok -> {
                        userRankingData.postValue(it.value.data)
                        canDownloadData = it.value.data.isNotEmpty()
                    }

                    is Err -> Unit
                }
            }
            delay(SEGMENT_CALL_DELAY)
            segmentTimeStart = segmentTimeEnd
            segmentTimeEnd += 240
        }
    }

    // steps.toInt throws on non-numeric text. At speed 0 the user counts as on the belt, and the
    // sample list is left untouched.
    fun computeUserPresence(
        steps: String,
        treadmillMetrics: TreadmillMetrics,
    ) {
        // after 5 minutes of showing user not detected, update again the notifications
        if (postPosePopupFiveMinutes &&
            abs(lastTimestampUserTabCrossIcon - System.currentTimeMillis()) >= postPoseTimeToDisplayUserNotDetectedPopup()
        ) {
            postPosePopupFiveMinutes = false
            lastTimestampUserTabCrossIcon = 0
        }

        // Compute if the user is over the treadmill or not based in the connected speed on the steps
        if (treadmillMetrics.speed.currentSpeed > 0) {
            stepsDistribution.add(steps.toInt())
            if (stepsDistribution.size > stepsSamplingNumber) {
                // For example, 21 samples ranging over 100 to 105 give 6 distinct values, so the
                // user is on the belt. 21 zeros give 1 distinct value, so the user is not.
                isUserOverTheTreadmill = stepsDistribution.distinct().size > thresholdStepsDistribution
                stepsDistribution.clear()
            }
        } else {
            isUserOverTheTreadmill = true
        }
    }

    // computeUserPresence clears this postponement once 300000 ms have passed.
    fun postPoseDisplayUserPresenceUseCase() {
        postPosePopupFiveMinutes = true
        lastTimestampUserTabCrossIcon = System.currentTimeMillis()
    }

    fun postPosePopupFiveMinutes() = postPosePopupFiveMinutes

    private fun postPoseTimeToDisplayUserNotDetectedPopup() = fiveMinutesInMilliseconds

    // The four computations run in sequence on IO. The weight falls back to 0 when there is no
    // profile.
    fun countValuesWithUserOverTheTreadmill(
        treadmillComputations: TreadmillComputations,
        currentSpeed: String,
        treadmillMetrics: TreadmillMetrics,
        timeSpeedDiff: Float,
        timePowerDiff: Float
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                treadmillComputations.computeCurrentDistance(currentSpeed, timeSpeedDiff)
                treadmillComputations.computePower(
                    treadmillMetrics.speed.currentSpeed,
                    BaseFragment.userProfile?.weight ?: 0,
                    treadmillMetrics.slope.currentSlope
                )
                treadmillComputations.computeCurrentEnergy(treadmillMetrics.power.currentPower, timePowerDiff)
                treadmillComputations.computeRhythm(
                    treadmillMetrics.speed.currentSpeed
                )
            }
        }
    }

    fun countValuesWhenUserIsNotOverTheTreadmill(currentSpeed: String, treadmillMetrics: TreadmillMetrics) {
        // The value is in tenths. For example, "125" becomes 12.5. toInt() throws on
        // non-integer input.
        treadmillMetrics.speed.currentSpeed = currentSpeed.toInt() / 10.0
    }

    fun computeCaloriesWithSlope(
        sensorsStateDisplayUI: UIDisplayType?,
        sessionHelper: TreadmillSessionHelperData?,
        treadmillComputations: TreadmillComputations,
        treadmillMetrics: TreadmillMetrics,
        timeCaloriesDiff: Float
    ) {
        // Slope-based calories accumulate only for the two Quamerel sensor display types. A null
        // helper is skipped.
        if ((sensorsStateDisplayUI == UIDisplayType.HR_AND_QUAMEREL_SENSOR)
            || (sensorsStateDisplayUI == UIDisplayType.QUAMEREL_SENSOR_WITHOUT_HR)
        ) {
            sessionHelper?.let {
                sessionHelper.totalCalories +=
                    treadmillComputations.getTreadmillCaloriesWithSlope(
                        BaseFragment.userProfile?.weight ?: 0,
                        treadmillMetrics.distance.currentDistance,
                        treadmillMetrics.speed.currentSpeed,
                        treadmillMetrics.slope.currentSlope,
                        timeCaloriesDiff.toDouble()
                    ).toFloat()
            }
        }
    }

    // Without a profile, the values used are not male, weight 0 and age 0. The result is added to
    // the running total.
    fun computeCaloriesOnlyWithHR(
        bpms: Float,
        intervalMinute: Float,
        sessionHelperData: TreadmillSessionHelperData,
        heartRateManager: HeartRateManager
    ) {
        sessionHelperData.totalCalories += heartRateManager.getCaloriesWithHRSensor(
            BaseFragment.userProfile?.isMale() ?: false,
            bpms,
            BaseFragment.userProfile?.weight?.toFloat() ?: 0f,
            BaseFragment.userProfile?.age ?: 0,
            intervalMinute
        )
    }

    // Copies the metrics into the helper. Power and speed also receive the current on-belt flag. A
    // null helper does nothing.
    fun storeSessionValues(
        sessionHelper: TreadmillSessionHelperData?,
        heartRateManager: HeartRateManager,
        treadmillMetrics: TreadmillMetrics
    ) {
        sessionHelper?.let { helper ->
            helper.averageHeartRateSession = heartRateManager.hrInfo.hrAverage.toInt()
            helper.setDistance(treadmillMetrics.distance)
            helper.setEnergy(treadmillMetrics.energy)
            helper.setPower(treadmillMetrics.power, isUserOverTheTreadmill)
            helper.setRhythm(treadmillMetrics.rhythm)
            helper.setSpeed(treadmillMetrics.speed, isUserOverTheTreadmill)
        }
    }

    // The result goes into loginResult through callForResult, and the request carries the default
    // locale's language code.
    fun login(token: String, email: String, password: String) {
        viewModelScope.launch {
            callForResult(loginResult, {
                serviceLogin.login(
                    token,
                    LoginRequest(email, Locale.getDefault().language, password)
                )
            })
        }
    }

    // Only SensorSuntoParams are disconnected; other parameter types are ignored.
    fun disconnectSuntoDevice(sensorParameters: SensorParameters) {
        (sensorParameters as? SensorSuntoParams)?.let {
            (suntoSensorDataSource).disconnectSensor(it)
        }
    }

    fun computeRunningAnalyticsResume(
        totalKpis: List<SessionEvaluation>,
        secondsOverTheTreadmill: Long,
        cadenceSecondsOptimalZone: Long,
        cadenceSecondsNormalZone: Long,
        cadenceSecondsInOtherZones: Long
    ) {
        val runningTechniques = RunningTechniques(
            cadenceSecondsOptimalZone,
            cadenceSecondsNormalZone,
            cadenceSecondsInOtherZones,
            totalKpis,
            secondsOverTheTreadmill
        )
        // Only this class can replace the rating summary.
        resumeRunningTechniques = runningTechniques.mapToRatingTechniques()
    }

    fun suntoDevice(): SuntoDevice {
        // Returns a new SuntoDevice when the source is not a SuntoSensorDataSource.
        return (suntoSensorDataSource as? SuntoSensorDataSource)?.currentSensorInfo ?: SuntoDevice()
    }

    fun suntoAcceleration(): MutableLiveData<MovesenseSensorInfo> {
        // In the fallback case, each call returns a new MutableLiveData that nothing posts to.
        return (suntoSensorDataSource as? SuntoSensorDataSource)?.currentAcceleration ?: MutableLiveData()
    }

    fun suntoHR(): MutableLiveData<MovesenseSensorInfo> {
        return (suntoSensorDataSource as? SuntoSensorDataSource)?.currentHr ?: MutableLiveData()
    }

    fun isSuntoHrConnected(): Boolean {
        // False when the source is not a SuntoSensorDataSource or the state is null.
        return (suntoSensorDataSource as? SuntoSensorDataSource)?.hrConnection?.value == SensorStates.CONNECTED
    }

    fun showDialogRating(): Boolean {
        return isSuntoHrConnected() && subscriptionManager.isSubscriptionTypeBike()
    }

    // The whole-session request spans 0 to 12, segment paging starts at 12, and pages are 10000 ms
    // apart.
    companion object {
        private const val SEGMENT_TIME_START = 0
        private const val SEGMENT_TIME_END = 12
        private const val SEGMENT_CALL_DELAY = 10000L
    }
}
