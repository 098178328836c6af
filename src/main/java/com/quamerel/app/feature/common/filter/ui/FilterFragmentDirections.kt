/*
 * Produces NavDirections that a navigation controller follows from the filter screen. Only the
 * library action is defined here; it pairs its action id with a Bundle holding one boolean. Each
 * other factory passes its arguments, in the same order, to NavGraphDirections, the graph-wide
 * actions. The constructor is private, so callers reach everything through the companion.
 */
package com.quamerel.app.feature.common.filter.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import app.quamerel.com.quamerel.NavGraphDirections
import app.quamerel.com.quamerel.R
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

class FilterFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same flag are equal and hash alike.
   */
  private data class ActionFilterFragmentToLibraryFragment(
    val StringFavouriteSelected: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_filterFragment_to_libraryFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key is the literal text "@string/favourite_selected", not a resolved resource, so
        // the destination must read the boolean under exactly this string.
        result.putBoolean("@string/favourite_selected", this.StringFavouriteSelected)
        return result
      }
  }

  companion object {
    /**
     * Returns the private class typed as the NavDirections interface, so callers can only navigate
     * with it or read its id and arguments.
     */
    public fun actionFilterFragmentToLibraryFragment(favouriteSelected: Boolean): NavDirections =
        ActionFilterFragmentToLibraryFragment(favouriteSelected)

    public fun navToConnectSensorsFragment(
      screen: String?, profileType: String?, StringSession: SessionData, inDemo: Boolean,
      StringLiveSessionInfo: LiveSessionInfo, StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(screen, profileType,
        StringSession, inDemo, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    public fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    public fun navToLogin(fromSplash: Boolean): NavDirections = NavGraphDirections.navToLogin(fromSplash)

    public fun navToSelectProfile(fromSplash: Boolean, fromConnect: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(fromSplash, fromConnect)

    public fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    public fun navToCreateProfileFragment(fromSplash: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(fromSplash)

    public fun navToSessionFreeFragment(
      profile: Profile, StringSensorsStateDisplayUi: UIDisplayType, StringLiveSessionInfo: LiveSessionInfo,
      user: User, StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    public fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
