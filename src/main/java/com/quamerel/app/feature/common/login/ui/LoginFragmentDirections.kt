/*
 * Builds the navigation requests used to leave the login screen. Actions that carry no arguments
 * wrap only an action id in ActionOnlyNavDirections. The two actions that carry flags use private
 * data classes that pack their booleans into a Bundle. The navTo and openDialog methods pass their
 * arguments unchanged to NavGraphDirections. The private constructor means callers reach
 * everything through the companion object and hand the returned NavDirections to a navigation
 * controller.
 */
package com.quamerel.app.feature.common.login.ui

import android.os.Bundle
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

class LoginFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same pair of flags compare equal and share a hash
   * code.
   */
  private data class ActionLoginFragmentToSelectProfileFragment(val StringFromLogin: Boolean,
      val StringFromEdition: Boolean) : NavDirections {
    /**
     * A new Bundle is built on each call, so changing the returned Bundle does not affect this
     * object.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The keys are the literal texts "@string/from_login" and "@string/from_edition", not
      // resolved resources, so the destination must read its arguments under exactly these
      // strings.
      result.putBoolean("@string/from_login", this.StringFromLogin)
      result.putBoolean("@string/from_edition", this.StringFromEdition)
      return result
    }

    override fun getActionId(): Int = R.id.action_loginFragment_to_selectProfileFragment
  }

  private data class ActionLoginFragmentToProfileFragment(val StringEditMode: Boolean) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("@string/edit_mode", this.StringEditMode)
      return result
    }

    override fun getActionId(): Int = R.id.action_loginFragment_to_profileFragment
  }

  companion object {
    fun actionLoginFragmentToRecoverPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_recoverPasswordFragment)

    fun actionLoginFragmentToRegisterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment)

    fun actionLoginFragmentToSelectProfileFragment(fromLogin: Boolean, fromEdition: Boolean):
        NavDirections = ActionLoginFragmentToSelectProfileFragment(fromLogin, fromEdition)

    fun actionLoginFragmentToProfileFragment(editMode: Boolean): NavDirections =
        ActionLoginFragmentToProfileFragment(editMode)

    fun actionLoginFragmentToTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_termsFragment)

    /**
     * The sensor name and id may be null; the other values are passed through to the global action
     * unchanged.
     */
    fun navToConnectSensorsFragment(sensorName: String?, sensorId: String?, StringSession: SessionData,
        fromJoinSession: Boolean, StringLiveSessionInfo: LiveSessionInfo,
        StringSensorsStateDisplayUi: UIDisplayType): NavDirections =
        NavGraphDirections.navToConnectSensorsFragment(sensorName, sensorId, StringSession, fromJoinSession,
            StringLiveSessionInfo, StringSensorsStateDisplayUi)

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(fromProfile: Boolean): NavDirections =
        NavGraphDirections.navToLogin(fromProfile)

    fun navToSelectProfile(fromLogin: Boolean, fromEdition: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(fromLogin, fromEdition)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(openedInTabletMode: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(openedInTabletMode)

    fun navToSessionFreeFragment(profile: Profile, StringSensorsStateDisplayUi: UIDisplayType,
        StringLiveSessionInfo: LiveSessionInfo, user: User, StringFromWhichScreen: String): NavDirections =
        NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi, StringLiveSessionInfo, user,
            StringFromWhichScreen)

    /**
     * The DialogData is handed through to NavGraphDirections.openDialog unchanged.
     */
    fun openDialog(data: DialogData): NavDirections =
        NavGraphDirections.openDialog(data)
  }
}
