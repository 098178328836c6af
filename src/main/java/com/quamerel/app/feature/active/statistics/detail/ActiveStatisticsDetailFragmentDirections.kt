/*
 * Offers the navigation actions that the active statistics detail screen can take. Each call is
 * forwarded, with its arguments unchanged and in the same order, to the matching function on
 * NavGraphDirections. The private constructor leaves the companion functions as the only entry
 * point, and each one returns a NavDirections for a navigation controller to follow.
 */
package com.quamerel.app.feature.active.statistics.detail

import androidx.navigation.NavDirections
import app.quamerel.com.quamerel.NavGraphDirections
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

class ActiveStatisticsDetailFragmentDirections private constructor() {
  companion object {
    /**
     * The profile and session ids may be null here, while the session data, source flag, live info
     * and display type are required.
     */
    fun navToConnectSensorsFragment(
        profile: String?,
        session: String?,
        data: SessionData,
        isFromSession: Boolean,
        info: LiveSessionInfo,
        type: UIDisplayType,
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(profile, session, data,
        isFromSession, info, type)

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(isFirstLaunch: Boolean): NavDirections =
        NavGraphDirections.navToLogin(isFirstLaunch)

    fun navToSelectProfile(isFirstLaunch: Boolean, isFromStart: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(isFirstLaunch, isFromStart)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(isFromStart: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(isFromStart)

    fun navToSessionFreeFragment(
        profile: Profile,
        type: UIDisplayType,
        info: LiveSessionInfo,
        user: User,
        fromWhichScreen: String,
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, type, info, user,
        fromWhichScreen)

    /**
     * Wraps dialog content in a navigation action, so dialogs are opened as navigation
     * destinations the same way screens are.
     */
    fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
