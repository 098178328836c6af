/*
 * Builds the navigation requests that the home screen hands to a navigation controller, each
 * pairing an action id with a Bundle of arguments. Private data classes hold the arguments for
 * actions that carry any, and only build the Bundle when the controller asks for it. Actions
 * without arguments use ActionOnlyNavDirections, and the navTo* and openDialog factories forward
 * to the shared NavGraphDirections. Callers only ever see the NavDirections interface, never the
 * concrete classes.
 */
package com.quamerel.app.ui.home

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
 * The private constructor stops instantiation, so the companion factories are the only entry
 * point.
 */
class HomeFragmentDirections private constructor() {
  /**
   * Because this is a data class, two instances built from equal arguments compare equal, which
   * lets the same request be recognised when it is repeated.
   */
  private data class ActionHomeFragmentToSessionFreeFragment(
    val profile: Profile,
    val StringSensorsStateDisplayUi: UIDisplayType,
    val StringLiveSessionInfo: LiveSessionInfo,
    val user: User,
    val StringFromWhichScreen: String
  ) : NavDirections {
    /**
     * The Bundle is built fresh on every call, so changing a field type here also means changing
     * how the destination reads that key.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs against the declared class at runtime. Parcelable is preferred when a type
      // implements both interfaces, and Serializable is used only as the fallback.
      if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putParcelable("profile", this.profile as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
        result.putSerializable("profile", this.profile as Serializable)
      } else {
        // This fails at the moment the arguments are read, not when the directions object is
        // created, so a bad type shows up only when navigation actually happens.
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
        // The message also allows enums because a Java enum always implements Serializable, so an
        // enum type takes the putSerializable branch above.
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
      // Like the other keys here, this one is the literal text "@string/from_which_screen" and is
      // not a resource lookup, so the receiving screen must read this exact string.
      result.putString("@string/from_which_screen", this.StringFromWhichScreen)
      return result
    }

    /**
     * The id must match an action defined on the home destination, or the navigation controller
     * will reject the request.
     */
    override fun getActionId(): Int = R.id.action_homeFragment_to_sessionFreeFragment
  }

  private data class ActionHomeFragmentToLoginFragment(
    val StringFromLogin: Boolean
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("@string/from_login", this.StringFromLogin)
      return result
    }

