/*
 * Builds the navigation directions that leave the bike session screen. Each companion method
 * returns a NavDirections: two return private data classes that pair an action id with an argument
 * Bundle, one returns an argument-less action, and the rest pass their arguments unchanged to
 * NavGraphDirections. The data classes build a fresh Bundle on each getArguments call. Their keys
 * are literal strings such as "@string/session_id", not resource lookups, so the receiving screen
 * must read exactly these strings.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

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
 * The private constructor means callers only use the companion methods and never make an instance.
 */
class BikeSessionFragmentDirections private constructor() {
  companion object {
    fun actionSessionFragmentToInfoSessionFragment(
      StringSessionId: String,
      StringSessionData: SessionData,
      resume: Boolean
    ): NavDirections = ActionSessionFragmentToInfoSessionFragment(StringSessionId, StringSessionData, resume)

    /**
     * ActionOnlyNavDirections carries just the action id, so the destination gets no arguments.
     */
    fun actionSessionFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sessionFragment_to_homeFragment)

    fun actionBikeSessionToResumeSessionFragment(
      StringSessionData: SessionData,
      StringSessionId: String,
      profileId: String,
      liveSessionInfo: LiveSessionInfo?
    ): NavDirections = ActionBikeSessionToResumeSessionFragment(StringSessionData, StringSessionId, profileId,
        liveSessionInfo)

    /**
     * Routes in the shared navigation graph are passed through in the same parameter order, so
     * this file adds no keys of its own for them.
     */
    fun navToConnectSensorsFragment(
      sessionId: String?,
      profileId: String?,
      StringSession: SessionData,
      resumeSession: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: com.lorvitix.connectsensors.viewmodel.UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(sessionId, profileId, StringSession,
        resumeSession, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(fromAnotherFragment: Boolean): NavDirections =
        NavGraphDirections.navToLogin(fromAnotherFragment)

    fun navToSelectProfile(fromAuth: Boolean, pairBike: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(fromAuth, pairBike)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(addAnotherProfile: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(addAnotherProfile)

    fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: com.lorvitix.connectsensors.viewmodel.UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }

  /**
   * Being a data class, two directions with equal session id, session data and resume flag compare
   * equal.
   */
  private data class ActionSessionFragmentToInfoSessionFragment(
    val StringSessionId: String,
    val StringSessionData: SessionData,
    val StringResume: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_sessionFragment_to_infoSessionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("@string/session_id", this.StringSessionId)
        // Parcelable is checked before Serializable, so a SessionData that implements both is
        // stored as a Parcelable. If it implements neither, the exception is thrown here when
        // arguments are read, not when the direction is created.
        if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
          result.putParcelable("@string/session_data", this.StringSessionData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
          result.putSerializable("@string/session_data", this.StringSessionData as Serializable)
        } else {
          throw UnsupportedOperationException(SessionData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The resume flag goes under "@string/resume", taken from StringResume, which the factory
        // fills from its resume parameter.
        result.putBoolean("@string/resume", this.StringResume)
        return result
    }
  }

  /**
   * Same pattern as above, with a nullable LiveSessionInfo added to the arguments.
   */
  private data class ActionBikeSessionToResumeSessionFragment(
    val StringSessionData: SessionData,
    val StringSessionId: String,
    val profileId: String,
    val StringLiveSessionInfo: LiveSessionInfo?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_bike_session_to_resumeSessionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
          result.putParcelable("@string/session_data", this.StringSessionData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
          result.putSerializable("@string/session_data", this.StringSessionData as Serializable)
        } else {
          throw UnsupportedOperationException(SessionData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The order of puts has no effect on the result, because each value sits under its own
        // key.
        result.putString("@string/session_id", this.StringSessionId)
        // This key has no "@string/" prefix, unlike the others, so the destination must read
        // "profile_id" literally.
        result.putString("profile_id", this.profileId)
        if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
          // The nullable cast lets a null LiveSessionInfo pass through. The key is still written,
          // with a null value, instead of being left out.
          result.putParcelable("@string/live_session_info", this.StringLiveSessionInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
          result.putSerializable("@string/live_session_info", this.StringLiveSessionInfo as Serializable?)
        } else {
          throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
  }
}
