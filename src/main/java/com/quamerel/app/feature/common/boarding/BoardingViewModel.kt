/*
 * Runs the account and profile flows behind the onboarding screens: login, registration, creating,
 * updating and removing profiles, changing or recovering a password, and navigation away from the
 * login screen. Login goes through the injected use case on coroutineScope, reports progress with
 * emitEvent and publishes its result in loginData. The other requests first check their input and
 * throw a field exception on the caller's thread. Then they launch on viewModelScope and let
 * callForResult fill the matching LiveData. Every request sends the token held by sessionManager,
 * and a successful login replaces that token.
 */
package com.quamerel.app.feature.common.boarding

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.quamerel.com.quamerel.R
import com.common.network.ResultNetwork
import com.common.network.callForResult
import com.common.network.exceptions.FieldCityEmptyException
import com.common.network.exceptions.FieldDateBirthEmptyException
import com.common.network.exceptions.FieldEmailEmptyException
import com.common.network.exceptions.FieldGenderEmptyException
import com.common.network.exceptions.FieldNameEmptyException
import com.common.network.exceptions.FieldNewConfirmPasswordEmptyException
import com.common.network.exceptions.FieldNewPasswordEmptyException
import com.common.network.exceptions.FieldOldPasswordEmptyException
import com.common.network.exceptions.FieldPasswordDifferentException
import com.common.network.exceptions.FieldPasswordEmptyException
import com.common.network.exceptions.FieldPasswordWrongComplexity
import com.common.network.exceptions.FieldWeightEmptyException
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.api.Service
import com.quamerel.app.common.AnalyticsHelper
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.common.login.data.LoginParams
import com.quamerel.app.feature.common.login.domain.Login
import com.quamerel.app.feature.common.login.ui.LoginFragmentDirections
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.entities.request.ChangePasswordRequest
import com.quamerel.entities.request.CreateProfile
import com.quamerel.entities.request.LoginRequest
import com.quamerel.entities.request.RegisterRequest
import com.quamerel.entities.request.RememberPasswordRequest
import com.quamerel.entities.request.UpdateProfile
import com.quamerel.entities.response.LoginResponse
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.RegisterResponse
import com.quamerel.entities.response.ResultBoolean
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.Utils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * coroutineScope defaults to a scope on Dispatchers.IO, so login's callbacks run off the main
 * thread. That is why loginData is set with postValue rather than setValue.
 */
