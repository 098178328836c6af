/*
 * Converts the six navigation arguments of the connect-sensors screen between a typed object and a
 * Bundle, in both directions. toBundle writes each field under a fixed string key and fromBundle
 * reads the same keys back, so both methods must use identical key text. For the three
 * object-typed fields, each method checks at run time whether the class is Parcelable or
 * Serializable and throws UnsupportedOperationException if it is neither. fromBundle throws
 * IllegalArgumentException when any key is absent, or when a non-null object field was stored as
 * null. The two String fields may hold null; the other fields may not.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo

import java.io.Serializable

data class FragmentConnectSensorsArgs(
    val StringFromWhichScreen: String?,
  val StringSessionId: String?,
  val StringSession: SessionData,
  val StringResume: Boolean,
  val StringLiveSessionInfo: LiveSessionInfo,
  val StringSensorsStateDisplayUi: UIDisplayType
) : NavArgs {
  /**
   * Builds a fresh Bundle with all six keys present; a null String is still written under its key,
   * so fromBundle's containsKey check passes and returns that null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The key is the literal text including the @string/ prefix, and fromBundle must look it up
    // with exactly the same text.
    result.putString("@string/from_which_screen", this.StringFromWhichScreen)
    result.putString("@string/session_id", this.StringSessionId)
    // Parcelable is tested before Serializable, so a class implementing both is stored as
    // Parcelable; if neither matches, the throw happens after the two String keys are already in
    // the Bundle.
    if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
      result.putParcelable("@string/session", this.StringSession as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
      result.putSerializable("@string/session", this.StringSession as Serializable)
    } else {
      throw UnsupportedOperationException(SessionData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A primitive Boolean needs no type check and is stored directly.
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
    // Uses the same Parcelable-then-Serializable choice as the session and live session info
    // fields.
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

  companion object {
    /**
     * Lets Java callers write FragmentConnectSensorsArgs.fromBundle(bundle) without going through
     * Companion.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): FragmentConnectSensorsArgs {
      // The class loader set next lets the Bundle recreate this app's Parcelable or Serializable
      // classes when it unparcels them.
      var __fromWhichScreen : String?
      bundle.setClassLoader(FragmentConnectSensorsArgs::class.java.classLoader)
      // A key stored with a null value makes getString return null, which the nullable field
      // accepts; only a missing key throws.
      if (bundle.containsKey("@string/from_which_screen")) {
        __fromWhichScreen = bundle.getString("@string/from_which_screen")
      } else {
        throw IllegalArgumentException("Required argument \"@string/from_which_screen\" is missing and does not have an android:defaultValue")
      }
      val __sessionId : String?
      if (bundle.containsKey("@string/session_id")) {
        __sessionId = bundle.getString("@string/session_id")
      } else {
        throw IllegalArgumentException("Required argument \"@string/session_id\" is missing and does not have an android:defaultValue")
      }
      val __session : SessionData
      if (bundle.containsKey("@string/session")) {
        // This check only confirms the type is supported; the value is then read the same way
        // whether it is Parcelable or Serializable.
        if (Parcelable::class.java.isAssignableFrom(SessionData::class.java) ||
            Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
          // bundle.get returns the stored object, which is cast to the nullable type; a stored
          // null is then rejected by the elvis throw.
          __session = bundle.get("@string/session") as SessionData?
              ?: throw IllegalArgumentException("Argument \"@string/session\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(SessionData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"@string/session\" is missing and does not have an android:defaultValue")
      }
      val __resume : Boolean
      if (bundle.containsKey("@string/resume")) {
        // Presence is checked first because getBoolean returns false for a missing key, which
        // would hide an absent argument.
        __resume = bundle.getBoolean("@string/resume")
      } else {
        throw IllegalArgumentException("Required argument \"@string/resume\" is missing and does not have an android:defaultValue")
      }
      val __liveSessionInfo : LiveSessionInfo
      if (bundle.containsKey("@string/live_session_info")) {
        if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
          __liveSessionInfo = bundle.get("@string/live_session_info") as LiveSessionInfo?
              ?: throw IllegalArgumentException("Argument \"@string/live_session_info\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"@string/live_session_info\" is missing and does not have an android:defaultValue")
      }
      val __sensorsStateDisplayUi : UIDisplayType
      if (bundle.containsKey("@string/sensors_state_display_ui")) {
        if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java) ||
            Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
          // Same null rejection as for the session: a stored null throws instead of producing a
          // display type.
          __sensorsStateDisplayUi = bundle.get("@string/sensors_state_display_ui") as UIDisplayType?
              ?: throw IllegalArgumentException("Argument \"@string/sensors_state_display_ui\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(UIDisplayType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"@string/sensors_state_display_ui\" is missing and does not have an android:defaultValue")
      }
      // Arguments follow the constructor order: screen, session id, session, resume, live session
      // info, display type.
      return FragmentConnectSensorsArgs(__fromWhichScreen, __sessionId, __session, __resume,
          __liveSessionInfo, __sensorsStateDisplayUi)
    }
  }
}
