/*
 * Builds the NavDirections a navigation controller uses to leave the free training screen. Each
 * companion factory returns one of three kinds of direction: an action-only direction that carries
 * just an action id, a private data class that packs six arguments into a Bundle, or a direction
 * from NavGraphDirections for actions shared across the graph. Callers take a direction from the
 * companion and hand it to navigation. No state is kept beyond the constructor values, and a new
 * Bundle is built on every getArguments call.
 */
package com.quamerel.app.feature.bike.trainning.ui

import android.os.Bundle
import android.os.Parcelable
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
import java.io.Serializable

/**
 * The private constructor stops instantiation, so only the companion factories are used.
 */
class FreeTrainingFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with equal values in all six fields compare equal and share
   * a hash code.
   */
  private data class ActionSessionFreeFragmentToConnectSensorsFragment(
    val StringSensorsStateDisplayUi: UIDisplayType,
    val StringFromWhichScreen: String,
    val StringSessionId: String?,
    val StringSession: SessionData,
    val StringResume: Boolean,
    val StringLiveSessionInfo: LiveSessionInfo
  ) : NavDirections {
    /**
     * The keys are written exactly as shown, so the receiving screen must read them under the same
     * strings.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs against the declared class, not the runtime instance, and Parcelable wins
      // when a type implements both interfaces. The cast that follows therefore cannot fail once
      // the check passes.
      if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putParcelable("@string/sensors_state_display_ui",
            this.StringSensorsStateDisplayUi as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putSerializable("@string/sensors_state_display_ui",
            this.StringSensorsStateDisplayUi as Serializable)
      } else {
        // This exception is thrown only when getArguments runs, not when the direction is created,
        // so a bad argument type shows up at navigation time.
        throw UnsupportedOperationException(UIDisplayType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      // A null session id is still stored, so the key is present in the Bundle with a null value.
      result.putString("@string/session_id", this.StringSessionId)
      if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
        result.putParcelable("@string/session", this.StringSession as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
        result.putSerializable("@string/session", this.StringSession as Serializable)
      } else {
        throw UnsupportedOperationException(SessionData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The flag is stored as a primitive, so false is written explicitly rather than left out.
      result.putBoolean("@string/resume", this.StringResume)
      if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putParcelable("@string/live_session_info", this.StringLiveSessionInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putSerializable("@string/live_session_info", this.StringLiveSessionInfo as Serializable)
      } else {
        throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * Together with the Bundle, this id tells the navigation controller which action to follow.
     */
    override fun getActionId(): Int = R.id.action_sessionFreeFragment_to_connectSensorsFragment
  }

  companion object {
    /**
     * An action-only direction supplies an empty argument Bundle, so the destination receives
     * nothing from this screen.
     */
    fun actionSessionFreeFragmentToStatisticsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sessionFreeFragment_to_statisticsFragment)

    fun actionSessionFreeFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sessionFreeFragment_to_homeFragment)

    fun actionSessionFreeFragmentToStatisticsBikeStatisticsDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sessionFreeFragment_to_statisticsBikeStatisticsDetailFragment)

    fun actionSessionFreeFragmentToStatisticsTreadmillStatisticsDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sessionFreeFragment_to_statisticsTreadmillStatisticsDetailFragment)

    /**
     * Arguments are forwarded in declaration order to the private data class, and all but the
     * session id must be non-null.
     */
    fun actionSessionFreeFragmentToConnectSensorsFragment(StringSensorsStateDisplayUi: UIDisplayType,
        StringFromWhichScreen: String, StringSessionId: String?, StringSession: SessionData, StringResume: Boolean,
        StringLiveSessionInfo: LiveSessionInfo): NavDirections =
        ActionSessionFreeFragmentToConnectSensorsFragment(StringSensorsStateDisplayUi, StringFromWhichScreen,
            StringSessionId, StringSession, StringResume, StringLiveSessionInfo)

    fun actionSessionFreeFragmentToTreadmillStatisticsDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sessionFreeFragment_to_treadmill_statisticsDetailFragment)

    fun actionSessionFreeFragmentToPremiumFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sessionFreeFragment_to_premiumFragment)

    fun actionSessionFreeFragmentToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sessionFreeFragment_to_changePasswordFragment)

    fun actionSessionFreeFragmentToScenicFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sessionFreeFragment_to_scenicFragment)

    fun actionSessionFreeFragmentToDevicesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sessionFreeFragment_to_devicesFragment)

    /**
     * The parameter order differs from actionSessionFreeFragmentToConnectSensorsFragment (screen
     * name first and nullable, display type last), so callers must not swap the two factories
     * without reordering arguments.
     */
    fun navToConnectSensorsFragment(StringFromWhichScreen: String?, StringSessionId: String?,
        StringSession: SessionData, StringResume: Boolean, StringLiveSessionInfo: LiveSessionInfo,
        StringSensorsStateDisplayUi: UIDisplayType): NavDirections =
        NavGraphDirections.navToConnectSensorsFragment(StringFromWhichScreen, StringSessionId, StringSession,
            StringResume, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(login: Boolean): NavDirections = NavGraphDirections.navToLogin(login)

    fun navToSelectProfile(isFree: Boolean, argIsBackAvailable: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(isFree, argIsBackAvailable)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(create: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(create)

    /**
     * Needs a profile and a user along with display and live session info, all forwarded unchanged
     * in this order.
     */
    fun navToSessionFreeFragment(profile: Profile, StringSensorsStateDisplayUi: UIDisplayType,
        StringLiveSessionInfo: LiveSessionInfo, user: User, StringFromWhichScreen: String): NavDirections =
        NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi, StringLiveSessionInfo,
            user, StringFromWhichScreen)

    /**
     * The dialog contents travel inside the DialogData passed here.
     */
    fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