class BoardingViewModel(
    private val service: Service,
    private val sessionManager: SessionManager,
    private val subscriptionManager: SubscriptionManager,
    private val sportManager: SportManager,
    private val navigator: Navigator,
    private val analyticsHelper: AnalyticsHelper,
    private val loginUseCase: UseCase<LoginParams, Result<Login, String>>,
    override val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)) : BaseViewModel<UIEventState>() {

    /**
     * There is one LiveData per request kind, and callForResult writes each request's outcome into
     * it. removeProfileResult is filled only by removeProfile.
     */
    val loginResult = MutableLiveData<ResultNetwork<LoginResponse>>()
    val registerResult = MutableLiveData<ResultNetwork<RegisterResponse>>()
    val createProfileResult = MutableLiveData<ResultNetwork<Profile>>()
    val changePasswordResult = MutableLiveData<ResultNetwork<ResultBoolean>>()
    val rememberPasswordResult = MutableLiveData<ResultNetwork<ResultBoolean>>()
    val removeProfileResult = MutableLiveData<ResultNetwork<ResultBoolean>>()

    /**
     * Set only when login succeeds, after the session, subscription and sport state have been
     * updated.
     */
    val loginData = MutableLiveData<Login>()

    fun login(email: String, password: String) {
        emitEvent(UIEventState.Loading)
        coroutineScope.launch {
            loginUseCase(
                LoginParams(
                    token = sessionManager.token,
                    loginData = LoginRequest(
                        email = email,
                        locale = Locale.getDefault().language,
                        password = password
                    )
                )
            ).onSuccess {
                emitEvent(UIEventState.CloseLoading)
                // The renewal date is parsed only when it is non-blank. If Utils returns null for
                // it, the previously stored renewalDate stays as it was.
                if (it.renewalDate.isNotBlank()) {
                    val date = Utils.getDateFromStringDate(it.renewalDate)
                    date?.let { sessionManager.renewalDate = it.time }
                }
                sessionManager.token = it.authToken
                sessionManager.userId = it.userId
                sessionManager.savePassword(password)
                subscriptionManager.currentType = it.subscription
                // Called after currentType is assigned, so it works on the subscription that just
                // came back from login.
                subscriptionManager.managementSubscriptionType()
                // Passes the manager's own current type back to it, so the type is applied again
                // after the subscription changes above.
                sportManager.updateCurrentType(sportManager.currentType)
                // Posted once the session is stored: the next screen reads the token and the type.
                loginData.postValue(it)

                analyticsHelper.firebaseAnalytics.logEvent("login") {
                    // Logs the email already stored in sessionManager, not the email argument of
                    // this call.
                    param("email", sessionManager.email)
                }
            }.onFailure {
                emitEvent(UIEventState.CloseLoading)
                // The failure value is the use case's String error. It becomes the toast text and
                // is also sent as login_fail_reason.
                emitEvent(UIEventState.ToastError(it))

                analyticsHelper.firebaseAnalytics.logEvent("login_fail") {
                    param("email", sessionManager.email)
                    param("login_fail_reason", it)
                }
            }
        }
    }

    /**
     * The checks throw synchronously, before any coroutine starts, so the caller must catch the
     * field exceptions. The first failing branch wins: an empty name and an empty email give only
     * FieldNameEmptyException.
     */
    fun register(name: String, email: String, password1: String) {
        when {
            name.isEmpty() -> throw FieldNameEmptyException()
            email.isEmpty() -> throw FieldEmailEmptyException()
            password1.isEmpty() -> throw FieldPasswordEmptyException()
            !Utils.isValidPassword(password1) || email.equals(password1, true) -> throw FieldPasswordWrongComplexity()
        }
        viewModelScope.launch {
            callForResult(registerResult) {
                service.register(
                    authToken = sessionManager.token,
                    login = RegisterRequest(fullName = name, email = email, password = password1)
                )
            }
        }
    }

    fun createProfile(profile: CreateProfile) {
        when {
            profile.name.isEmpty() -> throw FieldNameEmptyException()
            profile.dateBirth.isEmpty() -> throw FieldDateBirthEmptyException()
            profile.city.isEmpty() -> throw FieldCityEmptyException()
            profile.gender.isEmpty() -> throw FieldGenderEmptyException()
            // A weight of -1 counts as not entered. Any other number, including 0, passes.
            profile.weight == -1 -> throw FieldWeightEmptyException()
        }
        viewModelScope.launch {
            callForResult(createProfileResult) {
                service.createProfile(authToken = sessionManager.token, login = profile)
            }
        }
    }

    fun updateProfile(profile: UpdateProfile) {
        when {
            profile.name.isEmpty() -> throw FieldNameEmptyException()
            profile.dateBirth.isEmpty() -> throw FieldDateBirthEmptyException()
            profile.city.isEmpty() -> throw FieldCityEmptyException()
            profile.gender.isEmpty() -> throw FieldGenderEmptyException()
            profile.weight == -1 -> throw FieldWeightEmptyException()
        }
        viewModelScope.launch {
            // The update result is posted into createProfileResult, so an observer of that
            // LiveData gets the outcomes of both creating and updating a profile.
            callForResult(createProfileResult) {
                service.updateProfile(authToken = sessionManager.token, login = profile)
            }
        }
    }

    fun changePassword(oldPass: String, newPass: String, newPassConfirm: String, context: Context) {
        when {
            oldPass.isEmpty() -> throw FieldOldPasswordEmptyException()
            newPass.isEmpty() -> throw FieldNewPasswordEmptyException()
            newPassConfirm.isEmpty() -> throw FieldNewConfirmPasswordEmptyException()
            // The new password is compared with the email stored in sessionManager. Complexity is
            // checked before the confirmation match, so a weak new password with a mismatched
            // confirmation throws FieldPasswordWrongComplexity, not
            // FieldPasswordDifferentException.
            !Utils.isValidPassword(newPass) || sessionManager.email.equals(newPass, true) ->
                throw FieldPasswordWrongComplexity()
            newPass != newPassConfirm -> throw FieldPasswordDifferentException()
        }
        viewModelScope.launch {
            callForResult(changePasswordResult) {
                service.changePassword(
                    authToken = sessionManager.token,
                    passwords = ChangePasswordRequest(oldPassword = oldPass, newPassword = newPass)
                )
            }
        }
    }

    fun rememberPassword(email: String) {
        when {
            // An empty email throws. Any other value is sent unchanged, with no format check here.
            email.isEmpty() -> throw FieldEmailEmptyException()
        }
        viewModelScope.launch {
            callForResult(rememberPasswordResult) {
                service.rememberPassword(
                    authToken = sessionManager.token,
                    email = RememberPasswordRequest(email = email)
                )
            }
        }
    }

    /**
     * profileID is sent as given, with no check for empty or blank, and the outcome lands in
     * removeProfileResult.
     */
    fun removeProfile(profileID: String) {
        viewModelScope.launch {
            callForResult(removeProfileResult) {
                service.removeProfile(
                    authToken = sessionManager.token,
                    profileId = profileID
                )
            }
        }
    }

    /**
     * Each route here is an action declared from the login fragment.
     */
    fun navigateToTerms() = navigator.goTo(LoginFragmentDirections.actionLoginFragmentToTermsFragment())

    fun navigateToRegister() = navigator.goTo(LoginFragmentDirections.actionLoginFragmentToRegisterFragment())

    /**
     * The bundle is handed to the navigator as the arguments for the recover password destination.
     */
    fun  navigateToRecoverPassword(bundle: Bundle) {
        navigator.goTo(R.id.action_loginFragment_to_recoverPasswordFragment, bundle)
    }

    /**
     * The bundle is handed to the navigator along with the login to profile action.
     */
    fun navigateToProfile(bundle: Bundle) {
        navigator.goTo(R.id.action_loginFragment_to_profileFragment, bundle)
    }

    /**
     * The bundle is handed to the navigator along with the login to select profile action.
     */
    fun navigateToSelectProfile(bundle: Bundle) {
        navigator.goTo(R.id.action_loginFragment_to_selectProfileFragment, bundle)
    }
}
