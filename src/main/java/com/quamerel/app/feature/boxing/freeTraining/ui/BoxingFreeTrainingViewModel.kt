/*
 * Runs a free boxing training session: it opens the session on the server, counts elapsed seconds
 * with a repeating one-second timer, feeds punch and heart-rate readings into boxingMetrics, and
 * submits the collected metrics when the session ends. Each timer tick adds one to
 * elapsedSessionTime, which drives the clock text in calculatedTime and is also the time index
 * passed with every metric update. startFreeSession stores the server id that sendSession later
 * sends back. Inactivity, the one-hour limit and saveTraining all end the session the same way:
 * releaseData, then sendSession.
 */
package com.quamerel.app.feature.boxing.freeTraining.ui

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import com.velnevio.freetrainingtopbar.BoxingTopToolbarButtonsListener
import com.example.punchdetection.domain.BoxingMetrics
import com.example.punchdetection.tensorflow.PunchInference
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.boxing.freeTraining.data.FinishBoxingFreeTrainingParams
import com.quamerel.app.feature.boxing.sensors.ui.BoxingSensorsManager
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.SegmentsSession
import com.quamerel.storage.SessionManager
import com.quamerel.utils.SingleLiveEvent
import com.quamerel.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The default scope runs both server calls on the IO dispatcher.
 */
