/*
 * Builds navigation requests for leaving the scenic screen. Two private data classes each pair an
 * action id with a Bundle of arguments, which getArguments assembles on demand. The companion's
 * factory functions are the only way to obtain them, and they return them as the NavDirections
 * interface. The remaining factories forward their arguments unchanged to NavGraphDirections, so
 * those routes use graph-wide actions rather than actions of this screen. Nothing is stored beyond
 * each request's constructor values.
 */
package com.quamerel.app.feature.common.scenic

import android.os.Bundle
import android.os.Parcelable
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
 * The private constructor leaves the companion functions as the only entry point, and this class
 * itself is never instantiated.
 */
class ScenicFragmentDirections private constructor() {
  private data class ActionScenicFragmentToLoginFragment(
    val StringFromLogin: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scenicFragment_to_loginFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key is the literal text shown, so the receiving screen must read exactly this string
        // to get the flag back.
        result.putBoolean("@string/from_login", this.StringFromLogin)
        return result
      }
  }

  private data class ActionScenicFragmentToInfoSessionFragment(
    val StringSessionId: String,
    val StringSessionData: SessionData,
    val StringResume: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scenicFragment_to_infoSessionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("@string/session_id", this.StringSessionId)
        // The check runs on the declared class, not on the passed object, so the same branch is
        // taken on every call; Parcelable wins if SessionData implements both.
        if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
          result.putParcelable("@string/session_data", this.StringSessionData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
          result.putSerializable("@string/session_data", this.StringSessionData as Serializable)
        } else {
          // This failure surfaces only when the arguments are requested, not when the request is
          // built.
          throw UnsupportedOperationException(SessionData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("@string/resume", this.StringResume)
        return result
      }
  }

  companion object {
    /**
     * Because these are data classes, two requests with equal arguments compare equal.
     */
    fun actionScenicFragmentToLoginFragment(fromLogin: Boolean): NavDirections =
        ActionScenicFragmentToLoginFragment(fromLogin)

    fun actionScenicFragmentToInfoSessionFragment(
      StringSessionId: String,
      StringSessionData: SessionData,
      resume: Boolean
    ): NavDirections = ActionScenicFragmentToInfoSessionFragment(StringSessionId, StringSessionData, resume)

    /**
     * Argument order here matches the delegated call one to one.
     */
    fun navToConnectSensorsFragment(
      sessionId: String?,
      sessionTitle: String?,
      StringSession: SessionData,
      completeFTP: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(sessionId, sessionTitle,
        StringSession, completeFTP, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(fromLogin: Boolean): NavDirections = NavGraphDirections.navToLogin(fromLogin)

    fun navToSelectProfile(fromLogin: Boolean, fromLaunch: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(fromLogin, fromLaunch)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(fromLogin: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(fromLogin)

    fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
