/*
 * Builds the navigation directions used to leave the active-session screen. Each companion factory
 * returns a NavDirections object whose action id picks the destination and whose Bundle carries
 * that destination's arguments. The two routes with arguments that belong only to this screen are
 * private data classes that write their values into a Bundle under fixed keys. The home route
 * carries no arguments, and every other factory forwards to NavGraphDirections. The constructor
 * and both data classes are private, so callers can get these objects only through the companion
 * factories.
 */
package com.quamerel.app.feature.player.ui.active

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

class ActiveSessionFragmentDirections private constructor() {
  /**
   * Route to the info-session destination with a session id, its data and a resume flag. Because
   * it is a data class, two instances built from equal values compare equal.
   */
  private data class ActionActiveToInfoSessionFragment(
    val StringSessionId: String,
    val StringSessionData: SessionData,
    val StringResume: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_active_to_infoSessionFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("@string/session_id", this.StringSessionId)
      // The check runs on the declared class SessionData, not on the runtime object, so every call
      // takes the same branch. If the class implements neither interface, every call throws
      // UnsupportedOperationException instead of returning a Bundle.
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
   * Route to the resume-session destination. Only the live session info may be null here.
   */
  private data class ActionActiveSessionToResumeSessionFragment(
    val StringSessionData: SessionData,
    val StringSessionId: String,
    val profileId: String,
    val StringLiveSessionInfo: LiveSessionInfo?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_active_session_to_resumeSessionFragment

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
      // Unlike the other keys in this Bundle, this key has no "@string/" prefix, so the reader
      // must use "profile_id" as written.
      result.putString("profile_id", this.profileId)
      // The casts are nullable, so a null LiveSessionInfo is stored as a null value under its key
      // instead of failing the cast.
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

  /**
   * These factories are the only way to create the directions above. The factories named navTo…
   * and openDialog forward their arguments unchanged to NavGraphDirections.
   */
  companion object {
    fun actionActiveToInfoSessionFragment(
      StringSessionId: String,
      StringSessionData: SessionData,
      StringResume: Boolean
    ): NavDirections = ActionActiveToInfoSessionFragment(StringSessionId, StringSessionData, StringResume)

    /**
     * ActionOnlyNavDirections carries only the action id and passes an empty argument Bundle.
     */
    fun actionActiveToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_active_to_homeFragment)

    fun actionActiveSessionToResumeSessionFragment(
      StringSessionData: SessionData,
      StringSessionId: String,
      profileId: String,
      StringLiveSessionInfo: LiveSessionInfo?
    ): NavDirections = ActionActiveSessionToResumeSessionFragment(StringSessionData, StringSessionId, profileId,
        StringLiveSessionInfo)

    /**
     * The profile and session ids may be null here, but the session, live session info and display
     * type are required.
     */
    fun navToConnectSensorsFragment(
      profileId: String?,
      sessionId: String?,
      StringSession: SessionData,
      shouldSelectModality: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(profileId, sessionId,
        StringSession, shouldSelectModality, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(popAll: Boolean): NavDirections = NavGraphDirections.navToLogin(popAll)

    fun navToSelectProfile(addProfile: Boolean, showAddProfileBtn: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(addProfile, showAddProfileBtn)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(addProfile: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(addProfile)

    fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    fun openDialog(data: DialogData): NavDirections =
        NavGraphDirections.openDialog(data)
  }
}
