/*
 * Builds NavDirections for navigation from the ECG screen, and it cannot be instantiated, so
 * callers use the companion functions only. One function gives the local action back to home; the
 * others pass their arguments unchanged to the matching global actions in NavGraphDirections.
 */
package com.quamerel.app.ui.home.ecg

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

class ECGFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, with no arguments.
     */
    fun actionEcgFragmentToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_ecg_fragment_to_home)

    /**
     * Session name, profile id and the HR flag have defaults, but session data, session info and
     * sensor type must be given; all are forwarded in the same order.
     */
    fun navToConnectSensorsFragment(
      sessionName: String? = null,
      profileId: String? = null,
      sessionData: SessionData,
      hrSensor: Boolean = false,
      sessionInfo: LiveSessionInfo,
      sensorType: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(sessionName, profileId, sessionData, hrSensor, sessionInfo, sensorType)

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(showBackBtn: Boolean = false): NavDirections = NavGraphDirections.navToLogin(showBackBtn)

    fun navToSelectProfile(showSkipButton: Boolean = false, showBackButton: Boolean = false):
        NavDirections = NavGraphDirections.navToSelectProfile(showSkipButton, showBackButton)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(isMainArrowVisible: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(isMainArrowVisible)

    /**
     * All five arguments are required and forwarded as given.
     */
    fun navToSessionFreeFragment(
      profile: Profile,
      sensorType: UIDisplayType,
      sessionInfo: LiveSessionInfo,
      logedUser: User,
      fromWhichScreen: String
    ): NavDirections =
        NavGraphDirections.navToSessionFreeFragment(profile, sensorType, sessionInfo, logedUser,
        fromWhichScreen)

    fun openDialog(dialogData: DialogData): NavDirections = NavGraphDirections.openDialog(dialogData)
  }
}
