/*
 * Backs a session screen: it loads a session's info from the service that matches the current
 * sport type, saves finished sessions of each kind, signs the user up to a class, and works out
 * whether a calendar session is yet to start, running or over. Network calls run in viewModelScope
 * and report through callForResult into the LiveData fields the screen observes. Sign-up instead
 * reports its progress and errors as UI events and posts its Boolean outcome to onSingUpUser.
 * Every request passes the token held by sessionManager.
 */
package com.quamerel.app.ui.home.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.network.ResultNetwork
import com.common.network.callForResult
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.api.ActiveService
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.calendar.data.CountOnMeParams
import com.quamerel.app.feature.calendar.domain.CalendarData
import com.quamerel.app.feature.calendar.domain.CalendarSession
import com.quamerel.app.feature.common.infosession.ui.InfoSessionFragmentDirections
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.di.boxingService
import com.quamerel.entities.request.ActiveSessionData
import com.quamerel.entities.request.BikeSessionData
import com.quamerel.entities.request.BoxingSessionData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.response.CountOnMeResponse
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.InfoSession
import com.quamerel.selectmodality.Modality
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.utils.Utils
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResumeViewModel(
    internal val service: Service,
    private val navigator: Navigator,
    internal val treadmillService: TreadmillService,
    internal val activeService: ActiveService,
    val sessionManager: SessionManager,
    val sportManager: SportManager,
    internal val signUpUserToTheClassUseCase: UseCase<CountOnMeParams, Result<CountOnMeResponse, String>>
): BaseViewModel<UIEventState>(){

    /**
     * Filled only by getInfoSession, whichever sport service answered.
     */
    val infoSessionResult = MutableLiveData<ResultNetwork<InfoSession>>()
    /**
     * Shared by all five send methods, so an observer cannot tell from this field alone which kind
     * of save produced a value.
     */
    val saveResult = MutableLiveData<ResultNetwork<DetailSession>>()
    /**
     * Receives the result flag from a successful sign-up response; it is not posted on failure.
     */
    val onSingUpUser = MutableLiveData<Boolean>()
    val calendarSessionsResponse = MutableLiveData<CalendarData>()

    fun getInfoSession(sessionId:String, profileId:String){
        viewModelScope.launch {
            callForResult(infoSessionResult){
                // Any type other than the four named strings falls back to the same service as
                // CYCLING.
                when(sportManager.getCurrentType()){
                    "RUNNING" -> {
                        treadmillService.getInfoSession(sessionManager.token, sessionId, profileId)
                    }
                    "ACTIVE" ->{
                        activeService.getInfoSession(sessionManager.token, sessionId, profileId)
                    }
                    "CYCLING" -> {
                        service.getInfoSession(sessionManager.token, sessionId, profileId)
                    }
                    "BOXING" -> {
                        // boxingService is a top-level value from the di package, not a
                        // constructor parameter like the other services.
                        boxingService.getInfoSession(sessionManager.token, sessionId, profileId)
                    }
                    else -> {
                        service.getInfoSession(sessionManager.token, sessionId, profileId)
                    }
                }
            }
        }
    }

    fun signUpUserToTheClass(session: CalendarSession, modality: Modality) {
        // Loading is emitted on the calling thread before the coroutine starts, and both result
        // branches emit CloseLoading, so the indicator is dismissed on success and on failure.
        emitEvent(UIEventState.Loading)
        viewModelScope.launch {
            // The use case runs on the IO dispatcher, and the result is handled back on the
            // dispatcher that viewModelScope launched on.
            val result = withContext(Dispatchers.IO) {
                signUpUserToTheClassUseCase.invoke(
                    CountOnMeParams(
                        sessionManager.token,
                        sessionManager.profileID,
                        session.id,
                        modality
                    )
                )
            }
            when (result) {
                is Ok -> {
                    onSingUpUser.postValue(result.value.result)
                    emitEvent(UIEventState.CloseLoading)
                }
                is Err -> {
                    // CloseLoading comes before the toast, so the error appears after the loading
                    // indicator is dismissed.
                    emitEvent(UIEventState.CloseLoading)
                    emitEvent(UIEventState.ToastError(result.error))
                }
            }
        }
    }

    /**
     * Unlike the other send methods, this one does not switch to Dispatchers.IO around
     * callForResult.
     */
    fun sendSession(sessionData: SessionData){
        viewModelScope.launch {
            callForResult(saveResult) {
                service.addNewSession(sessionManager.token, sessionData)
            }
        }
    }

    fun sendBikeSession(bikeSessionData: BikeSessionData){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                callForResult(saveResult){
                    service.addNewBikeSession(sessionManager.token, bikeSessionData)
                }
            }
        }
    }

    fun sendTreadmillSession(treadmillSessionData: TreadmillSessionData){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                callForResult(saveResult){
                    treadmillService.addNewTreadmillSession(sessionManager.token, treadmillSessionData)
                }
            }
        }
    }

    fun sendActiveSession(activeSessionData: ActiveSessionData){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                callForResult(saveResult){
                    activeService.addNewTraining(sessionManager.token, activeSessionData)
                }
            }
        }
    }

    fun sendBoxingSession(boxingSessionData: BoxingSessionData){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                callForResult(saveResult){
                    boxingService.addNewSession(sessionManager.token, boxingSessionData)
                }
            }
        }
    }

    /**
     * Returns one of the companion constants. For example, a session starting at 10:00 with length
     * 45 gives SESSION_STARTED at 10:30 and SESSION_FINISHED at 10:50. Before 10:00 it gives
     * SESSION_NOT_STARTED. A null session counts as finished. Both comparisons use the start time
     * as adjusted by Utils.addOfssetGmtDate.
     */
    fun getSessionStatus(session: CalendarSession?): Int {
        return if (session != null) {
            if (Utils.addOfssetGmtDate(session.timeStart).after(Date()))
                SESSION_NOT_STARTED
            else if (calcFinishSessionTime(
                    session.length,
                    Utils.addOfssetGmtDate(session.timeStart)
                ).after(Date())
            )
                SESSION_STARTED
            else
                SESSION_FINISHED
        } else SESSION_FINISHED
    }

    /**
     * Adds the duration as minutes to the start time, for example 10:00 plus 45 gives 10:45. A
     * null start returns the current time instead.
     */
    fun calcFinishSessionTime(duration: Int, sessionStartDate: Date?): Date {
        if (sessionStartDate != null) {
            val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
            calendar.timeInMillis = sessionStartDate.time
            calendar.add(Calendar.MINUTE, duration)
            return calendar.time
        } else {
            return Date()
        }
    }

    /**
     * Status codes returned by getSessionStatus, ordered by how far the session has progressed.
     */
    companion object {
        const val SESSION_NOT_STARTED = 0
        const val SESSION_STARTED = 1
        const val SESSION_FINISHED = 2
    }



    /**
     * Uses the navigation action declared by InfoSessionFragmentDirections, so it relies on that
     * graph destination being the current one.
     */
    fun goToPremiumScreen() {
        navigator.goTo(InfoSessionFragmentDirections.navToPremium())
    }
}
