/*
 * Exposes the navigation graph's global actions as NavDirections factories for the devices screen.
 * Each function forwards its arguments unchanged to the matching NavGraphDirections function. The
 * private constructor leaves only the companion functions usable.
 */
package com.quamerel.app.feature.common.devices.ui

import androidx.navigation.NavDirections
import app.quamerel.com.quamerel.NavGraphDirections
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

class DevicesFragmentDirections private constructor() {
  companion object {
    
    /**
     * Forwards all six arguments in the same order; sessionId and userId may be null, and the
     * other four may not.
     */
    public fun navToConnectSensorsFragment(
      sessionId: String?,
      userId: String?,
      StringSession: SessionData,
      startSessionNow: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(sessionId, userId,
        StringSession, startSessionNow, StringLiveSessionInfo, StringSensorsStateDisplayUi)
    
    /**
     * DevicesViewModel.navBack uses this action to return to the home screen after stopping the
     * scan.
     */
    public fun navToHome(): NavDirections = NavGraphDirections.navToHome()
    
    public fun navToLogin(fromMain: Boolean): NavDirections = NavGraphDirections.navToLogin(fromMain)
    
    /**
     * Both flags are passed through exactly as given, with no defaults supplied here.
     */
    public fun navToSelectProfile(fromSplash: Boolean, fromSession: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(fromSplash, fromSession)
    
    public fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()
    
    public fun navToCreateProfileFragment(isFromCreate: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(isFromCreate)
    
    public fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)
    
    public fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
