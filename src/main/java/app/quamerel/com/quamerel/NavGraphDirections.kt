/*
 * Builds navigation requests for a shared graph: each companion factory pairs an action ID with
 * typed arguments and returns them as a NavDirections value for a navigation controller to carry
 * out. Actions that take arguments use a private data class whose getArguments writes each value
 * into a fresh Bundle under a fixed string key. Object arguments go in as Parcelable or
 * Serializable, chosen by the class each value is declared with. A type that is neither makes
 * getArguments throw, not the factory call.
 */
package app.quamerel.com.quamerel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User
import java.io.Serializable

/**
 * The private constructor keeps this class from being created; callers use only the companion
 * factories.
 */
class NavGraphDirections private constructor() {
  /**
   * Carries six values for the connect-sensors action; as a data class, two instances with equal
   * fields are equal.
   */
  private data class NavToConnectSensorsFragment(
    val StringFromWhichScreen: String?,
    val StringSessionId: String?,
    val StringSession: SessionData,
    val StringResume: Boolean,
    val StringLiveSessionInfo: LiveSessionInfo,
    val StringSensorsStateDisplayUi: UIDisplayType
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_to_connectSensorsFragment

    /**
     * Each call builds a new Bundle, so changing it does not change this object.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Both string arguments are nullable, and putString stores a null as it is; a destination
      // reading this key must use the same literal string.
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      result.putString("@string/session_id", this.StringSessionId)
      // The check is on the declared class SessionData, not on the runtime object, so the same
      // branch is taken for every instance.
      if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
        result.putParcelable("@string/session", this.StringSession as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
        result.putSerializable("@string/session", this.StringSession as Serializable)
      } else {
        // Reached only if SessionData implements neither interface; the exception is raised here,
        // while arguments are being built, not when the factory was called.
        throw UnsupportedOperationException(SessionData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("@string/resume", this.StringResume)
      if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putParcelable("@string/live_session_info", this.StringLiveSessionInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putSerializable("@string/live_session_info", this.StringLiveSessionInfo as Serializable)
      } else {
        throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Same Parcelable-then-Serializable order as above: a class that implements both is stored
      // as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putParcelable("@string/sensors_state_display_ui", this.StringSensorsStateDisplayUi as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putSerializable("@string/sensors_state_display_ui", this.StringSensorsStateDisplayUi as
            Serializable)
      } else {
        throw UnsupportedOperationException(UIDisplayType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class NavToLogin(
    val StringFromLogin: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_to_login

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("@string/from_login", this.StringFromLogin)
      return result
    }
  }

  /**
   * Carries two independent flags; all four true/false combinations are accepted.
   */
  private data class NavToSelectProfile(
    val StringFromLogin: Boolean,
    val StringFromEdition: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_to_select_profile

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("@string/from_login", this.StringFromLogin)
      result.putBoolean("@string/from_edition", this.StringFromEdition)
      return result
    }
  }

  private data class NavToCreateProfileFragment(
    val StringEditMode: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_to_createProfileFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("@string/edit_mode", this.StringEditMode)
      return result
    }
  }

  /**
   * Unlike the connect-sensors action, every value here is non-null, including the screen string.
   */
  private data class NavToSessionFreeFragment(
    val profile: Profile,
    val StringSensorsStateDisplayUi: UIDisplayType,
    val StringLiveSessionInfo: LiveSessionInfo,
    val user: User,
    val StringFromWhichScreen: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_to_sessionFreeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The keys "profile" and "user" are plain names, while the other keys here start with
      // "@string/"; the destination must read each exact key.
      if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putParcelable("profile", this.profile as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putSerializable("profile", this.profile as Serializable)
      } else {
        throw UnsupportedOperationException(Profile::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putParcelable("@string/sensors_state_display_ui", this.StringSensorsStateDisplayUi as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putSerializable("@string/sensors_state_display_ui", this.StringSensorsStateDisplayUi as
            Serializable)
      } else {
        throw UnsupportedOperationException(UIDisplayType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // If a type is checked but fails, the Bundle filled so far is dropped, since the method
      // throws before returning it.
      if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putParcelable("@string/live_session_info", this.StringLiveSessionInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putSerializable("@string/live_session_info", this.StringLiveSessionInfo as Serializable)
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
      // The screen string goes in last, after all four object checks have passed.
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      return result
    }
  }

  /**
   * Wraps one DialogData under the key "data"; the backticks only escape the name in Kotlin and do
   * not change the key.
   */
  private data class OpenDialog(
    val `data`: DialogData
  ) : NavDirections {
    override fun getActionId(): Int = R.id.openDialog

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DialogData::class.java)) {
        result.putParcelable("data", this.data as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DialogData::class.java)) {
        result.putSerializable("data", this.data as Serializable)
      } else {
        throw UnsupportedOperationException(DialogData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Public entry points: each returns the NavDirections interface, so callers never see the
   * private classes.
   */
  companion object {
    fun navToConnectSensorsFragment(
      StringFromWhichScreen: String?,
      StringSessionId: String?,
      StringSession: SessionData,
      StringResume: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavToConnectSensorsFragment(StringFromWhichScreen, StringSessionId,
        StringSession, StringResume, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    /**
     * ActionOnlyNavDirections carries just the action ID and an empty argument Bundle.
     */
    fun navToHome(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_home)

    fun navToLogin(StringFromLogin: Boolean): NavDirections = NavToLogin(StringFromLogin)

    /**
     * Argument order matters, because both parameters are Boolean: (fromLogin, fromEdition).
     */
    fun navToSelectProfile(StringFromLogin: Boolean, StringFromEdition: Boolean): NavDirections =
        NavToSelectProfile(StringFromLogin, StringFromEdition)

    /**
     * Like navToHome, this carries only the action ID.
     */
    fun navToPremium(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_premium)

    fun navToCreateProfileFragment(StringEditMode: Boolean): NavDirections =
        NavToCreateProfileFragment(StringEditMode)

    /**
     * The parameter order here (profile, display type, live info, user, screen) differs from the
     * connect-sensors factory, so the types guard against mixed-up arguments.
     */
    fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    /**
     * Serialization of DialogData is checked only later, in getArguments.
     */
    fun openDialog(`data`: DialogData): NavDirections = OpenDialog(data)
  }
}
