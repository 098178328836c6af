/*
 * Lists the navigation directions available from the change-password screen. The one local action
 * leads to the recover-password screen. Every other function forwards its arguments unchanged, in
 * the same order, to the matching global action in NavGraphDirections.
 */
package com.quamerel.app.feature.common.change_password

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

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ChangePasswordFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id, with no arguments.
     */
    public fun actionChangePasswordFragmentToRecoverPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changePasswordFragment_to_recoverPasswordFragment)

    /**
     * All six values go straight to NavGraphDirections in declaration order; only sensorType and
     * description may be null.
     */
    public fun navToConnectSensorsFragment(
      sensorType: String?,
      description: String?,
      StringSession: SessionData,
      openStopLocalSession: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(sensorType, description,
        StringSession, openStopLocalSession, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    public fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    /**
     * The withNewIntent flag is passed through as is, and NavGraphDirections decides what it
     * means.
     */
    public fun navToLogin(withNewIntent: Boolean): NavDirections =
        NavGraphDirections.navToLogin(withNewIntent)

    public fun navToSelectProfile(fromOnBoarding: Boolean, fromSignIn: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(fromOnBoarding, fromSignIn)

    public fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    public fun navToCreateProfileFragment(fromOnBoarding: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(fromOnBoarding)

    /**
     * The profile, display type, live-session info, user and screen label all pass through
     * unchanged in this order.
     */
    public fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

    public fun openDialog(data: DialogData): NavDirections =
        NavGraphDirections.openDialog(data)
  }
}
