/*
 * Builds NavDirections for leaving the select-sport screen. The only action that belongs to this
 * screen, to home, wraps a fixed action id with no arguments in ActionOnlyNavDirections. Every
 * other method passes its parameters unchanged and in the same order to the matching
 * NavGraphDirections factory, so their signatures must track that class. Because the constructor
 * is private, the companion methods are the only way to use it.
 */
package com.quamerel.app.feature.common.selectsport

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

class SelectSportFragmentDirections private constructor() {
  companion object {
    /**
     * This id is the same one SelectModalityVM emits, so both paths reach the same destination.
     */
    fun actionSelectSportFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectSportFragment_to_homeFragment)

    fun navToConnectSensorsFragment(
      preSurveyAnswers: String?,
      sessionType: String?,
      sessionData: SessionData,
      startSessionCountdown: Boolean,
      liveSessionInfo: LiveSessionInfo,
      uiDisplayType: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(
        preSurveyAnswers,
        sessionType,
        sessionData,
        startSessionCountdown,
        liveSessionInfo,
        uiDisplayType
    )

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(logout: Boolean): NavDirections = NavGraphDirections.navToLogin(logout)

    fun navToSelectProfile(
      checkPremium: Boolean,
      fromLogin: Boolean
    ): NavDirections = NavGraphDirections.navToSelectProfile(checkPremium, fromLogin)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(isTrial: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(isTrial)

    fun navToSessionFreeFragment(
        profile: Profile,
        uiDisplayType: UIDisplayType,
        liveSessionInfo: LiveSessionInfo,
        user: User,
        fromWhichScreen: String,
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(
        profile,
        uiDisplayType,
        liveSessionInfo,
        user,
        fromWhichScreen)

    /**
     * Forwards the DialogData to the graph-wide dialog action, with nothing added or changed.
     */
    fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
