/*
 * Builds the NavDirections objects that the boxing session screen hands to the Navigation
 * component to leave for other destinations. Two private data classes hold typed arguments and
 * pack them into a fresh Bundle whenever getArguments is called, each paired with its action id.
 * Companion factory functions create these, return argument-free ActionOnlyNavDirections, or
 * forward their parameters unchanged to NavGraphDirections for graph-wide actions.
 */
package com.quamerel.app.feature.player.ui.boxing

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
 * The private constructor blocks instances, so callers go through the companion functions.
 */
class BoxingSessionFragmentDirections private constructor() {
  private data class ActionBoxingToInfoSessionFragment(
    val StringSessionId: String,
    val StringSessionData: SessionData,
    val StringResume: Boolean
  ) : NavDirections {
    /**
     * The id must match an action defined from this destination, or navigating with it fails.
     */
    override fun getActionId(): Int = R.id.action_boxing_to_infoSessionFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("@string/session_id", this.StringSessionId)
      // The type is checked at runtime: Parcelable is preferred, then Serializable, and if
      // SessionData is neither, the exception is thrown when the arguments are requested, not when
      // the object is built.
      if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
        result.putParcelable("@string/session_data", this.StringSessionData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
        result.putSerializable("@string/session_data", this.StringSessionData as Serializable)
      } else {
        throw UnsupportedOperationException(SessionData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("@string/resume", this.StringResume)
      return result
    }
  }

  /**
   * StringLiveSessionInfo may be null; the nullable casts below store a null value under its key
   * instead of failing.
   */
  private data class ActionBoxingSessionToResumeSessionFragment(
    val StringSessionData: SessionData,
    val StringSessionId: String,
    val profileId: String,
    val StringLiveSessionInfo: LiveSessionInfo?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_boxing_session_to_resumeSessionFragment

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
      result.putString("@string/session_id", this.StringSessionId)
      // Unlike its neighbours, this key has no "@string/" prefix.
      result.putString("profile_id", this.profileId)
      // The type check does not depend on the value, so a null StringLiveSessionInfo still
      // triggers the exception if LiveSessionInfo is neither Parcelable nor Serializable.
      if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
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

  companion object {
    public fun actionBoxingToInfoSessionFragment(
      StringSessionId: String,
      StringSessionData: SessionData,
      resume: Boolean
    ): NavDirections = ActionBoxingToInfoSessionFragment(StringSessionId, StringSessionData, resume)

    /**
     * The session data comes before the session id here, which is the reverse of
     * actionBoxingToInfoSessionFragment, so positional calls must follow each signature.
     */
    public fun actionBoxingSessionToResumeSessionFragment(
      StringSessionData: SessionData,
      StringSessionId: String,
      profileId: String,
      liveSessionInfo: LiveSessionInfo?
    ): NavDirections = ActionBoxingSessionToResumeSessionFragment(StringSessionData, StringSessionId,
        profileId, liveSessionInfo)

    /**
     * No arguments are attached; the action id alone selects the destination.
     */
    public fun actionBoxingToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_boxing_to_homeFragment)

    /**
     * This delegates to the graph-wide action, so its argument keys and packing are defined by
     * NavGraphDirections, not by this class.
     */
    public fun navToConnectSensorsFragment(
      sessionId: String?,
      profileId: String?,
      StringSession: SessionData,
      isLive: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(sessionId, profileId,
        StringSession, isLive, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    public fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    public fun navToLogin(isLogout: Boolean): NavDirections = NavGraphDirections.navToLogin(isLogout)

    public fun navToSelectProfile(isFromStart: Boolean, isFromLogin: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(isFromStart, isFromLogin)

    public fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    public fun navToCreateProfileFragment(isFromStart: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(isFromStart)

    public fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

    public fun openDialog(`data`: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