    override fun getActionId(): Int = R.id.action_homeFragment_to_loginFragment
  }

  private data class ActionHomeFragmentToSelectProfileFragment(
    val StringFromLogin: Boolean,
    val StringFromEdition: Boolean
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("@string/from_login", this.StringFromLogin)
      result.putBoolean("@string/from_edition", this.StringFromEdition)
      return result
    }

    override fun getActionId(): Int = R.id.action_homeFragment_to_selectProfileFragment
  }

  private data class ActionHomeFragmentToLibraryFragment(
    val StringFavouriteSelected: Boolean
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("@string/favourite_selected", this.StringFavouriteSelected)
      return result
    }

    override fun getActionId(): Int = R.id.action_homeFragment_to_libraryFragment
  }

  /**
   * Mixes a plain String, a parcelable-or-serializable SessionData and a flag. All three are
   * required, and none of them is nullable.
   */
  private data class ActionHomeFragmentToInfoSessionFragment(
    val StringSessionId: String,
    val StringSessionData: SessionData,
    val StringResume: Boolean
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("@string/session_id", this.StringSessionId)
      // SessionData goes through the same Parcelable-then-Serializable choice as the types in the
      // session-free action.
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

    override fun getActionId(): Int = R.id.action_homeFragment_to_infoSessionFragment
  }

  private data class ActionHomeFragmentToCalendarFragment(
    val StringCommonModalityText: String
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("@string/common_modality_text", this.StringCommonModalityText)
      return result
    }

    override fun getActionId(): Int = R.id.action_homeFragment_to_calendarFragment
  }

  /**
   * The factories take readable parameter names such as fromLogin and map them in order onto the
   * constructor fields, so the argument order must stay aligned with the field order.
   */
  companion object {
    /**
     * Passes its five arguments straight through in order. No Bundle is built until getArguments
     * is called.
     */
    fun actionHomeFragmentToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = ActionHomeFragmentToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    /**
     * ActionOnlyNavDirections carries only the action id, so the destination receives no
     * arguments.
     */
    fun actionHomeFragmentToSelectSportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_SelectSportFragment)

    fun actionHomeFragmentToStatisticsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_statisticsFragment)

    fun actionHomeFragmentToLoginFragment(fromLogin: Boolean): NavDirections =
        ActionHomeFragmentToLoginFragment(fromLogin)

    fun actionHomeFragmentToSelectProfileFragment(fromLogin: Boolean, fromEdition: Boolean):
        NavDirections = ActionHomeFragmentToSelectProfileFragment(fromLogin, fromEdition)

    fun actionHomeFragmentToECGFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_ECGFragment)

    fun actionHomeFragmentToTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_termsFragment)

    fun actionHomeFragmentToLibraryFragment(favouriteSelected: Boolean): NavDirections =
        ActionHomeFragmentToLibraryFragment(favouriteSelected)

    /**
     * resume becomes the StringResume field and is stored as a Boolean.
     */
    fun actionHomeFragmentToInfoSessionFragment(
      StringSessionId: String,
      StringSessionData: SessionData,
      resume: Boolean
    ): NavDirections = ActionHomeFragmentToInfoSessionFragment(StringSessionId, StringSessionData, resume)

    fun actionHomeFragmentToFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_filterFragment)

    fun actionHomeFragmentToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_changePasswordFragment)

    fun actionHomeFragmentToScenicFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_scenicFragment)

    fun actionHomeFragmentToCalendarFragment(StringCommonModalityText: String): NavDirections =
        ActionHomeFragmentToCalendarFragment(StringCommonModalityText)

    fun actionHomeFragmentToDevicesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_devicesFragment)

    /**
     * Forwards to the graph-wide factory. Only first and second may be null, while the session,
     * live-session info and display type must be present.
     */
    fun navToConnectSensorsFragment(
      first: String?,
      second: String?,
      StringSession: SessionData,
      resume: Boolean,
      StringLiveSessionInfo: LiveSessionInfo,
      StringSensorsStateDisplayUi: UIDisplayType
    ): NavDirections = NavGraphDirections.Companion.navToConnectSensorsFragment(first, second,
        StringSession, resume, StringLiveSessionInfo, StringSensorsStateDisplayUi)

    /**
     * Resolves against the graph-level navToHome action rather than a home-specific one.
     */
    fun navToHome(): NavDirections = NavGraphDirections.Companion.navToHome()

    fun navToLogin(fromLogin: Boolean): NavDirections = NavGraphDirections.Companion.navToLogin(fromLogin)

    fun navToSelectProfile(fromLogin: Boolean, fromEdition: Boolean): NavDirections =
        NavGraphDirections.Companion.navToSelectProfile(fromLogin, fromEdition)

    fun navToPremium(): NavDirections = NavGraphDirections.Companion.navToPremium()

    fun navToCreateProfileFragment(fromLogin: Boolean): NavDirections =
        NavGraphDirections.Companion.navToCreateProfileFragment(fromLogin)

    /**
     * Takes the same five arguments as actionHomeFragmentToSessionFreeFragment but goes through
     * the shared graph action, so the two can target different action ids.
     */
    fun navToSessionFreeFragment(
      profile: Profile,
      StringSensorsStateDisplayUi: UIDisplayType,
      StringLiveSessionInfo: LiveSessionInfo,
      user: User,
      StringFromWhichScreen: String
    ): NavDirections = NavGraphDirections.Companion.navToSessionFreeFragment(profile,
        StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

    /**
     * Hands the DialogData to the shared graph action that opens a dialog.
     */
    fun openDialog(data: DialogData): NavDirections = NavGraphDirections.Companion.openDialog(data)
  }
}
