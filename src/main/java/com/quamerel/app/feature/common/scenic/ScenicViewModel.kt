/*
 * Fetches a profile's scenic sessions and orders sessions newest first. getScenic checks the
 * profile id, picks a backend by the current sport type, and launches a coroutine in
 * viewModelScope that hands the request and scenicResponse to callForResult; observers read
 * results from that LiveData. A blank id opens login instead of calling a service.
 */
package com.quamerel.app.feature.common.scenic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.network.ResultNetwork
import com.common.network.callForResult
import com.quamerel.api.BoxingService
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.entities.response.Session
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import kotlinx.coroutines.launch

class ScenicViewModel(
    internal val service: Service,
    internal val treadmillService: TreadmillService,
    private val boxingService: BoxingService,
    internal val sessionManager: SessionManager,
    private val sportManager: SportManager,
    private val navigator: Navigator
) : ViewModel() {

    val scenicResponse = MutableLiveData<ResultNetwork<List<Session>>>()

    fun getScenic(profileId: String) {
        // An empty or whitespace-only id makes no request and posts nothing to scenicResponse.
        if (profileId.isBlank()) {
            goToLogin()
            return
        }

        // Running uses the treadmill API; every other sport uses the default service
        when (sportManager.getCurrentType()) {
            "CYCLING" -> {
                viewModelScope.launch {
                    callForResult(scenicResponse) {
                        service.getScenic(
                            sessionManager.token,
                            profileId
                        )
                    }
                }
            }
            "RUNNING" -> {
                viewModelScope.launch {
                    callForResult(scenicResponse) {
                        treadmillService.getScenic(
                            sessionManager.token,
                            profileId
                        )
                    }
                }
            }
            else -> {
                viewModelScope.launch {
                    callForResult(scenicResponse) {
                        service.getScenic(
                            sessionManager.token,
                            profileId
                        )
                    }
                }
            }
        }
    }

    private fun sortByDate(orders: List<Session>): List<Session> {
        // Sorting ascending by timeStart milliseconds and then reversing gives newest first:
        // starts 100, 300, 200 become 300, 200, 100. Because sortedBy is stable, sessions with
        // equal times end up in the reverse of their input order.
        return orders.sortedBy {
            it.timeStart.time
        }.reversed()
    }

    /**
     * Returns a new list and leaves the input unchanged.
     */
    fun orderByRecentSessions(sessions: List<Session>): List<Session> {
        return sortByDate(sessions)
    }

    private fun goToLogin() = navigator.goTo(ScenicFragmentDirections.actionScenicFragmentToLoginFragment(false))
}
