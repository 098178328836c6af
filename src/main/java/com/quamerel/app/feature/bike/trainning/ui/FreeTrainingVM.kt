/*
 * Runs one free training session for cycling or running on the server side. Starting records a
 * start time and asks the backend for a session id, and finishing stamps that id onto the recorded
 * session data and uploads it, but only if the training ran long enough. Each network call runs on
 * the IO dispatcher inside viewModelScope, and its Ok or Err result becomes UI events (close
 * loading, error toast, navigate with bundle) or a direct jump home. The start timestamp and
 * session id are state shared between starting and finishing. A finish that runs before the start
 * call has returned Ok uploads whatever id is held at that moment, which is empty by default.
 */
package com.quamerel.app.feature.bike.trainning.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.quamerel.com.quamerel.R
import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.bike.trainning.data.FinishBikeFreeTrainingParams
import com.quamerel.app.feature.bike.trainning.data.FinishTreadmillFreeTrainingParams
import com.quamerel.app.feature.common.login.ui.RegisterVM
import com.quamerel.app.feature.treadmill.statistics.detail.TreadmillTrainingSession
import com.quamerel.app.feature.treadmill.statistics.detail.toDomain
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.bluetoothmodule.metrics.treadmill.TreadmillComputations
import com.quamerel.bluetoothmodule.metrics.treadmill.TreadmillMetrics
import com.quamerel.entities.request.BikeSessionData
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.FreeTrainingResponse
import com.quamerel.entities.response.SegmentsSession
import com.quamerel.storage.SessionManager
import com.quamerel.utils.ResourceUtils
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Many constructor dependencies, such as the sensor view models and managers, are only exposed as
 * public properties and are never used by the methods shown.
 */
