package com.quamerel.app.feature.common.sessionResume.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.quamerel.com.quamerel.R
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.app.common.AnalyticsHelper
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.common.sessionResume.data.SessionInfoParams
import com.quamerel.app.feature.common.sessionResume.domain.EvaluationCompleteData
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.entities.request.ActiveSessionData
import com.quamerel.entities.request.BikeSessionData
import com.quamerel.entities.request.BoxingSessionData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.InfoSession
import com.quamerel.entities.response.Session
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Screen state for one finished session: loads its info on creation, and sends the user's like and
 * difficulty through whichever use case matches the non-null part of sessionData.
 */
class SessionResumeViewModel(
    private val profileId: String,
    private val sessionId: String,
    private val sessionData: SessionData,
    private val navigator: Navigator,
    private val analyticsHelper: AnalyticsHelper,
    private val getResumeSessionInfoUseCase: UseCase<SessionInfoParams, Result<InfoSession,String>>,
    private val sendNewBikeSessionUseCase: UseCase<BikeSessionData, Result<DetailSession,String>>,
    private val sendNewTreadmillSessionUseCase: UseCase<TreadmillSessionData, Result<DetailSession,String>>,
    private val sendNewActiveSessionUseCase: UseCase<ActiveSessionData, Result<DetailSession,String>>,
    private val sendNewBoxingSessionUseCase: UseCase<BoxingSessionData, Result<DetailSession,String>>,
    override val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : BaseViewModel<UIEventState>(coroutineScope) {

    companion object {
        const val easyDifficulty = 0
    }

    /**
     * This mutableSharedFlow is in charge to run a flow to notify when evaluation
     * is sent to the backend. It will emit the evaluation response.
     */
    private val _onEvaluationSent =
        MutableSharedFlow<EvaluationCompleteData>()
    val onEvaluationSent: Flow<EvaluationCompleteData> = _onEvaluationSent

    /**
     * This mutableLiveData is set to true once the user has given an evaluation.
     */
    val isEvaluationVisible = MutableLiveData(false)

    /**
     * This mutableLiveData will contain session info from server to show data of the
     * selected session
     */
    private val infoSessionData = MutableLiveData<InfoSession>()

    /**
     * This liveData will contain the retrieve info to be used in the selected fragment.
     */
    val session: LiveData<Session> = Transformations.map(infoSessionData) {
        // timeStart is the moment the info arrives on the device, not a value from the server; nullable
        // texts become empty strings.
        Session(
            id = it.id,
            title = it.title,
            description = it.description.orEmpty(),
            photo = it.photo,
            timeStart = Date(),
            length = it.length,
            trainerName = it.trainerName.orEmpty(),
            trainerPhoto = it.trainerPhoto.orEmpty(),
            favourite = it.favourite,
            sessionDone = it.sessionDone,
            liveStreamId = it.liveStreamId.orEmpty(),
            difficulty = it.difficulty,
            valuation = it.valuation,
            isLive = it.isLive,
            isEncore = it.isEncore,
            peoplePointed = it.peoplePointed,
            countOnMe = it.countOnMe,
            competitors = it.competitors
        )
    }

    init {
        // Runs once, as soon as the view model is built, so the info request starts before any
        // observer attaches.
        coroutineScope.launch {
            val response = getResumeSessionInfoUseCase(
                SessionInfoParams(
                    sessionId = sessionId,
                    profileId = profileId
                )
            )

                response.onSuccess {
                    // postValue rather than value, because this coroutine runs on coroutineScope,
                    // which defaults to Dispatchers.IO.
                    infoSessionData.postValue(it)
                }

                response.onFailure {
                    // A failed load leaves infoSessionData unset, so session never emits and the
                    // analytics fields read as "null".
                    emitEvent(UIEventState.ToastError(it))
                }

        }
    }

    /**
     * When user clicks in the some of the buttons of evaluation, value will be stored in the
     * session data and the evaluation will be marked as given.
     */
    fun sendEvaluation(valuation: Boolean) {
        // Direct value assignment requires the main thread, so this must be called from the UI.
        isEvaluationVisible.value = true
        // Valuation is only stored on the in-memory objects here; it reaches the backend later,
        // inside the request sent by sendDifficulty.
        sessionData.bikeSessionData?.valuation = valuation
        sessionData.treadmillSessionData?.valuation = valuation
        sessionData.activeSessionData?.valuation = valuation
        sessionData.boxingSessionData?.valuation = valuation
    }

    /**
     * When user clicks in even button, send current dificulty to the backend and if
     * success, it will notify through onEvaluationSent.
     */
    fun sendDifficulty(difficulty: Int) {
        emitEvent(UIEventState.Loading)
        // Each non-null part launches its own request, so two non-null parts mean two requests,
        // two CloseLoading events and two emissions. If all four are null, no request is launched.
        sessionData.bikeSessionData?.let {
            // Mutates the shared object, so the sessionData later carried in
            // EvaluationCompleteData already holds this difficulty.
            it.difficulty = difficulty
            sendBikeSessionEvaluation(it)
        }

        sessionData.treadmillSessionData?.let {
            it.difficulty = difficulty
            sendTreadmillSessionEvaluation(it)
        }

        sessionData.activeSessionData?.let {
            it.difficulty = difficulty
            sendActiveSessionEvaluation(it)
        }

        sessionData.boxingSessionData?.let {
            it.difficulty = difficulty
            sendBoxingSessionEvaluation(it)
        }
    }

    /**
     * This function will call current use case to send information of the current session
     * in case of be Bike.
     */
    private fun sendBikeSessionEvaluation(currentSessionData: BikeSessionData) {
        coroutineScope.launch {
            val response = sendNewBikeSessionUseCase(currentSessionData)

            response.onSuccess {
                // CloseLoading goes out before the emit because the emit can suspend until a
                // collector takes the value.
                emitEvent(UIEventState.CloseLoading)
                // With no replay or buffer, emit suspends until every current collector has taken
                // the value, and a value emitted while nothing is collecting is dropped.
                _onEvaluationSent.emit(
                    value = EvaluationCompleteData(
                        sessionData = sessionData,
                        detailSession = it
                    )
                )
            }

            response.onFailure {
                emitEvent(UIEventState.CloseLoading)
                // CloseLoading goes out first so the loading state is dismissed before the error
                // toast appears.
                emitEvent(UIEventState.ToastError(it))
            }
        }
    }

    /**
     * This function will call current use case to send information of the current session
     * in case of be Treadmill.
     */
    private fun sendTreadmillSessionEvaluation(currentSessionData: TreadmillSessionData) {
        coroutineScope.launch {
            val response = sendNewTreadmillSessionUseCase(currentSessionData)

            response.onSuccess {
                emitEvent(UIEventState.CloseLoading)
                _onEvaluationSent.emit(
                    value = EvaluationCompleteData(
                        sessionData = sessionData,
                        detailSession = it
                    )
                )
            }

            response.onFailure {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(it))
            }
        }
    }

    /**
     * This function will call current use case to send information of the current session
     * in case of be Active.
     */
    private fun sendActiveSessionEvaluation(currentSessionData: ActiveSessionData) {
        coroutineScope.launch {
            val response = sendNewActiveSessionUseCase(currentSessionData)

            response.onSuccess {
                emitEvent(UIEventState.CloseLoading)
                _onEvaluationSent.emit(
                    value = EvaluationCompleteData(
                        sessionData = sessionData,
                        detailSession = it
                    )
                )
            }

            response.onFailure {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(it))
            }
        }
    }

    /**
     * This function will call current use case to send information of the current session
     * in case of be Boxing.
     */
    private fun sendBoxingSessionEvaluation(currentSessionData: BoxingSessionData) {
        coroutineScope.launch {
            val response = sendNewBoxingSessionUseCase(currentSessionData)

            response.onSuccess {
                emitEvent(UIEventState.CloseLoading)
                _onEvaluationSent.emit(
                    value = EvaluationCompleteData(
                        sessionData = sessionData,
                        detailSession = it
                    )
                )
            }

            response.onFailure {
                // Of the four send paths, only the boxing failure logs class_not_rated.
                sendErrorAnalytics()

                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(it))
            }
        }
    }

    fun navigateToBikeStatistics(bundle: Bundle) {
        // Of the four navigation methods, only the bike one logs class_rated.
        sendAnalytics()
        navigator.goToExclusive(
            R.id.action_resumeSessionFragment_to_bikeStatisticsDetailFragment,
            bundle
        )
    }

    fun navigateToTreadmillStatistics(bundle: Bundle) {
        navigator.goToExclusive(
            R.id.action_resumeSessionFragment_to_treadmillStatisticsDetailFragment,
            bundle
        )
    }

    fun navigateToActiveStatistics(bundle: Bundle) {
        navigator.goToExclusive(
            R.id.action_resumeSessionFragment_to_ActiveStatisticsDetailFragment,
            bundle
        )
    }

    fun navigateToBoxingStatistics(bundle: Bundle) {
        navigator.goToExclusive(
            R.id.action_resumeSessionFragment_to_BoxingStatisticsDetailFragment,
            bundle
        )
    }

    private fun sendAnalytics() {
        analyticsHelper.firebaseAnalytics.logEvent("class_rated") {
            param("class_id", sessionId)
            // toString on a null value yields the text "null", which is what is logged when the
            // session info has not loaded yet.
            param("class_duration", session.value?.length.toString())
            param("trainer_id", session.value?.trainerName.orEmpty())
            param("like", session.value?.valuation.toString())
            param("difficulty", session.value?.difficulty.toString())
        }
    }

    private fun sendErrorAnalytics() {
        analyticsHelper.firebaseAnalytics.logEvent("class_not_rated") {
            param("class_id", sessionId)
            param("class_duration", session.value?.length.toString())
            param("trainer_id", session.value?.trainerName.orEmpty())
            // like and difficulty are read from boxingSessionData, not from the session info used
            // for the other fields.
            param("like", sessionData.boxingSessionData?.valuation.toString())
            param("difficulty", sessionData.boxingSessionData?.difficulty.toString())
        }
    }
}
