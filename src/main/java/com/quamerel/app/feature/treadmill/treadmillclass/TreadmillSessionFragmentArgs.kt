package com.quamerel.app.feature.treadmill.treadmillclass

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

import java.io.Serializable

/**
 * The six arguments the connect-sensors action sends to the treadmill session, read back from
 * the keys that action writes.
 */
data class TreadmillSessionFragmentArgs(
  val StringSessionId: String,
  val profile: Profile,
  val StringSensorsStateDisplayUi: UIDisplayType,
  val StringLiveSessionInfo: LiveSessionInfo,
  val user: User,
  val StringFromWhichScreen: String
) : NavArgs {
  fun toBundle(): Bundle {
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TreadmillSessionFragmentArgs {
      bundle.setClassLoader(TreadmillSessionFragmentArgs::class.java.classLoader)
      val __sessionId : String?
      if (bundle.containsKey("@string/session_id")) {
        __sessionId = bundle.getString("@string/session_id")
        if (__sessionId == null) {
          throw IllegalArgumentException("Argument \"@string/session_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"@string/session_id\" is missing and does not have an android:defaultValue")
      }
      val __profile : Profile?
      if (bundle.containsKey("profile")) {
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
            Serializable::class.java.isAssignableFrom(Profile::class.java)) {
          __profile = bundle.get("profile") as Profile?
        } else {
          throw UnsupportedOperationException(Profile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__profile == null) {
          throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
      }
      val __sensorsStateDisplayUi : UIDisplayType?
      if (bundle.containsKey("@string/sensors_state_display_ui")) {
        if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java) ||
            Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
          __sensorsStateDisplayUi = bundle.get("@string/sensors_state_display_ui") as UIDisplayType?
        } else {
          throw UnsupportedOperationException(UIDisplayType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__sensorsStateDisplayUi == null) {
          throw IllegalArgumentException("Argument \"@string/sensors_state_display_ui\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"@string/sensors_state_display_ui\" is missing and does not have an android:defaultValue")
      }
      val __liveSessionInfo : LiveSessionInfo?
      if (bundle.containsKey("@string/live_session_info")) {
        if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
          __liveSessionInfo = bundle.get("@string/live_session_info") as LiveSessionInfo?
        } else {
          throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__liveSessionInfo == null) {
          throw IllegalArgumentException("Argument \"@string/live_session_info\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"@string/live_session_info\" is missing and does not have an android:defaultValue")
      }
      val __user : User?
      if (bundle.containsKey("user")) {
        if (Parcelable::class.java.isAssignableFrom(User::class.java) ||
            Serializable::class.java.isAssignableFrom(User::class.java)) {
          __user = bundle.get("user") as User?
        } else {
          throw UnsupportedOperationException(User::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__user == null) {
          throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
      }
      val __fromWhichScreen : String?
      if (bundle.containsKey("@string/from_which_screen")) {
        __fromWhichScreen = bundle.getString("@string/from_which_screen")
        if (__fromWhichScreen == null) {
          throw IllegalArgumentException("Argument \"@string/from_which_screen\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"@string/from_which_screen\" is missing and does not have an android:defaultValue")
      }
      return TreadmillSessionFragmentArgs(__sessionId, __profile, __sensorsStateDisplayUi,
          __liveSessionInfo, __user, __fromWhichScreen)
    }
  }
}
