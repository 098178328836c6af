/*
 * Supplies the navigation actions for the bike statistics detail screen by passing each call, with
 * its arguments unchanged and in the same order, to the matching function of NavGraphDirections
 * and returning the NavDirections it builds. No destination or argument is defined here, so a
 * change to an action's parameters in NavGraphDirections must be repeated in the matching
 * signature here.
 */
package com.quamerel.app.feature.bike.statistics.detail

import androidx.navigation.NavDirections

import app.quamerel.com.quamerel.NavGraphDirections

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

/**
 * The private constructor leaves the companion object as the only way in, so callers go through
 * the class name and never create an instance.
 */
class BikeStatisticsDetailFragmentDirections private constructor() {
  companion object {
    public fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)

    public fun navToLogin(isReturning: Boolean): NavDirections =
        NavGraphDirections.navToLogin(isReturning)

    public fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    /**
     * A null sensorId or sensorName is forwarded as null, while the other four arguments are
     * required.
     */
    public fun navToConnectSensorsFragment(
      sensorId: String?,
      sensorName: String?,
      data: SessionData,
      isEnabled: Boolean,
      info: LiveSessionInfo,
      type: UIDisplayType,
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(sensorId, sensorName, data,
        isEnabled, info, type)

    public fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    public fun navToSessionFreeFragment(
      profile: Profile,
      type: UIDisplayType,
      info: LiveSessionInfo,
      user: User,
      fromScreen: String,
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, type, info, user,
        fromScreen)

    public fun navToSelectProfile(isFirst: Boolean, isFromSettings: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(isFirst, isFromSettings)

    public fun navToCreateProfileFragment(isFirst: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(isFirst)
  }
}
