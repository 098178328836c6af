/*
 * Builds the navigation requests that leave the connect-sensors screen, each pairing a fixed
 * action id with a Bundle of typed arguments. Private data classes hold one destination's
 * arguments and pack them into a Bundle only when getArguments is called, so a type that can't go
 * into a Bundle fails at that point, not at construction. The companion object is the only way in:
 * each function either builds one of those classes, returns a bare ActionOnlyNavDirections, or
 * forwards its arguments unchanged to NavGraphDirections. Several keys are literal strings
 * beginning "@string/", which the receiving side must read back character for character.
 */
package com.quamerel.app.feature.common.connectsensors.ui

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
 * The private constructor means this class is never instantiated, and the nested classes are
 * private too, so callers see only the NavDirections interface returned by the companion
 * functions.
 */
class FragmentConnectSensorsDirections private constructor() {
  /**
   * Holds the six arguments for the session destination; as a data class its equals and hashCode
   * compare all six fields, so two requests with the same values are equal.
   */
  private data class ActionConnectSensorsFragmentToSessionFragment(
    public val StringSessionId: String,
    public val profile: Profile,
    public val StringSensorsStateDisplayUi: UIDisplayType,
    public val StringLiveSessionInfo: LiveSessionInfo,
    public val user: User,
    public val StringFromWhichScreen: String
  ) : NavDirections {
    /**
     * The id is a fixed resource constant, so it does not depend on any field and is the same for
     * every instance.
     */
    override fun getActionId(): Int = R.id.action_connectSensorsFragment_to_sessionFragment

    /**
     * Creates a fresh Bundle on every call, so the returned Bundle can be changed without
     * affecting this object or later calls.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key is the literal text "@string/session_id"; Bundle does not resolve it as a
      // resource, so the destination must read exactly this string.
      result.putString("@string/session_id", this.StringSessionId)
      // The check is on the declared class, not the runtime object, so the branch taken is fixed
      // for Profile; Parcelable is tried first, so a type implementing both interfaces is stored
      // with putParcelable.
      if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putParcelable("profile", this.profile as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putSerializable("profile", this.profile as Serializable)
      } else {
        // Reached only if Profile is neither Parcelable nor Serializable; the throw happens inside
        // getArguments, after the session id is already in the discarded Bundle.
        throw UnsupportedOperationException(Profile::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A Java enum passes the Serializable test through java.lang.Enum, so if UIDisplayType is an
      // enum that doesn't implement Parcelable, it takes the putSerializable branch below.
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
      // Same two-step test for LiveSessionInfo, stored under the literal key
      // "@string/live_session_info" whichever branch is taken.
      if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putParcelable("@string/live_session_info", this.StringLiveSessionInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
        result.putSerializable("@string/live_session_info", this.StringLiveSessionInfo as Serializable)
      } else {
        throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The user goes under the plain key "user", unlike the "@string/"-prefixed keys, so readers
      // must use the matching form for each argument.
      if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
        result.putParcelable("user", this.user as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
        result.putSerializable("user", this.user as Serializable)
      } else {
        throw UnsupportedOperationException(User::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The caller's string goes in as given under "@string/from_which_screen"; because the
      // parameter type is non-null String, a null can't reach here.
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      return result
    }
  }

  /**
   * Carries only the profile; the destination gets a one-entry Bundle under key "profile".
   */
  private data class ActionConnectSensorsFragmentToBoxingFreeSessionFragment(
    public val profile: Profile
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_connectSensorsFragment_to_boxingFreeSessionFragment

    /**
     * Same Parcelable-then-Serializable test as the other actions, so changing Profile's
     * interfaces changes how it is stored for every destination in this class at once.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putParcelable("profile", this.profile as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putSerializable("profile", this.profile as Serializable)
      } else {
        throw UnsupportedOperationException(Profile::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The only action here with a primitive argument, so no type test is needed and getArguments
   * cannot throw.
   */
  private data class ActionConnectSensorsToLoginFragment(
    public val StringFromLogin: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_connectSensors_to_login_fragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Stores the Boolean under "@string/from_login"; the companion function names the parameter
      // fromLogin, but this key is what the destination reads.
      result.putBoolean("@string/from_login", this.StringFromLogin)
      return result
    }
  }

  private data class ActionConnectSensorsFragmentToFreeTrainingFragment(
    public val profile: Profile,
    public val StringSensorsStateDisplayUi: UIDisplayType,
    public val StringLiveSessionInfo: LiveSessionInfo,
    public val user: User,
    public val StringFromWhichScreen: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_connectSensorsFragment_to_free_trainingFragment

    /**
     * Builds four type-tested entries and one string; the first unsupported type found throws, so
     * the order of the tests decides which class name the message reports.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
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
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      return result
    }
  }

  /**
   * Same field set and keys as the session action; only the action id differs, so the same Bundle
   * layout reaches the treadmill destination.
   */
  private data class ActionConnectSensorsFragmentToTreadmillSessionFragment(
    public val StringSessionId: String,
    public val profile: Profile,
    public val StringSensorsStateDisplayUi: UIDisplayType,
    public val StringLiveSessionInfo: LiveSessionInfo,
    public val user: User,
    public val StringFromWhichScreen: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_connectSensorsFragment_to_treadmillSessionFragment

    /**
     * Key names and storage branches here match the session action one for one, so a change to a
     * key in one action needs the same change here for destinations that share readers.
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
        result.putParcelable("@string/sensors_state_display_ui", this.StringSensorsStateDisplayUi as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putSerializable("@string/sensors_state_display_ui", this.StringSensorsStateDisplayUi as
            Serializable)
      } else {
        throw UnsupportedOperationException(UIDisplayType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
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
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      return result
    }
  }

  /**
   * The only action with an array argument; besides the six shared fields it carries every
   * RepsInfo in allReps.
   */
  private data class ActionConnectSensorsFragmentToActiveSessionFragment(
    public val StringSessionId: String,
    public val profile: Profile,
    public val StringSensorsStateDisplayUi: UIDisplayType,
    public val StringLiveSessionInfo: LiveSessionInfo,
    public val user: User,
    public val StringFromWhichScreen: String,
    public val allReps: Array<RepsInfo>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_connectSensorsFragment_to_activeSessionFragment

    /**
     * Produces seven entries: six laid out as in the session action, plus the reps array under
     * "allReps".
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
        result.putParcelable("@string/sensors_state_display_ui", this.StringSensorsStateDisplayUi as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putSerializable("@string/sensors_state_display_ui", this.StringSensorsStateDisplayUi as
            Serializable)
      } else {
        throw UnsupportedOperationException(UIDisplayType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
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
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      // putParcelableArray accepts Parcelable elements, so RepsInfo must be Parcelable for this to
      // compile; an empty array is stored as-is, and the array reference is passed rather than
      // copied element by element.
      result.putParcelableArray("allReps", this.allReps)
      return result
    }
  }

  /**
   * Same six fields, keys and order as the session action, with only the action id pointing at the
   * boxing session destination.
   */
  private data class ActionConnectSensorsFragmentToBoxingSessionFragment(
    public val StringSessionId: String,
    public val profile: Profile,
    public val StringSensorsStateDisplayUi: UIDisplayType,
    public val StringLiveSessionInfo: LiveSessionInfo,
    public val user: User,
    public val StringFromWhichScreen: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_connectSensorsFragment_to_boxingSessionFragment

    /**
     * Follows the same sequence as the session and treadmill actions: id string, three type-tested
     * objects, then the from-which-screen string.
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
        result.putParcelable("@string/sensors_state_display_ui", this.StringSensorsStateDisplayUi as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
        result.putSerializable("@string/sensors_state_display_ui", this.StringSensorsStateDisplayUi as
            Serializable)
      } else {
        throw UnsupportedOperationException(UIDisplayType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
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
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      return result
    }
  }

  /**
   * Every public entry point lives here; each returns the NavDirections interface, so callers
   * can't reach the concrete private classes or their fields.
   */
  companion object {
    /**
     * Passes its arguments straight to the constructor in declaration order, so the parameter
     * order here must match the data class's field order.
     */
    public fun actionConnectSensorsFragmentToSessionFragment(
      StringSessionId: String,
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = ActionConnectSensorsFragmentToSessionFragment(StringSessionId, profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

    /**
     * One-argument wrapper; the profile is only packed when getArguments runs on the result.
     */
    public fun actionConnectSensorsFragmentToBoxingFreeSessionFragment(profile: Profile):
        NavDirections = ActionConnectSensorsFragmentToBoxingFreeSessionFragment(profile)

    /**
     * ActionOnlyNavDirections carries just the action id and yields an empty Bundle, so the home
     * destination gets no arguments from this screen.
     */
    public fun actionConnectSensorsFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connectSensorsFragment_to_homeFragment)

    public fun actionConnectSensorsToLoginFragment(fromLogin: Boolean): NavDirections =
        ActionConnectSensorsToLoginFragment(fromLogin)

    /**
     * Like the session action but with no session id, matching the five fields of the
     * free-training class.
     */
    public fun actionConnectSensorsFragmentToFreeTrainingFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = ActionConnectSensorsFragmentToFreeTrainingFragment(profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

    /**
     * Argument-free like the home action; only the id identifies the destination.
     */
    public fun actionConnectSensorsToEcgFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connectSensors_to_ecg_fragment)

    /**
     * Has the same signature as the session function, so a caller that picks the wrong function
     * still compiles and only the target destination changes.
     */
    public fun actionConnectSensorsFragmentToTreadmillSessionFragment(
      StringSessionId: String,
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = ActionConnectSensorsFragmentToTreadmillSessionFragment(StringSessionId, profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

    /**
     * The only function that needs an Array<RepsInfo>; the array is stored in the returned object
     * by reference until getArguments runs.
     */
    public fun actionConnectSensorsFragmentToActiveSessionFragment(
      StringSessionId: String,
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String,
      allReps: Array<RepsInfo>
    ): NavDirections = ActionConnectSensorsFragmentToActiveSessionFragment(StringSessionId, profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen, allReps)

    /**
     * Same six parameters as the session and treadmill functions, differing only in which private
     * class, and so which action id, is built.
     */
    public fun actionConnectSensorsFragmentToBoxingSessionFragment(
      StringSessionId: String,
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = ActionConnectSensorsFragmentToBoxingSessionFragment(StringSessionId, profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

    /**
     * Forwards to NavGraphDirections unchanged; unlike the local actions it accepts nullable
     * sessionId and fromWhichScreen and takes a SessionData and fromLogin flag.
     */
    public fun navToConnectSensorsFragment(
      sessionId: String?,
      fromWhichScreen: String?,
      StringSession: SessionData,
      fromLogin: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(sessionId, fromWhichScreen,
        StringSession, fromLogin, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    /**
     * Returns whatever NavGraphDirections.navToHome builds, with no arguments added here.
     */
    public fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    /**
     * Forwards the fromLogin flag as given.
     */
    public fun navToLogin(fromLogin: Boolean): NavDirections =
        NavGraphDirections.navToLogin(fromLogin)

    /**
     * Passes both flags through in the same order, so swapping fromLogin and fromPremium at a call
     * site still compiles but sends the wrong values.
     */
    public fun navToSelectProfile(fromLogin: Boolean, fromPremium: Boolean): NavDirections =
        NavGraphDirections.navToSelectProfile(fromLogin, fromPremium)

    /**
     * Argument-free forward to the graph-level premium action.
     */
    public fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    /**
     * Forwards the fromLogin flag unchanged to the graph-level create-profile action.
     */
    public fun navToCreateProfileFragment(fromLogin: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(fromLogin)

    /**
     * Takes the same five arguments as the local free-training function but sends them to
     * NavGraphDirections, so this class does not pack their Bundle.
     */
    public fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    /**
     * Passes the DialogData object through unchanged and returns the NavDirections built by
     * NavGraphDirections.openDialog.
     */
    public fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
