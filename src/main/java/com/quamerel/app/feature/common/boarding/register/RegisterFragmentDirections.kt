/*
 * Collects the NavDirections factories available from the register screen. The one local action
 * returns an ActionOnlyNavDirections that carries just the action id and no arguments. Every other
 * function forwards its arguments unchanged, in the same order, to the matching NavGraphDirections
 * factory for a graph-wide action. The private constructor leaves the companion functions as the
 * only entry point.
 */
package com.quamerel.app.feature.common.boarding.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.quamerel.com.quamerel.NavGraphDirections
import app.quamerel.com.quamerel.R
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

class RegisterFragmentDirections private constructor() {
  companion object {
    /**
     * Used by the terms button in RegisterFragment; the action id must exist in the navigation
     * graph resource for this to compile.
     */
    fun actionRegisterFragmentToTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registerFragment_to_termsFragment)

    /**
     * Arguments are passed positionally, so their order here must match
     * NavGraphDirections.navToConnectSensorsFragment.
     */
    fun navToConnectSensorsFragment(
      title: String?,
      subtitle: String?,
      StringSession: SessionData,
      isDemo: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(
        title,
        subtitle,
        StringSession,
        isDemo,
        StringLiveSessionInfo,
        StringSensorsStateDisplayUi
    )

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(showBack: Boolean): NavDirections = NavGraphDirections.navToLogin(showBack)

    fun navToSelectProfile(isFirstLogin: Boolean, isOnboarding: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(isFirstLogin, isOnboarding)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(isFirstProfile: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(isFirstProfile)

    /**
     * The screen argument is a plain String and is passed through as given.
     */
    fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(
        profile,
        StringSensorsStateDisplayUi,
        StringLiveSessionInfo,
        user,
        StringFromWhichScreen
    )

    fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
