/*
 * Builds the navigation actions for the premium screen as NavDirections objects. Every function
 * passes its arguments unchanged, in the same order, to the function of the same name on
 * NavGraphDirections. Nothing is stored here, so the functions can be called in any order.
 */
package com.quamerel.app.feature.common.premium

import androidx.navigation.NavDirections

import app.quamerel.com.quamerel.NavGraphDirections

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

/**
 * The private constructor stops anyone from creating an instance, so callers use only the
 * companion functions.
 */
class PremiumFragmentDirections private constructor() {
  companion object {
    /**
     * Only sessionId and fromWhichScreen accept null here and pass it straight through; every
     * other argument must be non-null.
     */
    fun navToConnectSensorsFragment(
      sessionId: String?,
      fromWhichScreen: String?,
      sessionData: SessionData,
      isPrimerLive: Boolean,
      liveSessionInfo: LiveSessionInfo,
      type: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(
        sessionId,
        fromWhichScreen,
        sessionData,
        isPrimerLive,
        liveSessionInfo,
        type
    )

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(fromPremium: Boolean): NavDirections = NavGraphDirections.navToLogin(fromPremium)

    /**
     * Both flags are passed by position, so swapping them at a call site still compiles and sends
     * the values to the wrong parameters.
     */
    fun navToSelectProfile(fromlogin: Boolean, fromPreminum: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(fromlogin, fromPreminum)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(fromPremium: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(fromPremium)

    /**
     * In this function fromWhichScreen is non-null, unlike the nullable parameter of the same name
     * in navToConnectSensorsFragment.
     */
    fun navToSessionFreeFragment(
      profile: Profile,
      type: UIDisplayType,
      liveSessionInfo: LiveSessionInfo,
      user: User,
      fromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(
        profile,
        type,
        liveSessionInfo,
        user,
        fromWhichScreen
    )

    fun openDialog(dialogData: DialogData): NavDirections = NavGraphDirections.openDialog(dialogData)
  }
}