class FreeTrainingVM(
    var sensorsStateDisplayUI: UIDisplayType,
    val heartRateManager: HeartRateManager,
    val quamerelSensorVM: QuamerelSensorVM,
    val registerVM: RegisterVM,
    val heartRateSensorViewModel: HeartRateSensorManager,
    val sharedSensorsViewModel: SharedSensorsViewModel,
    private val resourceUtils: ResourceUtils,
    private val sessionManager: SessionManager,
    val treadmillComputations: TreadmillComputations,
    private val navigator: Navigator,
    private val finishBikeFreeTrainingUseCase: UseCase<FinishBikeFreeTrainingParams, Result<DetailSession, String>>,
    private val startBikeFreeTrainingParams: UseCase<String, Result<SegmentsSession, String>>,
    private val finishTreadmillFreeTrainingUseCase: UseCase<FinishTreadmillFreeTrainingParams, Result<DetailSession, String>>,
    private val startTreadmillFreeTrainingParams: UseCase<String, Result<FreeTrainingResponse, String>>,

    ) : BaseViewModel<UIEventState>() {

    /**
     * Read once at construction and exposed as-is, so callers share this instance.
     */
    val treadmillMetrics: TreadmillMetrics = treadmillComputations.getTreadmillMetrics()
    /**
     * 5 × 60 × 1000 = 300000, used as a millisecond threshold.
     */
    private val fiveMinutesInMilliseconds = 300000

    // Trainings shorter than this are not sent to the API
    private val minimElapsedTimeToSendApiSession = fiveMinutesInMilliseconds

    /**
     * Set at construction and reset by getFreeTraining. It feeds the elapsed-time getter and the
     * session date sent to the bike statistics screen.
     */
    private var initFreeTrainingTimestamp = System.currentTimeMillis()

    /**
     * Stays empty until a start call returns Ok with a non-null id. An Err or a null id leaves it
     * empty or keeps the previous value.
     */
    private var freeTrainingSessionId = ""



    /**
     * The start time is subtracted from the current time, so the difference is normally negative,
     * and abs makes it positive. For example, a start at 1000 and now at 61000 gives abs(-60000) =
     * 60000 ms.
     */
    fun getFreeTrainingElapsedTime(): Long {
        return abs(initFreeTrainingTimestamp - System.currentTimeMillis())
    }

    fun getFreeTraining(currentSport: String) {
        // The clock resets before the request is sent, so elapsed time counts from the tap rather
        // than from the server's reply.
        initFreeTrainingTimestamp = System.currentTimeMillis()
        viewModelScope.launch() {
            getDataFreeTraining(currentSport)
        }
    }

    /**
     * Each branch launches its own coroutine, so this returns without waiting. Any sport string
     * other than "CYCLING" or "RUNNING" sends no request and leaves the session id untouched.
     */
    private suspend fun getDataFreeTraining(currentSport: String) {
        when (currentSport) {
            "CYCLING" -> {
                viewModelScope.launch {
                    val response = withContext(Dispatchers.IO) {
                        startBikeFreeTrainingParams(sessionManager.token    )
                    }

                    when (response) {
                        is Ok -> {
                            emitEvent(UIEventState.CloseLoading)
                            freeTrainingSessionId = response.value.id ?: ""

                        }
                        is Err -> {
                            // On failure, no CloseLoading is emitted and the session id keeps its
                            // prior value.
                            emitEvent(UIEventState.ToastError(response.error))
                        }
                    }
                }
            }
            "RUNNING" -> {
                viewModelScope.launch {
                    val response = withContext(Dispatchers.IO) {
                        startTreadmillFreeTrainingParams(sessionManager.token)
                    }

                    when (response) {
                        is Ok -> {
                            emitEvent(UIEventState.CloseLoading)
                            freeTrainingSessionId = response.value.id ?: ""

                        }
                        is Err -> {
                            emitEvent(UIEventState.ToastError(response.error))
                        }
                    }
                }
            }
        }
    }

    /**
     * elapsedTime comes from the caller, not from getFreeTrainingElapsedTime, and is compared in
     * milliseconds. For example, 299999 goes straight home without uploading, while 300000
     * uploads.
     */
    fun addNewTraining(elapsedTime: Int, treadmillSessionData: TreadmillSessionData) {
        if (timeHasPassedForSendSession(elapsedTime)) {
            // This mutates the caller's object, so the same instance, now carrying the id, is
            // later passed to the statistics screen.
            treadmillSessionData.session = freeTrainingSessionId

            viewModelScope.launch {
                addNewFreeTreadmillTraining(treadmillSessionData)
            }
        } else {
            goToHome()
        }
    }

    /**
     * On Ok, this navigates with both the server result and the local data. On Err, it shows a
     * toast and then still navigates home, so the screen is never left open after a failed upload.
     */
    private suspend fun addNewFreeTreadmillTraining(treadmillSessionData: TreadmillSessionData) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val register = FinishTreadmillFreeTrainingParams(
                    sessionToken = sessionManager.token,
                    treadmillSessionData = treadmillSessionData
                )
                finishTreadmillFreeTrainingUseCase(register)
            }

            when (response) {
                is Ok -> {
                    emitEvent(UIEventState.CloseLoading)
                    navigateToTreadmillStatisticsDetail(response.value, treadmillSessionData)
                }
                is Err -> {
                    emitEvent(UIEventState.ToastError(response.error))
                    goToHome()
                }
            }
        }
    }


    /**
     * This applies the same 300000 ms inclusive threshold as the treadmill path.
     */
    fun addNewBikeTraining(elapsedTime: Int, bikeSessionData: BikeSessionData) {
        if (timeHasPassedForSendSession(elapsedTime)) {
            bikeSessionData.session = freeTrainingSessionId

            viewModelScope.launch {
                addNewFreeBikeTraining(bikeSessionData)
            }
        } else {
            goToHome()
        }
    }

    private suspend fun addNewFreeBikeTraining(bikeSessionData: BikeSessionData) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val register = FinishBikeFreeTrainingParams(
                    sessionToken = sessionManager.token,
                    bikeSessionData = bikeSessionData
                )
                finishBikeFreeTrainingUseCase(register)
            }

            when (response) {
                is Ok -> {
                    emitEvent(UIEventState.CloseLoading)
                    // The bike detail screen gets only server fields plus the start time, unlike
                    // the treadmill screen, which also receives the local data.
                    navigateToBikeStatisticsDetail(response.value)
                }
                is Err -> {
                    emitEvent(UIEventState.ToastError(response.error))
                    goToHome()
                }
            }
        }
    }

    /**
     * This navigates directly through the navigator rather than emitting a UI event, so it works
     * even when no event collector is active.
     */
    private fun goToHome() {
        navigator.goTo(
            FreeTrainingFragmentDirections.actionSessionFreeFragmentToHomeFragment()
        )
    }

    private fun navigateToBikeStatisticsDetail(detailSession: DetailSession) {

        // The bundle keys are looked up from string resources at runtime. The session date is the
        // start timestamp, not the finish time.
        val bundle = bundleOf(
            resourceUtils.getStringFromResource(R.string.training_id) to detailSession.trainingId,
            resourceUtils.getStringFromResource(R.string.origin) to "origin.free.session",
            resourceUtils.getStringFromResource(R.string.nav_session_date) to Date(initFreeTrainingTimestamp)
        )
        emitEvent(
            UIEventState.NavigateWithBundle(
                R.id.action_sessionFreeFragment_to_statisticsBikeStatisticsDetailFragment,
                bundle
            )
        )
    }

    private fun navigateToTreadmillStatisticsDetail(detailSession: DetailSession,treadmillSessionData: TreadmillSessionData) {

        // The training id here is taken from the local treadmillSessionData.id, whereas the bike
        // path uses the server's trainingId.
        val bundle = bundleOf(
            resourceUtils.getStringFromResource(R.string.treadmill_training_domain_info) to TreadmillTrainingSession(
                detailSession.toDomain(),
                treadmillSessionData.toDomain()
            ),
            resourceUtils.getStringFromResource(R.string.training_id) to treadmillSessionData.id,
        )
        emitEvent(
            UIEventState.NavigateWithBundle(
                R.id.action_sessionFreeFragment_to_treadmill_statisticsDetailFragment,
                bundle
            )
        )
    }

    private fun timeHasPassedForSendSession(elapsedTime: Int): Boolean {
        // The comparison is inclusive, so a training of exactly five minutes is uploaded.
        return elapsedTime >= minimElapsedTimeToSendApiSession
    }
}
