/*
 * Loads the home dashboard from one of several services, chosen by the current sport type and
 * modality, and publishes it through LiveData. getDashboard must run first, because
 * orderByRecentSessions and orderByPopularity read the last stored dashboard and return an empty
 * list until one exists. Progress and errors go out as UIEventState events from BaseViewModel. A
 * successful load also asks the shared SessionViewModel to check the subscription and refresh
 * profiles. The remaining methods filter or reorder groups, or hand navigation actions to the
 * Navigator.
 */
package com.quamerel.app.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.quamerel.com.quamerel.NavGraphDirections

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.api.ActiveService
import com.quamerel.api.BoxingService
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.ui.SessionViewModel
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.entities.response.Dashboard
import com.quamerel.entities.response.GroupSession
import com.quamerel.entities.response.Session
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val navigator: Navigator,
    private val service: Service,
    private val treadmillService: TreadmillService,
    private val activeService: ActiveService,
    private val boxingService: BoxingService,
    val sessionManager: SessionManager,
    val sportManager: SportManager,
    private val sessionViewModel: SessionViewModel,
    private val baseApiCall: BaseApiCall
) : BaseViewModel<UIEventState>() {

    /**
     * Only getDashboard writes this, using postValue because it runs on an IO thread; observers
     * see the read-only dashBoard view.
     */
    private val _dashBoard = MutableLiveData<Dashboard>()
    val dashBoard: LiveData<Dashboard> get() = _dashBoard

    /**
     * The result arrives through dashBoard rather than a return value. Loading is emitted before
     * the request, and CloseLoading is emitted on both the Ok and Err paths, so the indicator is
     * always closed.
     */
    fun getDashboard(profileId: String = "") {
        emitEvent(UIEventState.Loading)
        viewModelScope.launch {
            // Work inside this block runs on Dispatchers.IO, so the LiveData write below must be
            // postValue, not setValue.
            withContext(Dispatchers.IO) {
                // The dashboard endpoint depends on the current sport type and modality
                val response = baseApiCall {
                    // Any sport type or modality not matched below falls back to the generic
                    // service.getAsync. Boxing takes no token.
                    when (sportManager.currentType) {
                        "RUNNING" -> when (sportManager.currentModality) {
                            "WALKING" -> treadmillService.getTreadmillAsync(
                                sessionManager.token,
                                profileId, sportManager.getModalityIdByModality("WALKING")
                            )
                            "RUNNING" -> treadmillService.getTreadmillAsync(
                                sessionManager.token,
                                profileId, sportManager.getModalityIdByModality("RUNNING")
                            )
                            else -> service.getAsync(sessionManager.token, profileId)
                        }
                        "ACTIVE" -> when (sportManager.currentModality) {
                            "STRENGTH" -> activeService.getDashboard(
                                sessionManager.token,
                                profileId, sportManager.getModalityIdByModality("STRENGTH")
                            )
                            "MEDITATION" -> activeService.getDashboard(
                                sessionManager.token,
                                profileId, sportManager.getModalityIdByModality("MEDITATION")
                            )
                            "CARDIO_HIIT" -> activeService.getDashboard(
                                sessionManager.token,
                                profileId, sportManager.getModalityIdByModality("CARDIO_HIIT")
                            )
                            "STRETCHING" -> activeService.getDashboard(
                                sessionManager.token,
                                profileId, sportManager.getModalityIdByModality("STRETCHING")
                            )
                            "YOGA" -> activeService.getDashboard(
                                sessionManager.token,
                                profileId, sportManager.getModalityIdByModality("YOGA")
                            )
                            "DANCE" -> activeService.getDashboard(
                                sessionManager.token,
                                profileId, sportManager.getModalityIdByModality("DANCE")
                            )
                            else -> service.getAsync(sessionManager.token, profileId)
                        }
                        "CYCLING" -> service.getAsync(sessionManager.token, profileId)
                        "BOXING" -> boxingService.getAsync()
                        else -> service.getAsync(sessionManager.token, profileId)
                    }
                }
                // baseApiCall yields a kotlin-result Result, so the call ends either in Ok with
                // the response body or in Err with an error that is shown as a toast.
                when (response) {
                    is Ok -> {
                        val nextSession = response.value.nextSession
                        val nextSessions = response.value.nextSessions
                        // Null groups become an empty list, and groups without items are dropped;
                        // for example, groups holding 2, 0 and 5 sessions leave two groups.
                        val groups =
                            response.value.groups?.filter { it.items.isNotEmpty() }
                                ?: emptyList()
                        val dashboard =
                            Dashboard(nextSession, nextSessions, groups)
                        _dashBoard.postValue(dashboard)
                        emitEvent(UIEventState.CloseLoading)
                        // These calls follow the dashboard post and run only on success; a failed
                        // load leaves subscription and profiles untouched.
                        sessionViewModel.checkSubscription()
                        sessionViewModel.getProfiles()
                    }
                    is Err -> {
                        val error = response.error
                        emitEvent(UIEventState.CloseLoading)
                        emitEvent(UIEventState.ToastError(error))
                    }
                }
                // The response is the value of withContext, but launch discards it, so callers
                // never receive it.
                response
            }
        }
    }

    /**
     * With favourite set, a group is kept whole if at least one of its sessions is a favourite,
     * non-favourite sessions included; for example, a group with one favourite among four sessions
     * stays with all four. Without it, every group is returned unchanged.
     */
    suspend fun updateGroups(
        groups: List<GroupSession>,
        favourite: Boolean
    ): List<GroupSession> {
        return withContext(Dispatchers.IO) {
            val updateGroups = mutableListOf<GroupSession>()
            if (favourite) {
                groups.forEach { groupSession ->
                    if (groupSession.items.any { session -> session.favourite }) {
                        updateGroups.add(groupSession)
                    }
                }
            } else {
                updateGroups.addAll(groups)
            }
            // Returns a read-only copy of the list built on the IO dispatcher.
            updateGroups.toList()
        }
    }

    private fun filterBySessionNotDone(list: List<Session>): List<Session> {
        return list.filterNot { it.sessionDone }
    }

    private fun filterBySessionDone(list: List<Session>): List<Session> {
        return list.filter { it.sessionDone }
    }

    /**
     * Sorts ascending by timeStart.time and then reverses, giving newest first; because sortedBy
     * is stable, sessions with equal times end up in the reverse of their input order.
     */
    private fun sortByDate(list: List<Session>): List<Session> {
        return list.sortedBy { it.timeStart.time }.reversed()
    }

    suspend fun orderByRecentSessions():
            List<GroupSession> = withContext(Dispatchers.Default) {
        val sessions = mutableListOf<GroupSession>()
        // Reads the dashboard value already stored, without waiting for a pending postValue; with
        // no dashboard or null groups the result is empty.
        _dashBoard.value?.let { dashboard ->
            dashboard.groups?.forEach { groupSession ->
                val unorderedSessions = sortByDate(groupSession.items)
                // Not-done sessions come before done ones, and each part keeps newest-first order;
                // for example, A(done, t=3), B(not done, t=2) and C(not done, t=1) become B, C, A.
                sessions.add(
                    GroupSession(
                        groupSession.criteria,
                        filterBySessionNotDone(unorderedSessions) + filterBySessionDone(
                            unorderedSessions
                        ),
                        groupSession.title
                    )
                )
            }
        }
        sessions
    }

    suspend fun orderByPopularity(): List<GroupSession> = withContext(Dispatchers.Default) {
        val sessions = mutableListOf<GroupSession>()
        // The chained sorts are stable, so the last one is the primary key: not-done before done,
        // then more competitors first, then later timeStart first. For example, X(not done, 5
        // competitors), Y(done, 9 competitors) and Z(not done, 8 competitors) become Z, X, Y.
        _dashBoard.value?.let { dashboard ->
            dashboard.groups?.forEach { groupSession ->
                sessions.add(
                    GroupSession(
                        groupSession.criteria,
                        groupSession.items.sortedByDescending { it.timeStart }
                            .sortedByDescending { it.competitors }
                            .sortedBy { it.sessionDone },
                        groupSession.title
                    )
                )
            }
        }
        // Returns a read-only copy of the reordered groups; the stored dashboard itself is not
        // changed.
        sessions.toList()
    }

    fun navigateToLibrary(isFav: Boolean) {
        // isFav travels to the library screen as a navigation argument.
        val action = HomeFragmentDirections.actionHomeFragmentToLibraryFragment(isFav)
        navigator.goTo(action)
    }

    fun navigateToLogin() {
        val action =
            HomeFragmentDirections.actionHomeFragmentToLoginFragment(false)
        navigator.goTo(action)
    }

    fun navigateToScenic() {
        val action = HomeFragmentDirections.actionHomeFragmentToScenicFragment()
        navigator.goTo(action)
    }

    fun navigateToPremium() {
        // Uses an action from the whole navigation graph rather than one defined on the home
        // fragment.
        val action = NavGraphDirections.navToPremium()
        navigator.goTo(action)
    }

}
