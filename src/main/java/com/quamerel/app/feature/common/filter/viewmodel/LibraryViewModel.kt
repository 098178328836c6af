/*
 * Keeps the session-library query as a key-value map in filterSessions and fetches filtered
 * sessions into responseSessions. The profile, clear and update operations rewrite the map and set
 * "Page" back to 1, while nextPage raises it by one. Those operations reassign
 * filterSessions.value, so observers hear of each change. addModalityIdInFilters only mutates the
 * map, so observers are not notified. getSessions takes its query map from the caller and picks a
 * backend from the current sport type.
 */
package com.quamerel.app.feature.common.filter.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.common.network.ResultNetwork
import com.common.network.callForResult
import com.quamerel.api.Service
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.di.getActiveService
import com.quamerel.di.getBoxingService
import com.quamerel.di.getTreadmillService
import com.quamerel.entities.response.ResponseFilter
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LibraryViewModel(
    internal val service: Service,
    internal val sessionManager: SessionManager,
    internal val sportManager: SportManager,
    private val navigator: Navigator
) : ViewModel() {
    /**
     * Receives the outcome of the latest getSessions call through callForResult.
     */
    val responseSessions = MutableLiveData<ResultNetwork<ResponseFilter>>()
    /**
     * Query parameters keyed by name. "Page" must stay an Int, because currentPage casts it.
     */
    val filterSessions = MutableLiveData<HashMap<String, Any>>()

    /**
     * Writes into the existing map without reassigning value, so observers are not notified.
     * Nothing happens while the map is still null.
     */
    fun addModalityIdInFilters() {
        if (sportManager.getCurrentModalityId().isNullOrEmpty().not()) {
            filterSessions.value?.put("modalityId", sportManager.getCurrentModalityId())
        }
    }

    /**
     * Runs the request on the IO dispatcher inside viewModelScope, so it is cancelled when the
     * ViewModel is cleared. The active and boxing services are given a mutable copy of the query.
     */
    fun getSessions(queryFilter: Map<String, Any>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                callForResult(
                    responseSessions,
                    {
                        // The backend used depends on the current sport type
                        when (sportManager.getCurrentType()) {
                            "RUNNING" -> getTreadmillService().getFilter(
                                authToken = sessionManager.getToken(), filter = queryFilter
                            )

                            "ACTIVE" -> getActiveService().getFilter(
                                authToken = sessionManager.getToken(), filter = queryFilter.toMutableMap()
                            )

                            "CYCLING" -> service.getFilter(
                                authToken = sessionManager.getToken(), filter = queryFilter
                            )

                            "BOXING" -> getBoxingService().getFilter(
                                authToken = sessionManager.getToken(), filter = queryFilter.toMutableMap()
                            )

                            else -> service.getFilter(
                                authToken = sessionManager.getToken(), filter = queryFilter
                            )
                        }
                    },
                )
            }
        }
    }

    /**
     * Sets the profile and goes back to page 1, creating the map if none exists. Reassigning value
     * notifies observers even when the same map object is reused.
     */
    fun filterProfile(profileId: String) {
        filterSessions.value?.let {
            it["ProfileId"] = profileId
            it["Page"] = 1
            filterSessions.value = it
        } ?: kotlin.run {
            val map = HashMap<String, Any>()
            map["ProfileId"] = profileId
            map["Page"] = 1
            filterSessions.value = map
        }
    }

    /**
     * Drops every key except ProfileId and sets Page to 1. A missing ProfileId becomes an empty
     * string. While the map is null this does nothing.
     */
    fun clearFilter(){
        filterSessions.value?.let {
            val profileId = it.get("ProfileId")
            val map = HashMap<String, Any>()
            map["ProfileId"] = profileId ?: ""
            map["Page"] = 1
            filterSessions.value = map
        }
    }

    /**
     * Example: Page 3 becomes 4. When the map is null, value is set to null again.
     */
    fun nextPage() {
        val value = filterSessions.value
        value?.let {
            it["Page"] = currentPage() + 1
        }
        filterSessions.value = value
    }

    /**
     * Makes sure a map containing Page 1 exists before updateFilter mutates it.
     */
    private fun initFilterSessionsValue() {
        filterSessions.value ?: kotlin.run {
            val map = HashMap<String, Any>()
            map["Page"] = 1
            filterSessions.value = map
        }
    }

    /**
     * Replaces every key, ProfileId included, with the given entries. Page is forced to 1 even if
     * the map supplied another value.
     */
    fun updateFilter(map: HashMap<String, Any>) {
        initFilterSessionsValue()
        filterSessions.value?.let {
            it.clear()
            it.putAll(map)
            it.put("Page", 1)
            filterSessions.value = it
        }

        filterSessions.value?.toMap()?.forEach { (key, value) ->
            Log.d("LibraryViewModel", "item $value key$key")
        }
    }

    /**
     * Falls back to 1 when there is no map or no Page entry. A Page value that is not an Int
     * throws ClassCastException.
     */
    fun currentPage(): Int {
        filterSessions.value?.get("Page")?.let {
            return it as Int
        }
        return 1
    }
}
