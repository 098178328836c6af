/*
 * Holds the signed-in user's session state for the UI: the profile list, the selected profile in
 * userData, the search filters, and the results of the profile, subscription and premium requests.
 * Login data seeds profiles and filters through updateSessionData, and getFilters later replaces
 * the filters with the server's configuration. Filter and favourite requests pick their endpoint
 * from sportManager's current sport type. Network work runs in viewModelScope, and on
 * Dispatchers.IO where withContext is used. Results go back through postValue, a state flow or
 * emitEvent. Methods that assign `.value` directly must run on the main thread, as LiveData
 * requires.
 */
package com.quamerel.app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.common.network.ResultNetwork
import com.common.network.api.BaseApiCall
import com.common.network.callForResult
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.feature.common.login.domain.Login
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.di.activeService
import com.quamerel.di.boxingService
import com.quamerel.entities.request.Favourite
import com.quamerel.entities.request.PremiumReceipt
import com.quamerel.entities.response.ConfigurationResponse
import com.quamerel.entities.response.Filter
import com.quamerel.entities.response.PremiumResponse
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.Subscription
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager

import app.quamerel.com.quamerel.NavGraphDirections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SessionViewModel constructor(
    val service: Service,
    private val treadmillService: TreadmillService,
    val sessionManager: SessionManager,
    val sportManager: SportManager,
    private val baseApiCall: BaseApiCall,
    private val navigator : Navigator
): BaseViewModel<UIEventState>() {
    /**
     * This list is handed out as-is by currentProfiles, so callers and removeProfile can change it
     * in place without notifying observers.
     */
    private val profiles = MutableLiveData<ArrayList<Profile>>()
    val userData = MutableLiveData<Profile?>()

    private val _filters = MutableLiveData<ArrayList<Filter>>()
    val filters: LiveData<ArrayList<Filter>> get() = _filters

    private val _downloadedFilters = MutableLiveData <ConfigurationResponse>()
    /**
     * This refers to the same object as _downloadedFilters; it is kept only so that
     * filtersAreAvailable can read it.
     */
    private val downloadedFilters = _downloadedFilters
    private val _responseProfiles = MutableLiveData<List<Profile>>()
    val responseProfiles: LiveData<List<Profile>> = _responseProfiles
    /**
     * The flow starts at null and is filled only by checkSubscription. Being a StateFlow, it does
     * not notify collectors again when the new value equals the current one.
     */
    val responseCheckSubscription = MutableStateFlow<Subscription?>(null)
    val renewalDateResponse = MutableLiveData<ResultNetwork<PremiumResponse>>()


    /**
     * The filters are copied into a new ArrayList, so later list edits do not change the login's
     * configuration list. The Filter objects themselves are still shared.
     */
    fun updateSessionData(login: Login) {
        profiles.value = login.profiles
        _filters.value = ArrayList(login.configuration.filters)
    }

    fun currentProfiles(): MutableLiveData<ArrayList<Profile>> {
        return profiles
    }

    fun updateCurrentProfiles(userProfiles: ArrayList<Profile>?){
        profiles.value = userProfiles
    }

    /**
     * This uses postValue because getFilters calls it from an IO thread.
     */
    private fun updateFilters(filters: ArrayList<Filter>) {
        _filters.postValue(filters)
    }

    /**
     * Posts a fresh ConfigurationResponse before each download, so a previous download is not read
     * as the current one.
     */
    private fun initFilters() {
        _downloadedFilters.postValue(ConfigurationResponse())
    }

    /**
     * Returns null for a null or empty list, otherwise the first profile.
     */
    fun getFirstProfile(): Profile? {
        val profiles = currentProfiles().value.orEmpty()
        if (currentProfiles().value.isNullOrEmpty()) return null
        return profiles.first()
    }

    /**
     * Only a configuration with a non-empty filter list, posted by getFilters, makes this true.
     */
    fun filtersAreAvailable(): Boolean {
        return !downloadedFilters.value?.filters.isNullOrEmpty()
    }

    /**
     * Needs at least two profiles: two gives true, one or null gives false.
     */
    fun existMoreThanOneProfile(): Boolean {
        return !currentProfiles().value.isNullOrEmpty() && (currentProfiles().value?.size ?: 0) > 1
    }

    /**
     * True when the list is null or has no elements.
     */
    fun notExistProfile(): Boolean {
        return currentProfiles().value.isNullOrEmpty() || ((currentProfiles().value?.size ?: 0) == 0)
    }

    /**
     * Removal matches by equals and changes the list in place without setting a new value.
     */
    private fun removeProfile(profile: Profile?) {
        if (profile != null) {
            currentProfiles().value?.remove(profile)
        }
    }

    /**
     * A profile whose id is already present replaces the old entry at the same position; otherwise
     * it is appended. For example, with [A(id 1), B(id 2)], adding B' with id 2 finds index 1 and
     * gives [A, B']. A new profile with id 3 goes to index 2. Assigning value then notifies
     * observers.
     */
    private fun addProfile(profile: Profile) {
        val userProfiles = if (currentProfiles().value != null) currentProfiles().value!! else arrayListOf()
        val profileToRemove = userProfiles.firstOrNull { it.id == profile.id }
        var index = userProfiles.size
        if (profileToRemove != null) {
            index = userProfiles.indexOf(profileToRemove)
            userProfiles.remove(profileToRemove)
        }
        userProfiles.add(index, profile)
        profiles.value = userProfiles
    }

    /**
     * Each filter's text is set to null in place. The same list is then posted again so that
     * observers refresh.
     */
    fun clearAllFilters() {
        filters.value?.forEach {
            it.text = null
        }
        _filters.postValue(filters.value)
    }

    /**
     * Only filters whose searchCriteriaName equals the argument are cleared. A name that matches
     * nothing still posts the unchanged list.
     */
    fun clearFilter(filter: String) {
        filters.value?.forEach {
            if (filter == it.searchCriteriaName) {
                it.text = null
            }
        }
        _filters.postValue(filters.value)
    }

    /**
     * Sport types other than the four listed use the default service. On success, both the
     * configuration and a new copy of its filter list are posted, so any text entered in the old
     * filters is replaced. On failure, a toast error event is emitted.
     */
    fun getFilters() {
        initFilters()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val response = baseApiCall {
                    when(sportManager.getCurrentType()) {
                        "RUNNING" -> treadmillService.getTreadmillFilters(sessionManager.getToken())
                        "ACTIVE" -> activeService.getFilters(sessionManager.getToken())
                        "CYCLING" -> service.getFilters(sessionManager.getToken())
                        "BOXING" -> boxingService.getFilters(sessionManager.getToken())
                        else -> service.getFilters(sessionManager.getToken())
                    }
                }
                if (response is Ok) {
                    _downloadedFilters.postValue(response.value)
                    updateFilters(ArrayList(response.value.filters))
                }
                if (response is Err) {
                    emitEvent(UIEventState.ToastError(response.error))
                }
            }
        }
    }

    /**
     * Does nothing when the user is not logged in. Loading is closed on both outcomes. A failed
     * request navigates to profile creation with false instead of showing an error.
     */
    fun getProfiles() {
        if(sessionManager.isLogged()){
            emitEvent(UIEventState.Loading)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val response = baseApiCall {
                        service.getProfiles(sessionManager.getToken())
                    }
                    if (response is Ok) {
                        emitEvent(UIEventState.CloseLoading)
                        _responseProfiles.postValue(response.value)
                    }
                    if (response is Err) {
                        emitEvent(UIEventState.CloseLoading)
                        navigator.goTo(NavGraphDirections.navToCreateProfileFragment(false))
                    }
                }
            }
        }

    }

    /**
     * Does nothing when the user is not logged in. A failure only closes the loading state and
     * emits no error event.
     */
    fun checkSubscription(){
        if(sessionManager.isLogged()) {
            emitEvent(UIEventState.Loading)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val response = baseApiCall { service.checkSubscription(sessionManager.getToken()) }
                    if (response is Ok) {
                        emitEvent(UIEventState.CloseLoading)
                        responseCheckSubscription.tryEmit(response.value)
                    }
                    if (response is Err) {
                        emitEvent(UIEventState.CloseLoading)
                    }
                }

            }
        }
    }

    /**
     * callForResult fills renewalDateResponse with the request's outcome, which the UI observes.
     */
    fun addPremium(receipt: PremiumReceipt){
        viewModelScope.launch {
            callForResult(renewalDateResponse) { service.addPremium(sessionManager.getToken(), receipt) }
        }
    }

    /**
     * Uses the same sport-based endpoint choice as getFilters. The result is not inspected, so a
     * failure produces no event.
     */
    fun addFavourite(profileId: String, sessionId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                baseApiCall {
                    when(sportManager.getCurrentType()) {
                        "RUNNING" -> treadmillService.addFavourite(sessionManager.getToken(),Favourite(profileId, sessionId))
                        "ACTIVE" -> activeService.addFavourite(sessionManager.getToken(),Favourite(profileId, sessionId))
                        "CYCLING" -> service.addFavourite(sessionManager.getToken(),Favourite(profileId, sessionId))
                        "BOXING" -> boxingService.addFavourite(sessionManager.getToken(),Favourite(profileId, sessionId))
                        else -> service.addFavourite(sessionManager.getToken(),Favourite(profileId, sessionId))
                    }
                }
            }
        }
    }

    /**
     * Only a failure is reported, as a toast error. Success changes no state here.
     */
    fun removeFavourite(profileId: String, sessionId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val response = baseApiCall {
                    when(sportManager.getCurrentType()) {
                        "RUNNING" -> treadmillService.removeFavourite(sessionManager.getToken(),Favourite(profileId, sessionId))
                        "ACTIVE" -> activeService.removeFavourite(sessionManager.getToken(),Favourite(profileId, sessionId))
                        "CYCLING" -> service.removeFavourite(sessionManager.getToken(),Favourite(profileId, sessionId))
                        "BOXING" -> boxingService.removeFavourite(sessionManager.getToken(),Favourite(profileId, sessionId))
                        else -> service.removeFavourite(sessionManager.getToken(),Favourite(profileId, sessionId))
                    }
                }
                if (response is Err) {
                    emitEvent(UIEventState.ToastError(response.error))
                }
            }
        }
    }

    fun isProfileAvailable(): Boolean{
        return userData.value != null
    }

    /**
     * Sets the selected profile, stores its id (or an empty string when id is null), and then
     * inserts or replaces the profile in the list through addProfile.
     */
    fun updateUserProfileInfo(userProfile: Profile) {
        userData.value = userProfile
        sessionManager.setProfileID(userProfile.id ?: "")
        addProfile(userProfile)

    }

    /**
     * The list change is made in place and is not observed. Only the cleared selection notifies
     * observers.
     */
    fun removeUserProfileInfo(userProfile: Profile?) {
        removeProfile(userProfile)
        userData.value = null
    }

    /**
     * Assigns a new empty list rather than clearing the old one, so profile observers are
     * notified.
     */
    fun removeAllUserInfo(){
        userData.value = null
        currentProfiles().value = arrayListOf()
    }

    /**
     * True only when the selected profile converts to a user with a non-empty userId. A missing
     * profile or a null or empty id gives false.
     */
    fun isValidUser(): Boolean{
        if (userData.value != null){
            val user = userData.value?.toUser()
            return user?.userId?.isNotEmpty() ?: false
        }else{
            return false
        }
    }
}
