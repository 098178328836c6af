/*
 * Loads the calendar sessions for a modality and lets the user sign up for one of them. Both
 * network calls read the token and profile ID from SessionManager on the IO dispatcher, then
 * handle the Ok or Err result back on the main thread. Each call brackets its work with Loading
 * and CloseLoading events. Results reach the UI through LiveData. currentModality is set by
 * getCalendarSession and then reused by the sign-up request and the info-session navigation, so
 * that fetch should run before either of them.
 */
package com.quamerel.app.feature.calendar.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.quamerel.com.quamerel.R
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.calendar.data.CountOnMeParams
import com.quamerel.app.feature.calendar.data.GetCalendarSessionsParams
import com.quamerel.app.feature.calendar.domain.CalendarData
import com.quamerel.app.feature.calendar.domain.CalendarSession
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.entities.response.CountOnMeResponse
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.selectmodality.Modality
import com.quamerel.storage.SessionManager
import com.quamerel.utils.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarViewModel(
    private val navigator: Navigator,
    private val sessionManager: SessionManager,
    private val resourceUtils : ResourceUtils,
    private  val getCalendarSessionsUseCase : UseCase<GetCalendarSessionsParams, Result<List<CalendarSession>, String>>,
    private val signUpUserToTheClassUseCase: UseCase<CountOnMeParams, Result<CountOnMeResponse, String>>
    ) : BaseViewModel<UIEventState>() {

        /**
         * Assigned with .value once a fetch succeeds. updateItemList later changes the sessions
         * inside it in place and never reassigns it, so observers are not notified of those edits.
         */
        val calendarSessionsResponse : MutableLiveData<CalendarData> = MutableLiveData()

        /**
         * Starts as false and is then posted with the server's result from each sign-up attempt,
         * whether that result is true or false.
         */
        val onSignUpUser = MutableLiveData<Boolean>(false)
        val currentSession = MutableLiveData<CalendarSession>()

        /**
         * Holds CYCLING until getCalendarSession overwrites it. Sign-up params and the info bundle
         * send whatever value was stored last.
         */
        var currentModality : Modality = Modality.CYCLING

        fun getCalendarSession(currentModality : Modality){
            this.currentModality = currentModality
            emitEvent(UIEventState.Loading)
            viewModelScope.launch {
                // The token and profile are read inside the IO block. The when resumes on
                // viewModelScope's main dispatcher, so the LiveData assignment below happens on
                // the main thread.
                when(val response = withContext(Dispatchers.IO){
                    val params = GetCalendarSessionsParams(sessionManager.getToken(), sessionManager.getProfileID(), currentModality)
                    getCalendarSessionsUseCase(params)
                }){
                    is Ok -> {
                        calendarSessionsResponse.value =  CalendarData(response.value)
                        emitEvent(UIEventState.CloseLoading)
                    }
                    is Err -> {
                        // CloseLoading is emitted before ToastError, so the loader is dismissed
                        // before the message appears.
                        emitEvent(UIEventState.CloseLoading)
                        emitEvent(UIEventState.ToastError(response.error))
                    }
                }

            }
        }

        fun signUpUserToTheClass(session : CalendarSession, itemPosition : Int){
            // Posted before the request starts, so currentSession holds this session even if the
            // sign-up later fails.
            currentSession.postValue(session)
            emitEvent(UIEventState.Loading)
            viewModelScope.launch {
                when(val response = withContext(Dispatchers.IO){
                    val params = CountOnMeParams(sessionManager.getToken(), sessionManager.getProfileID(), session.id, currentModality)
                    signUpUserToTheClassUseCase(params)
                }){
                    is Ok -> {
                        onSignUpUser.postValue(response.value.result)
                        // The local list is only toggled when the server reports true.
                        // itemPosition must be a valid index into the currently loaded list.
                        if (response.value.result) updateItemList(itemPosition)
                        emitEvent(UIEventState.CloseLoading)
                    }
                    is Err -> {
                        emitEvent(UIEventState.CloseLoading)
                        emitEvent(UIEventState.ToastError(response.error))
                    }
                }
            }
        }

        // Toggles the "count on me" flag of the item and adjusts its attendee count accordingly
        private fun updateItemList(itemPosition: Int) {
                val updateList = calendarSessionsResponse.value

                // If no calendar data has loaded yet, nothing is changed.
                if(updateList != null){
                    // Example: countOnMe false with peoplePointed 4 becomes true with 5. Calling
                    // it again goes back to false with 4.
                    if (updateList.listSession[itemPosition].countOnMe){
                        updateList.listSession[itemPosition].countOnMe = false
                        updateList.listSession[itemPosition].peoplePointed = updateList.listSession[itemPosition].peoplePointed - 1
                    } else {
                        updateList.listSession[itemPosition].countOnMe = true
                        updateList.listSession[itemPosition].peoplePointed = updateList.listSession[itemPosition].peoplePointed + 1
                    }
                }

        }

        fun goHome(){
            navigator.goToExclusive(CalendarFragmentDirections.actionCalendarFragmentToHomeFragment())
        }

        fun goToInfoSession(session : CalendarSession){
            // Every key is resolved from a string resource, so the destination has to read the
            // bundle with the same resources.
            val bundle = bundleOf(
                resourceUtils.getStringFromResource(R.string.session_id) to session.id,
                resourceUtils.getStringFromResource(R.string.calendarSessionInfo) to session,
                resourceUtils.getStringFromResource(com.common.ui.R.string.common_modality_text) to currentModality,
                resourceUtils.getStringFromResource(R.string.comeFromCalendar) to true,
                resourceUtils.getStringFromResource(R.string.live_session_info) to LiveSessionInfo(session.isLive,
                    sessionStartDate = session.timeStart)
            )
            // This route uses a raw action ID with a bundle instead of a generated Directions
            // call.
            navigator.goTo(R.id.action_calendarFragment_to_InfoSessionFragment, bundle)
        }

        fun goToLogin(){
            navigator.goTo(CalendarFragmentDirections.navToLogin(false))
        }

        fun goToPremiumScreen(){
            navigator.goTo(CalendarFragmentDirections.navToPremium())
        }


    }
