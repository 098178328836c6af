/*
 * Builds NavDirections for every move out of the statistics screen. Shared graph-level routes are
 * passed straight to NavGraphDirections with their arguments unchanged. The bike, treadmill and
 * active detail screens use a bare action id. Only the boxing detail route carries data, a
 * training id packed into a Bundle by a private data class. The private constructor means callers
 * use only the companion functions.
 */
package com.quamerel.app.ui.home.statistics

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

class StatisticsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same training id compare equal.
   */
  private data class ActionStatisticsFragmentToBoxingStatisticsDetailFragment(val StringTrainingId: String) : NavDirections {
    override fun getActionId(): Int = R.id.action_statisticsFragment_to_boxingStatisticsDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The id is stored under the literal key "@string/training_id", which is not resolved as a
      // resource. The destination must read the exact same string to get the value.
      result.putString("@string/training_id", this.StringTrainingId)
      return result
    }
  }

  companion object {
    /**
     * Passes every argument through unchanged to the shared graph route of the same name.
     */
    fun navToConnectSensorsFragment(
      source: String?,
      trainingSessionList: String?,
      StringSession: SessionData,
      isNewFTMSDevice: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(source, trainingSessionList,
        StringSession, isNewFTMSDevice, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(isGuest: Boolean): NavDirections = NavGraphDirections.navToLogin(isGuest)

    fun navToSelectProfile(isGuest: Boolean, skipLogout: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(isGuest, skipLogout)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(isGuest: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(isGuest)

    fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)

    /**
     * ActionOnlyNavDirections supplies an empty argument bundle, so these detail screens get no
     * data from this call.
     */
    fun actionStatisticsFragmentToBikeStatisticsDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_statisticsFragment_to_bikeStatisticsDetailFragment)

    fun actionStatisticsFragmentToTreadmillStatisticsDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_statisticsFragment_to_treadmillStatisticsDetailFragment)

    fun actionStatisticsFragmentToActiveStatisticsDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_statisticsFragment_to_activeStatisticsDetailFragment)

    fun actionStatisticsFragmentToBoxingStatisticsDetailFragment(StringTrainingId: String): NavDirections =
        ActionStatisticsFragmentToBoxingStatisticsDetailFragment(StringTrainingId)
  }
}
