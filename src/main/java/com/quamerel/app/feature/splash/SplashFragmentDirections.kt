/*
 * Builds the navigation actions reachable from the splash screen for the Navigation component. The
 * splash-to-home step is an action-only direction without arguments; every other function passes
 * its arguments unchanged, in the same order, to NavGraphDirections, so callers reach the graph's
 * global actions through this class. The private constructor leaves the companion functions as the
 * only entry points.
 */
package com.quamerel.app.feature.splash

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

class SplashFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments, so the home destination receives an empty bundle.
     */
    public fun actionSplashfragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashfragment_to_home_fragment)

    /**
     * Arguments are forwarded by position, so the parameter order here must match
     * NavGraphDirections.
     */
    public fun navToConnectSensorsFragment(
      sessionName: String?,
      deviceId: String?,
      StringSession: SessionData,
      reset: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(sessionName, deviceId,
        StringSession, reset, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    public fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    public fun navToLogin(fromOnBoarding: Boolean): NavDirections =
        NavGraphDirections.navToLogin(fromOnBoarding)

    /**
     * Both flags are positional Booleans, so swapping them at a call site still compiles.
     */
    public fun navToSelectProfile(fragment: Boolean, isLogin: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(fragment, isLogin)

    public fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    public fun navToCreateProfileFragment(isLogin: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(isLogin)

    public fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    public fun openDialog(data: DialogData): NavDirections =
        NavGraphDirections.openDialog(data)
  }
}
