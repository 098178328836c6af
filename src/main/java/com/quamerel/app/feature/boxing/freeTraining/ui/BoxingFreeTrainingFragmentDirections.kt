/*
 * Builds the navigation actions that lead away from the boxing free-training screen; the private
 * constructor leaves only the companion factories for callers. Only the statistics action builds
 * its own argument bundle, and the home action carries just an id. Every other factory passes its
 * parameters unchanged to NavGraphDirections, so those routes and their argument names are defined
 * there.
 */
package com.quamerel.app.feature.boxing.freeTraining.ui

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

class BoxingFreeTrainingFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same training id compare equal.
   */
  private data class ActionFreeTrainingBoxingToDetailStatistics(
    val StringTrainingId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_free_training_boxing_to_detail_statistics

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key is the literal text "@string/training_id", not a resolved resource, so the
      // destination must read exactly that key; for example, passing "42" gives a bundle mapping
      // that text to "42".
      result.putString("@string/training_id", this.StringTrainingId)
      return result
    }
  }

  companion object {
    fun actionFreeTrainingBoxingToDetailStatistics(StringTrainingId: String): NavDirections =
        ActionFreeTrainingBoxingToDetailStatistics(StringTrainingId)

    fun actionFreeTrainingBoxingToHome(): NavDirections =
        ActionOnlyNavDirections(R.id.action_free_training_boxing_to_home)

    /**
     * The six values are forwarded by position, so both signatures must keep the same order;
     * swapping the two nullable String request keys would still compile but pass them the wrong
     * way round.
     */
    fun navToConnectSensorsFragment(
      requestKey: String?,
      requestKeyConnectionIndoor: String?,
      StringSession: SessionData,
      isAlwaysFalse: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(requestKey,
        requestKeyConnectionIndoor, StringSession, isAlwaysFalse, StringLiveSessionInfo,
        StringSensorsStateDisplayUi)

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(dirTo: Boolean): NavDirections = NavGraphDirections.navToLogin(dirTo)

    fun navToSelectProfile(from: Boolean, alwaysFalse: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(from, alwaysFalse)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(isFromLogin: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(isFromLogin)

    /**
     * All five parameters are non-null, so a caller must already hold a Profile and a User before
     * navigating to the free session.
     */
    fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

    fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
