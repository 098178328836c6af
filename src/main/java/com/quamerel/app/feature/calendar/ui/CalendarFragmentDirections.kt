/*
 * Builds the navigation requests that lead away from the calendar screen, as NavDirections objects
 * for a NavController to consume. Actions without arguments use ActionOnlyNavDirections, and the
 * two actions with arguments use private data classes that pack their fields into a Bundle on
 * request. The global actions are forwarded to NavGraphDirections. Callers only reach the
 * companion factories, never the classes directly.
 */
package com.quamerel.app.feature.calendar.ui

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
 * The private constructor leaves the companion object as the only entry point, so callers receive
 * plain NavDirections and never see the concrete classes.
 */
class CalendarFragmentDirections private constructor() {
  private data class ActionCalendarFragmentToInfoSessionFragment(
    val StringSessionId: String,
    val StringSessionData: SessionData,
    val StringResume: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_calendarFragment_to_InfoSessionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("@string/session_id", this.StringSessionId)
        // The check runs on the declared SessionData class rather than the instance, and
        // Parcelable is tried first, so it wins when SessionData implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
          result.putParcelable("@string/session_data", this.StringSessionData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
          result.putSerializable("@string/session_data", this.StringSessionData as
              Serializable)
        } else {
          // This failure surfaces only when getArguments is called, not when the directions object
          // is created.
          throw UnsupportedOperationException(SessionData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("@string/resume", this.StringResume)
        return result
    }
  }

  private data class ActionCalendarFragmentToLoginFragment(
    val StringFromLogin: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_calendarFragment_to_loginFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("@string/from_login", this.StringFromLogin)
        return result
    }
  }

  companion object {
    /**
     * This action has no arguments, so the plain ActionOnlyNavDirections wrapper around the action
     * id is enough.
     */
    public fun actionCalendarFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calendarFragment_to_homeFragment)

    public fun actionCalendarFragmentToInfoSessionFragment(
      StringSessionId: String,
      StringSessionData: SessionData,
      resume: Boolean
    ): NavDirections = ActionCalendarFragmentToInfoSessionFragment(StringSessionId, StringSessionData, resume)

    public fun actionCalendarFragmentToLoginFragment(fromLogin: Boolean): NavDirections =
        ActionCalendarFragmentToLoginFragment(fromLogin)

    public fun actionCalendarFragmentToPremiumFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calendarFragment_to_premiumFragment)

    /**
     * This function and the rest of the companion below forward their arguments unchanged to
     * NavGraphDirections, so their action ids and argument keys are defined there.
     */
    public fun navToSelectProfile(
      fromLogin: Boolean,
      hasMoreThan1Profile: Boolean
    ): NavDirections = NavGraphDirections.navToSelectProfile(fromLogin, hasMoreThan1Profile)

    public fun navToCreateProfileFragment(update: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(update)

    public fun navToLogin(fromLogin: Boolean): NavDirections = NavGraphDirections.navToLogin(fromLogin)

    public fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    public fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    public fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    public fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)

    /**
     * sessionId and sessionLabel may be null and are passed through as they are.
     */
    public fun navToConnectSensorsFragment(
      sessionId: String?,
      sessionLabel: String?,
      StringSession: SessionData,
      resume: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(sessionId, sessionLabel, StringSession,
        resume, StringLiveSessionInfo, StringSensorsStateDisplayUi)
  }
}
