/*
 * Re-exposes the graph-wide navigation actions from NavGraphDirections, so code at the dialog
 * destination can build NavDirections through this class. Each function forwards its arguments
 * unchanged and in the same order, adding no logic of its own. The private constructor leaves the
 * companion functions as the only way to use the class.
 */
package com.quamerel.app.common.dialog

import androidx.navigation.NavDirections

import app.quamerel.com.quamerel.NavGraphDirections

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

class GenericDialogDirections private constructor() {
  companion object {
    /**
     * Arguments are passed by position, so their order here must match navToConnectSensorsFragment
     * in NavGraphDirections. Renaming these parameters changes nothing, but reordering them would
     * silently swap values of the same type, such as from and sessionDurationInMin.
     */
    public fun navToConnectSensorsFragment(
      from: String?,
      sessionDurationInMin: String?,
      StringSession: SessionData,
      sessionOnConnect: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType,
    ): NavDirections =
        NavGraphDirections.navToConnectSensorsFragment(from, sessionDurationInMin, StringSession,
        sessionOnConnect, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    public fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    public fun navToLogin(showFullscreen: Boolean): NavDirections =
        NavGraphDirections.navToLogin(showFullscreen)

    public fun navToSelectProfile(forBikeConnect: Boolean, forTrainerConnect: Boolean):
        NavDirections = NavGraphDirections.navToSelectProfile(forBikeConnect, forTrainerConnect)

    public fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    public fun navToCreateProfileFragment(isEditFlow: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(isEditFlow)

    public fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String,
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    /**
     * Takes the same DialogData type that GenericDialogArgs stores and GenericDialog branches on.
     */
    public fun openDialog(data: DialogData): NavDirections =
        NavGraphDirections.openDialog(data)
  }
}
