/*
 * Builds the navigation requests that leave the info-session screen. Each request pairs an action
 * id from R.id with a Bundle of arguments. Each private data class holds one action's arguments
 * and turns them into a Bundle only when getArguments is called. The companion's functions are the
 * only public entry points, and each returns the NavDirections interface. The navTo* and
 * openDialog functions pass their arguments straight to NavGraphDirections, so their ids and keys
 * are set there and not in this class.
 */
package com.quamerel.app.feature.common.infosession.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.quamerel.com.quamerel.NavGraphDirections
import app.quamerel.com.quamerel.R
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User
import java.io.Serializable

/**
 * The private constructor means no instance is ever made. Callers use only the companion
 * functions, and the private nested classes are reachable only through the NavDirections they
 * return.
 */
class InfoSessionFragmentDirections private constructor() {
  /**
   * Holds the arguments for the move to the session screen. Being a data class, two requests with
   * equal fields compare equal.
   */
  private data class ActionInfoSessionFragmentToSessionFragment(
    val StringSessionId: String,
    val profile: Profile,
    val StringSensorsStateDisplayUi: UIDisplayType,
    val StringLiveSessionInfo: LiveSessionInfo,
    val user: User,
    val StringFromWhichScreen: String
  ) : NavDirections {
    /**
     * The navigation library looks this id up among the actions of the current destination. A
     * request made while another destination is current does not resolve through this id.
     */
    override fun getActionId(): Int = R.id.action_infoSessionFragment_to_sessionFragment

    /**
     * Writes each argument under a fixed key in the declared field order. A new Bundle is built on
     * every call, so changing the returned Bundle does not change this object.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key is the literal text "@string/session_id", not the value of a string resource. The
      // receiving screen must read it back with that exact text.
      result.putString("@string/session_id", this.StringSessionId)
      // Parcelable is tested before Serializable, so a type that implements both is stored as a
      // Parcelable. The test compares classes, not the object, so for a given Profile type the
      // same branch is taken on every call.
      if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putParcelable("profile", this.profile as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putSerializable("profile", this.profile as Serializable)
      } else {
        // This is thrown only when getArguments runs, not when the request is built. A type with
        // neither interface therefore fails only at the moment of navigation.
        throw UnsupportedOperationException(Profile::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A Kotlin enum is Serializable through java.lang.Enum, so an enum UIDisplayType takes the
      // Serializable branch unless it also implements Parcelable.
      if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putParcelable("@string/sensors_state_display_ui",
            this.StringSensorsStateDisplayUi as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putSerializable("@string/sensors_state_display_ui",
            this.StringSensorsStateDisplayUi as Serializable)
      } else {
        throw UnsupportedOperationException(UIDisplayType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putParcelable("@string/live_session_info", this.StringLiveSessionInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putSerializable("@string/live_session_info",
            this.StringLiveSessionInfo as Serializable)
      } else {
        throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
        result.putParcelable("user", this.user as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
        result.putSerializable("user", this.user as Serializable)
      } else {
        throw UnsupportedOperationException(User::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // This key text is shared with the scenic and connect-sensors requests. All three
      // destinations read the screen name from the same literal key.
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      return result
    }
  }

  /**
   * Takes the same six arguments under the same keys as the session request. Only the action id
   * differs, so the two requests are interchangeable except for their target.
   */
  private data class ActionInfoSessionFragmentToRunningSessionFragment(
    val StringSessionId: String,
    val profile: Profile,
    val StringSensorsStateDisplayUi: UIDisplayType,
    val StringLiveSessionInfo: LiveSessionInfo,
    val user: User,
    val StringFromWhichScreen: String
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_infoSessionFragment_to_running_sessionFragment

    /**
     * Repeats the session request's Bundle layout key for key. A change to one of these two
     * methods has to be made in the other as well, or the two destinations will read different
     * keys.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("@string/session_id", this.StringSessionId)
      if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putParcelable("profile", this.profile as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putSerializable("profile", this.profile as Serializable)
      } else {
        throw UnsupportedOperationException(Profile::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putParcelable("@string/sensors_state_display_ui",
            this.StringSensorsStateDisplayUi as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putSerializable("@string/sensors_state_display_ui",
            this.StringSensorsStateDisplayUi as Serializable)
      } else {
        throw UnsupportedOperationException(UIDisplayType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putParcelable("@string/live_session_info", this.StringLiveSessionInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putSerializable("@string/live_session_info",
            this.StringLiveSessionInfo as Serializable)
      } else {
        throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
        result.putParcelable("user", this.user as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
        result.putSerializable("user", this.user as Serializable)
      } else {
        throw UnsupportedOperationException(User::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      return result
    }
  }

  /**
   * Unlike the session requests, the screen name and session id here are nullable, and the
   * argument order starts with the screen name.
   */
  private data class ActionInfoSessionFragmentToConnectSensorsFragment(
    val StringFromWhichScreen: String?,
    val StringSessionId: String?,
    val StringSession: SessionData,
    val StringResume: Boolean,
    val StringLiveSessionInfo: LiveSessionInfo,
    val StringSensorsStateDisplayUi: UIDisplayType
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_infoSessionFragment_to_connectSensorsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Bundle.putString accepts null, so a null screen name or session id is still stored under
      // its key. A reader's getString then returns null rather than its default value.
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      result.putString("@string/session_id", this.StringSessionId)
      if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
        result.putParcelable("@string/session", this.StringSession as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
        result.putSerializable("@string/session", this.StringSession as Serializable)
      } else {
        throw UnsupportedOperationException(SessionData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // StringResume is a Boolean despite its prefix. It is stored with putBoolean, so the
      // receiver must read it with getBoolean.
      result.putBoolean("@string/resume", this.StringResume)
      if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putParcelable("@string/live_session_info", this.StringLiveSessionInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putSerializable("@string/live_session_info",
            this.StringLiveSessionInfo as Serializable)
      } else {
        throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putParcelable("@string/sensors_state_display_ui",
            this.StringSensorsStateDisplayUi as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putSerializable("@string/sensors_state_display_ui",
            this.StringSensorsStateDisplayUi as Serializable)
      } else {
        throw UnsupportedOperationException(UIDisplayType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionInfoSessionFragmentToLoginFragment(
    val StringFromLogin: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_infoSessionFragment_to_loginFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("@string/from_login", this.StringFromLogin)
      return result
    }
  }

  /**
   * Carries only the screen name, under the same literal key that the session requests use for it.
   */
  private data class ActionInfoSessionFragmentToScenicFragment(
    val StringFromWhichScreen: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_infoSessionFragment_to_scenicFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      return result
    }
  }

  /**
   * Extends the session request with an array of RepsInfo. Data-class equality compares an Array
   * field by reference, so two requests holding equal but separate arrays are not equal.
   */
  private data class ActionInfoSessionFragmentToActiveSessionFragment(
    val StringSessionId: String,
    val profile: Profile,
    val StringSensorsStateDisplayUi: UIDisplayType,
    val StringLiveSessionInfo: LiveSessionInfo,
    val user: User,
    val StringFromWhichScreen: String,
    val allReps: Array<RepsInfo>
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_infoSessionFragment_to_activeSessionFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("@string/session_id", this.StringSessionId)
      if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putParcelable("profile", this.profile as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putSerializable("profile", this.profile as Serializable)
      } else {
        throw UnsupportedOperationException(Profile::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putParcelable("@string/sensors_state_display_ui",
            this.StringSensorsStateDisplayUi as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putSerializable("@string/sensors_state_display_ui",
            this.StringSensorsStateDisplayUi as Serializable)
      } else {
        throw UnsupportedOperationException(UIDisplayType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putParcelable("@string/live_session_info", this.StringLiveSessionInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putSerializable("@string/live_session_info",
            this.StringLiveSessionInfo as Serializable)
      } else {
        throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
        result.putParcelable("user", this.user as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
        result.putSerializable("user", this.user as Serializable)
      } else {
        throw UnsupportedOperationException(User::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      // putParcelableArray takes an array of Parcelable, so this line type-checks only because
      // RepsInfo is a Parcelable. The array object itself is stored, not a copy made here.
      result.putParcelableArray("allReps", this.allReps)
      return result
    }
  }

  private data class ActionInfoSessionFragmentToCalendarFragment(
    val StringCommonModalityText: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_infoSessionFragment_to_calendarFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("@string/common_modality_text", this.StringCommonModalityText)
      return result
    }
  }

  /**
   * Each function builds a fresh request. None of them reads or changes shared state, so they can
   * be called in any order.
   */
  companion object {
    /**
     * Arguments are passed through in the same order as the data class fields. Reordering the data
     * class parameters without reordering this call would silently swap values of the same type.
     */
    fun actionInfoSessionFragmentToSessionFragment(
      StringSessionId: String,
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = ActionInfoSessionFragmentToSessionFragment(StringSessionId, profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

    fun actionInfoSessionFragmentToRunningSessionFragment(
      StringSessionId: String,
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = ActionInfoSessionFragmentToRunningSessionFragment(StringSessionId, profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

    /**
     * The parameters match navToConnectSensorsFragment below. This one uses the action defined on
     * the info-session screen, while that one goes through NavGraphDirections.
     */
    fun actionInfoSessionFragmentToConnectSensorsFragment(
      StringFromWhichScreen: String?,
      StringSessionId: String?,
      StringSession: SessionData,
      StringResume: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = ActionInfoSessionFragmentToConnectSensorsFragment(StringFromWhichScreen,
        StringSessionId, StringSession, StringResume, StringLiveSessionInfo,
        StringSensorsStateDisplayUi)

    /**
     * The parameter is named StringFromLogin here but fromLogin in navToLogin. Both end up as a
     * Boolean flag for their own request.
     */
    fun actionInfoSessionFragmentToLoginFragment(StringFromLogin: Boolean): NavDirections =
        ActionInfoSessionFragmentToLoginFragment(StringFromLogin)

    /**
     * ActionOnlyNavDirections carries the action id and an empty Bundle, so the premium screen
     * gets no arguments from this request.
     */
    fun actionInfoSessionFragmentToPremiumFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_infoSessionFragment_to_premiumFragment)

    /**
     * Like the premium request, this is an id-only request whose Bundle is empty.
     */
    fun actionInfoSessionFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_infoSessionFragment_to_homeFragment)

    fun actionInfoSessionFragmentToScenicFragment(StringFromWhichScreen: String): NavDirections =
        ActionInfoSessionFragmentToScenicFragment(StringFromWhichScreen)

    fun actionInfoSessionFragmentToActiveSessionFragment(
      StringSessionId: String,
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String,
      allReps: Array<RepsInfo>
    ): NavDirections = ActionInfoSessionFragmentToActiveSessionFragment(StringSessionId, profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen, allReps)

    fun actionInfoSessionFragmentToCalendarFragment(StringCommonModalityText: String): NavDirections =
        ActionInfoSessionFragmentToCalendarFragment(StringCommonModalityText)

    /**
     * Delegates to NavGraphDirections, so the action id and Bundle keys come from there, not from
     * the data classes in this file.
     */
    fun navToConnectSensorsFragment(
      StringFromWhichScreen: String?,
      StringSessionId: String?,
      StringSession: SessionData,
      StringResume: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(StringFromWhichScreen,
        StringSessionId, StringSession, StringResume, StringLiveSessionInfo,
        StringSensorsStateDisplayUi)

    /**
     * Each of these navTo functions returns exactly what NavGraphDirections returns for the same
     * arguments.
     */
    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(fromLogin: Boolean): NavDirections = NavGraphDirections.navToLogin(fromLogin)

    /**
     * Both flags are passed through positionally. Swapping the two Boolean arguments at a call
     * site would not be caught by the compiler.
     */
    fun navToSelectProfile(fromLogin: Boolean, showNavigation: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(fromLogin, showNavigation)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(fromLogin: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(fromLogin)

    /**
     * Unlike the session requests above, this takes no session id. The other five arguments are
     * passed through unchanged, in the same order.
     */
    fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

    /**
     * Passes the DialogData straight through to NavGraphDirections.openDialog without checking it.
     */
    fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