class BoxingFreeTrainingViewModel(
    private val profileId: String,
    private val navigator: Navigator,
    private val sessionManager: SessionManager,
    private val startBoxingFreeTrainingUseCase: UseCase<String, Result<SegmentsSession, String>>,
    private val finishBoxingFreeTrainingUseCase: UseCase<FinishBoxingFreeTrainingParams, Result<DetailSession, String>>,
    val punchInference: PunchInference,
    val boxingMetrics: BoxingMetrics,
    val heartRateSensorManager: HeartRateSensorManager,
    val heartRateManager: HeartRateManager,
    val boxingSensorsManager: BoxingSensorsManager,
    override val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : BaseViewModel<UIEventState>(coroutineScope) {

    companion object {
        /**
         * fifteenMinutes is in milliseconds because it is compared with a currentTimeMillis
         * difference, while ONE_HOUR_IN_SECONDS is compared with the tick count.
         */
        const val ONE_SECOND: Long = 1000
        const val fifteenMinutes = 15 * 60 * 1000
        const val ONE_HOUR_IN_SECONDS: Int = 60 * 60
    }

    val showCast = SingleLiveEvent<Boolean>()
    val showExitDialog = SingleLiveEvent<Boolean>()
    /**
     * Holds the number of timer ticks, one per second, not wall-clock time, so it stops advancing
     * whenever the timer is cancelled.
     */
    val elapsedSessionTime = MutableLiveData(0L)
    val toolbarListener: MutableLiveData<BoxingTopToolbarButtonsListener> =
        MutableLiveData(object : BoxingTopToolbarButtonsListener {
            override fun onExitClick() {
                showExitDialog.value = true
            }

            override fun onMirrorClick() {
                showCast.value = true
            }
        })

    /**
     * Set at construction, so the inactivity window runs from creation until the first
     * updateLastSensorMovementTime call.
     */
    private var lastSensorMovementTime = System.currentTimeMillis()
    /**
     * Stays empty until the start call succeeds; sendSession sends whatever value is here.
     */
    private var sessionId: String = ""
    /**
     * A Long.MAX_VALUE duration means the timer runs until it is cancelled, so onFinish has no
     * work to do.
     */
    private val sessionTimer: CountDownTimer = object : CountDownTimer(Long.MAX_VALUE, ONE_SECOND) {
        override fun onTick(leftTimeInMillis: Long) {
            // If the value were null, the safe call would keep it null and later reads would treat
            // it as zero.
            elapsedSessionTime.value = elapsedSessionTime.value?.plus(1)

            // Runs after the increment, so the first tick records the heart rate under second 1.
            boxingMetrics.addNewTrainingInterval(
                heartRateManager.HRInfo.hrValue.toInt(),
                elapsedSessionSeconds().toInt()
            )

            // The abs makes a clock jump in either direction count as elapsed time. For example,
            // tick 3601 gives a count above 3600 and ends the session.
            if (abs(System.currentTimeMillis() - lastSensorMovementTime) > fifteenMinutes
                || elapsedSessionSeconds() > ONE_HOUR_IN_SECONDS
            ) {
                // 15 minutes without sensor movement or one hour of training ends the session
                releaseData()
                // releaseData cancels the timer first, which stops later ticks from submitting the
                // session again.
                sendSession(profileId)
            }
        }

        override fun onFinish() {}
    }

    val calculatedTime: LiveData<String> = Transformations.map(elapsedSessionTime) {
        Utils.secondsToStringTimePanelFormatHoursMinutesSeconds(it.toFloat())
    }

    /**
     * Callers can pass their own event timestamp. Otherwise the current time resets the
     * fifteen-minute inactivity window.
     */
    fun updateLastSensorMovementTime(lastMovementTime: Long = System.currentTimeMillis()) {
        lastSensorMovementTime = lastMovementTime
    }

    fun startFreeSession() {
        emitEvent(
            UIEventState.Loading
        )
        coroutineScope.launch {
            val token = sessionManager.getToken()
            val response: Result<SegmentsSession, String> =
                startBoxingFreeTrainingUseCase.invoke(token)
            // A null id from the server becomes an empty string.
            if (response is Ok) {
                sessionId = response.value.id ?: ""
                emitEvent(
                    UIEventState.CloseLoading
                )
            }

            // On failure, sensors are disconnected and the timer is stopped before the user is
            // sent home.
            if (response is Err) {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(response.error))
                releaseData()
                goToHome()
            }
        }
    }

    /**
     * Treats a null value as zero seconds.
     */
    fun elapsedSessionSeconds(): Long {
        return elapsedSessionTime.value ?: 0L
    }

    /**
     * The force in newtons is truncated to an integer, so 812.9 is stored as 812. Each punch is
     * tagged with the current tick count.
     */
    fun updatePunchMetrics(gForce: Double, newtons: Double) {
        boxingMetrics.updateBoxingPunchesMetrics(
            gForce.toFloat(),
            newtons.toInt(),
            elapsedSessionSeconds().toInt()
        )
    }

    fun updateHR(currentHR: Int, weight: Float, isMale: Boolean, age: Int) {
        heartRateManager.calculateHRMetrics(
            currentHR,
            weight,
            isMale,
            age
        )
        boxingMetrics.updateHr(currentHR.toInt())
    }

    /**
     * Sends the punch session data and heart-rate intervals that boxingMetrics has gathered. A
     * null trainingId in the reply becomes an empty string.
     */
    private fun sendSession(profileId: String) {
        emitEvent(UIEventState.Loading)
        coroutineScope.launch {
            val token = sessionManager.getToken()
            val params = FinishBoxingFreeTrainingParams(
                token,
                profileId,
                sessionId,
                boxingMetrics.boxingTrainingSession,
                boxingMetrics.trainingInterval
            )

            val response: Result<DetailSession, String> = finishBoxingFreeTrainingUseCase(params)

            if (response is Ok) {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(
                    UIEventState.Navigate(
                        BoxingFreeTrainingFragmentDirections.actionFreeTrainingBoxingToDetailStatistics(
                            response.value.trainingId ?: ""
                        ),
                        false
                    )
                )
            }

            if (response is Err) {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(response.error))
                // goToHome calls releaseData again before it navigates.
                goToHome()
            }
        }
    }

    /**
     * Disconnects both sensor managers and then cancels the timer, which freezes
     * elapsedSessionTime at its last value.
     */
    fun releaseData() {
        boxingSensorsManager.disconnectDevices()
        heartRateSensorManager.disconnectHeartRate()
        stopTimer()
    }

    fun saveTraining() {
        releaseData()
        sendSession(profileId)
    }

    /**
     * The comparison is strict: 300 seconds returns false and 301 returns true.
     */
    fun minimumTimeToSaveTraining(): Boolean{
        return elapsedSessionTime.value != null && elapsedSessionTime.value!! > 5 * 60L
    }

    fun goToHome() {
        releaseData()
        navigator.goTo(BoxingFreeTrainingFragmentDirections.actionFreeTrainingBoxingToHome())
    }

    /**
     * start does not reset elapsedSessionTime, so a restarted timer keeps counting up from the
     * previous total.
     */
    fun startTimer() {
        sessionTimer.start()
    }

    private fun stopTimer() {
        sessionTimer.cancel()
    }
}
