/*
 * Drives a bike class session: it loads rankings for a pre-recorded session, turns raw resistance
 * and cadence readings into interpolated resistance, power and running averages, and passes
 * distance and speed on to BikeSessionHelperData. Resistance and cadence are first written into
 * powerInputBuffer, and computePower reads both back from there, so power always uses the latest
 * value of each. The update methods hop to the IO dispatcher, and the compute methods lock on the
 * view model. getUserRanking loads the first ranking window and then polls later windows on a
 * private scope. A countdown timer pushes timestamps into uiRefresh until onCleared cancels it.
 */
package com.quamerel.app.feature.bike.bikeclass.viewmodels

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvitix.bikeclass.BikeClassMetrics
import com.lorvitix.bikeclass.interpolators.Linear2DInterpolator
import com.lorvitix.bikeclass.interpolators.LinearInterpolator
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.common.streaming.videostreaming.VideoStreamingVM
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.api.Service
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.bike.bikeclass.ui.BikeSessionFragmentDirections
import com.quamerel.app.feature.player.data.DigitalParam
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.app.feature.player.data.SongTimeParam
import com.quamerel.app.feature.player.data.UserDigitalParam
import com.quamerel.app.feature.player.ui.base.fragment.BaseViewModel
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.app.ui.home.session.BikeSessionHelperData
import com.quamerel.app.ui.home.session.SessionUtilities
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.PreRecordedSession
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.SessionSection
import com.quamerel.entities.response.User
import com.quamerel.entities.response.UserType
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class BikeSessionClassViewModel(
    override var sessionId: String,
    val sensorsStateDisplayUI: UIDisplayType,
    override val user: User,
    override val profile: Profile,
    val heartRateManager: HeartRateManager,
    private val navigator: Navigator,
    private val resourceUtils: ResourceUtils,
    private val resistanceInterpolator: LinearInterpolator,
    private val powerInterpolator: Linear2DInterpolator,
    private val findUsersRankingUseCase: UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>>,
    private val findSegmentUserRankingUseCase: UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>>,
    override val subscriptionManager: SubscriptionManager,
    override val sessionManager: SessionManager,
    override val videoStreamingVM: VideoStreamingVM,
    override val serviceLogin: Service,
    val firebaBikeSession: FirebaseSessionVM,
    override val createSongLogUseCase: UseCase<DigitalParam, Result<Long, String>>,
    override val updateTimeSongLogUseCase: UseCase<SongTimeParam, Result<Unit, String>>,
    override val sendSongLogUseCase: UseCase<UserDigitalParam, Result<String, String>>
) :
    BaseViewModel(
        user,
        profile,
        subscriptionManager,
        sessionManager,
        videoStreamingVM,
        serviceLogin,
        firebaBikeSession,
        createSongLogUseCase,
        updateTimeSongLogUseCase,
        sendSongLogUseCase
    ) {
    /**
     * Main dispatcher lets the ranking coroutines set LiveData values directly, and SupervisorJob
     * keeps one failed child from cancelling the others; once cancelDownloadRanking cancels this
     * scope, later launches on it do not start.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Shared by computeResistance, computeCadence and computePower; it holds the raw last readings
     * as doubles, not the interpolated values.
     */
    var powerInputBuffer = PowerInputBuffer()

    /**
     * Intentionally a no-op for bike sessions.
     */
    override fun findExerciseParam() {

    }

    /**
     * Its iterators count samples per metric and serve as the divisors for the averages.
     */
    val bikeClassMetrics = BikeClassMetrics()

    /**
     * Built once from sessionId as it is at construction, so a later change to the sessionId var
     * does not reach this helper.
     */
    val sessionHelper = BikeSessionHelperData(sessionId, profile, heartRateManager)

    val videoSession = MutableLiveData<PreRecordedSession>()

    /**
     * Replaced as a whole on each successful segment poll, not merged with earlier segments.
     */
    val userRankingData = MutableLiveData<Map<String, HashMap<String, SessionSection>>>()

    private val _uiRefresh = MutableStateFlow(0L)
    val uiRefresh: Flow<Long> = _uiRefresh

    /**
     * A duration of Long.MAX_VALUE means onFinish is not reached in practice; ticks keep coming at
     * the SessionUtilities interval until cancel is called.
     */
    private val caloriesTimer = object : CountDownTimer(
        Long.MAX_VALUE,
        SessionUtilities.refreshTimeBluetoothValuesUI()
    ) {
        override fun onTick(leftTimeInMillis: Long) {
            _uiRefresh.tryEmit(System.currentTimeMillis())
        }

        override fun onFinish() {
            // nothing to do here
        }
    }

    companion object {
        private const val STRING_MAX_LENGTH = 7
        private const val SEGMENT_TIME_START = 0
        private const val SEGMENT_TIME_END = 12
        /**
         * Milliseconds to wait between segment ranking requests.
         */
        private const val SEGMENT_CALL_DELAY = 10000L
    }

    /**
     * Nothing is emitted on uiRefresh until this is called.
     */
    fun initCaloriesTimer() {
        caloriesTimer.start()
    }

    /**
     * Always returns false.
     */
    override fun leaveSession(): Boolean {
        return false
    }

    override fun findUserRanking() {
    }


    override fun cancelDownloadRanking() {
        scope.cancel()
    }

    /**
     * Requests the first window, SEGMENT_TIME_START 0 to SEGMENT_TIME_END 12, and only on Ok
     * publishes it and starts segment polling; on failure nothing is published and no polling
     * starts. The returned Job covers only this first request, since polling runs in its own
     * launch.
     */
    fun getUserRanking(token: String): Job {
        return scope.launch {
            val data = findUsersRankingUseCase.invoke(
                FindUsersRankingParam(
                    token,
                    sessionId,
                    SEGMENT_TIME_START,
                    SEGMENT_TIME_END
                )
            )
            if (data is Ok) {
                data.value.users.forEach {
                    // The entry whose userId matches the signed-in user, ignoring case, becomes
                    // the ghost; every other entry is marked as other.
                    it.type = if (it.userId.equals(user.userId, ignoreCase = true)) {
                        UserType.TYPE_GHOST
                    } else {
                        UserType.TYPE_OTHER
                    }
                }
                videoSession.value = data.value
                findSegmentUserRanking(token)

            }
        }

    }

    /**
     * Polls windows of 240 after the first: 12 to 200, then 200 to 440, then 440 to 680, and so
     * on, pausing 10 seconds after each request. It stops only after an Ok result with empty data;
     * a failed call leaves all true, so the window still moves on and polling continues.
     */
    private fun findSegmentUserRanking(sessionSpeedId: String): Job {
        return scope.launch {
            var all = true
            var start = SEGMENT_TIME_END
            var end = 200
            while (all) {
                val segmentData = findSegmentUserRankingUseCase.invoke(
                    FindUsersRankingParam(
                        sessionSpeedId,
                        sessionId,
                        start,
                        end
                    )
                )
                if (segmentData is Ok) {
                    userRankingData.value = segmentData.value.data
                    all = !segmentData.value.data.isEmpty()
                }
                delay(SEGMENT_CALL_DELAY)
                start = end
                end += 240
            }
        }

    }

    /**
     * A null helper makes this a no-op; otherwise the work runs on the IO dispatcher, not the
     * caller's thread.
     */
    fun updateCurrentResistance(
        currentResistance: Float,
        sessionHelperData: BikeSessionHelperData?
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                sessionHelperData?.let {
                    computeResistance(currentResistance, sessionHelperData)
                }
            }
        }
    }

    /**
     * The lock is this view model, so the three compute methods never overlap while they touch
     * powerInputBuffer, the totals and the iterators.
     */
    @Synchronized
    fun computeResistance(currentResistance: Float, sessionData: BikeSessionHelperData) {
        powerInputBuffer.resistance = currentResistance.toDouble()
        // The interpolated value is truncated to Int, so 12.9 becomes 12.
        sessionData.currentResistance = resistanceInterpolator.interpolate(
            currentResistance.toDouble()
        ).toInt()
        // Example: interpolated readings 30 and 40 give a total of 70 over 2 samples, so the
        // average is 35.
        sessionData.totalResistance += sessionData.currentResistance
        bikeClassMetrics.accumulatedResistanceIterator++
        updateAverageResistance(
            sessionData,
            sessionData.totalResistance,
            bikeClassMetrics.accumulatedResistanceIterator
        )
        // Called after the average is updated, so the helper gets an average that includes this
        // sample.
        sessionData.setResistance(
            sessionData.currentResistance,
            sessionData.averageResistance
        )
    }


    fun updateCurrentCadence(
        currentCadence: Float,
        sessionHelperData: BikeSessionHelperData?
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                sessionHelperData?.let {
                  computeCadence(currentCadence, sessionHelperData)
                }
            }
        }
    }

    @Synchronized
    fun computeCadence(currentCadence: Float, sessionData: BikeSessionHelperData) {
        powerInputBuffer.cadence = currentCadence.toDouble()
        sessionData.totalCadence += powerInputBuffer.cadence.toInt()
        // Runs before updateAverageCadence, so the average passed here is the one from before this
        // sample.
        sessionData.setCadence(powerInputBuffer.cadence.toInt(), sessionData.averageCadence)
        bikeClassMetrics.accumulatedCadenceIterator++
        updateAverageCadence(
            sessionData,
            sessionData.totalCadence,
            bikeClassMetrics.accumulatedCadenceIterator
        )
    }

    fun updateCurrentPower(sessionHelperData: BikeSessionHelperData?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                sessionHelperData?.let {
                    computePower(sessionHelperData)
                }
            }
        }
    }

    @Synchronized
    fun computePower(sessionHelperData: BikeSessionHelperData) {
        val currentPower = powerInterpolator.interpolate(
            powerInputBuffer.resistance,
            powerInputBuffer.cadence
        ).toInt()
        sessionHelperData.totalPower += currentPower
        sessionHelperData.setPower(currentPower, sessionHelperData.averagePower)
        bikeClassMetrics.accumulatedPowerIterator++
        updateAveragePower(
            sessionHelperData,
            sessionHelperData.totalPower,
            bikeClassMetrics.accumulatedPowerIterator
        )
        // Energy is derived from this sample's integer power after the power average has been
        // updated.
        sessionHelperData.computeEnergy(currentPower)
    }

    private fun updateAveragePower(
        sessionHelperData: BikeSessionHelperData?,
        totalAccumulated: Int,
        numberOfSamples: Int
    ) {
        sessionHelperData?.let {
            sessionHelperData.averagePower = calculateAverageMetric(totalAccumulated, numberOfSamples)
        }
    }

    private fun updateAverageCadence(
        sessionHelperData: BikeSessionHelperData?,
        totalAccumulated: Int,
        numberOfSamples: Int
    ) {
        sessionHelperData?.let {
            sessionHelperData.averageCadence = calculateAverageMetric(totalAccumulated, numberOfSamples)
        }
    }

    private fun updateAverageResistance(
        sessionHelperData: BikeSessionHelperData?,
        totalAccumulated: Int,
        numberOfSamples: Int
    ) {
        sessionHelperData?.let {
            sessionHelperData.averageResistance = calculateAverageMetric(totalAccumulated, numberOfSamples)
        }
    }

    /**
     * Updates the total distance by adding the current distance to the existing value.
     *
     * @param currentDistance The distance to be added.
     * @param sessionHelperData The session helper data containing session information.
     */

    fun updateTotalDistance(
        currentDistance: Double,
        sessionHelperData: BikeSessionHelperData?
    ) {
        // Ignored when the helper is null.
        sessionHelperData?.addDistance(currentDistance)
    }

    /**
     * Retrieves the total distance from the given session data.
     *
     * @param sessionHelperData The session helper data containing session information.
     * @return The total distance, or 0.0 if the session data is null.
     */

    fun getDistance(sessionHelperData: BikeSessionHelperData?) =
        sessionHelperData?.totalDistance ?: 0.0

    /**
     * Updates the average speed based on the current speed.
     *
     * @param sessionHelperData The session helper data containing session information.
     * @param currentSpeed The current speed used to update the average speed.
     */
    fun updateAverageSpeed(
        sessionHelperData: BikeSessionHelperData?,
        currentSpeed: Double
    ) {
        // The averaging itself is done by the helper; a null helper is ignored.
        sessionHelperData?.updateAverageSpeed(currentSpeed)
    }


    /**
     * Calculates the average metric given the total accumulated value and the number of samples.
     *
     * @param totalAccumulated The total accumulated value.
     * @param numberOfSamples The number of samples.
     * @return The average metric if the number of samples is greater than 0; otherwise, 0.
     */


    private fun calculateAverageMetric(totalAccumulated: Int, numberOfSamples: Int): Int =
        if (numberOfSamples > 0) {
            // Integer division truncates: a total of 70 over 3 samples gives 23.
            totalAccumulated / numberOfSamples
        } else {
            0
        }


    /**
     * goToExclusive is used for this navigation to the home screen.
     */
    fun navToHome() {
        navigator.goToExclusive(BikeSessionFragmentDirections.actionSessionFragmentToHomeFragment())
    }


    /**
     * Sends the helper's request data, the session id and the profile id with the session info; a
     * null profile id is sent as an empty string.
     */
    fun navigateToInfoSessionFragment(liveSessionInfo: LiveSessionInfo) {
        navigator.goToExclusive(
            BikeSessionFragmentDirections.actionBikeSessionToResumeSessionFragment(
                sessionHelper.getRequestData(),
                sessionId,
                profile.id ?: "",
                liveSessionInfo
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer so no more uiRefresh ticks are emitted after the view model is cleared.
        caloriesTimer.cancel()

    }

}
