/*
 * Carries the arguments of the active session screen as a NavArgs value and converts them to and
 * from an Android Bundle. toBundle writes each of the seven fields under a fixed string key,
 * choosing putParcelable or putSerializable by checking at runtime which interface the field's
 * class implements. fromBundle reads the same keys back with the same check and rejects any
 * missing key or null value with IllegalArgumentException. The two methods share only these key
 * strings, so a key renamed in one must be renamed in the other, or a round trip fails with a
 * missing-argument error.
 */
package com.quamerel.app.feature.player.ui.active

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User
import java.io.Serializable

/**
 * Because this is a data class with an Array field, equals and hashCode compare allReps by
 * reference, so two instances holding separate arrays with equal contents are not equal.
 */
data class ActiveSessionFragmentArgs(
    val StringSessionId: String,
    val profile: Profile,
    val StringSensorsStateDisplayUi: UIDisplayType,
    val StringLiveSessionInfo: LiveSessionInfo,
    val user: User,
    val StringFromWhichScreen: String,
    val allReps: Array<RepsInfo>
) : NavArgs {
    /**
     * The casts below cannot be proven by the compiler, so the warning is suppressed; the
     * isAssignableFrom checks decide at runtime which cast is actually performed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is the literal text "@string/session_id", not a resolved string resource, so
        // fromBundle must look it up by exactly the same text.
        result.putString("@string/session_id", this.StringSessionId)
        // Parcelable is checked first, so a class implementing both interfaces is always stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putParcelable("profile", this.profile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putSerializable("profile", this.profile as Serializable)
        } else {
            // The check is on the declared class, not on the value, so if it fails it fails on
            // every call, not only for some values.
            throw UnsupportedOperationException(Profile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same Parcelable-then-Serializable choice as for profile, applied to the display type
        // under its literal "@string/..." key.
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
        // The live session info follows the same pattern; its key must match the one read in
        // fromBundle.
        if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
            result.putParcelable("@string/live_session_info",
                    this.StringLiveSessionInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
            result.putSerializable("@string/live_session_info",
                    this.StringLiveSessionInfo as Serializable)
        } else {
            throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // User is stored under the plain key "user", unlike the "@string/..." keys used for other
        // fields.
        if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
            result.putParcelable("user", this.user as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
            result.putSerializable("user", this.user as Serializable)
        } else {
            throw UnsupportedOperationException(User::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written with putString, so fromBundle reads it back with getString under the same
        // literal key.
        result.putString("@string/from_which_screen", this.StringFromWhichScreen)
        // The whole array is stored as one Parcelable array; fromBundle casts each element back to
        // RepsInfo because the array type itself is not preserved.
        result.putParcelableArray("allReps", this.allReps as Array<Parcelable>)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActiveSessionFragmentArgs {
            // A Bundle unparcels custom Parcelable classes with its class loader, so it is set to
            // this class's loader before any get call.
            bundle.classLoader = ActiveSessionFragmentArgs::class.java.classLoader
            // Every argument here is required: an absent key and a key mapped to null both throw
            // IllegalArgumentException, with different messages.
            val __StringSessionId : String?
            if (bundle.containsKey("@string/session_id")) {
                __StringSessionId = bundle.getString("@string/session_id")
                if (__StringSessionId == null) {
                    throw IllegalArgumentException(
                            "Argument \"@string/session_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"@string/session_id\" is missing and does not have an android:defaultValue")
            }
            val __profile : Profile?
            if (bundle.containsKey("profile")) {
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
                        Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                    // bundle.get returns an untyped value; a stored object of some other class
                    // would fail this cast with ClassCastException rather than
                    // IllegalArgumentException.
                    __profile = bundle.get("profile") as Profile?
                } else {
                    throw UnsupportedOperationException(Profile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Reached when the key exists but holds null, for example a bundle built elsewhere
                // with putParcelable("profile", null).
                if (__profile == null) {
                    throw IllegalArgumentException(
                            "Argument \"profile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
            }
            val __StringSensorsStateDisplayUi : UIDisplayType?
            if (bundle.containsKey("@string/sensors_state_display_ui")) {
                if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java) ||
                        Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
                    // Same read-and-cast as profile; the reflective check mirrors toBundle so the
                    // accepted types stay in line with what was written.
                    __StringSensorsStateDisplayUi = bundle.get("@string/sensors_state_display_ui")
                            as UIDisplayType?
                } else {
                    throw UnsupportedOperationException(UIDisplayType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__StringSensorsStateDisplayUi == null) {
                    throw IllegalArgumentException(
                            "Argument \"@string/sensors_state_display_ui\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"@string/sensors_state_display_ui\" is missing and does not have an android:defaultValue")
            }
            val __StringLiveSessionInfo : LiveSessionInfo?
            if (bundle.containsKey("@string/live_session_info")) {
                if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
                    // A value of another class stored under this key would fail the cast here with
                    // ClassCastException.
                    __StringLiveSessionInfo = bundle.get("@string/live_session_info") as LiveSessionInfo?
                } else {
                    throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__StringLiveSessionInfo == null) {
                    throw IllegalArgumentException(
                            "Argument \"@string/live_session_info\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"@string/live_session_info\" is missing and does not have an android:defaultValue")
            }
            val __user : User?
            if (bundle.containsKey("user")) {
                if (Parcelable::class.java.isAssignableFrom(User::class.java) ||
                        Serializable::class.java.isAssignableFrom(User::class.java)) {
                    // Read with the plain "user" key that toBundle uses for this field.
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
            val __StringFromWhichScreen : String?
            if (bundle.containsKey("@string/from_which_screen")) {
                // getString returns null both for a stored null and for a non-String value under
                // this key, so either case reaches the null check below.
                __StringFromWhichScreen = bundle.getString("@string/from_which_screen")
                if (__StringFromWhichScreen == null) {
                    throw IllegalArgumentException(
                            "Argument \"@string/from_which_screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"@string/from_which_screen\" is missing and does not have an android:defaultValue")
            }
            val __allReps : Array<RepsInfo>?
            if (bundle.containsKey("allReps")) {
                // Array<Parcelable> is not an Array<RepsInfo> even though RepsInfo
                // is a Parcelable, so each element is cast manually
                __allReps = bundle.getParcelableArray("allReps")?.map {
                    // An element that is not a RepsInfo throws ClassCastException; an empty stored
                    // array passes and yields an empty Array<RepsInfo>.
                    it as RepsInfo
                }?.toTypedArray()
                // The safe calls above carry a null from getParcelableArray through to here, so a
                // stored null array is reported as a null argument.
                if (__allReps == null) {
                    throw IllegalArgumentException(
                            "Argument \"allReps\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"allReps\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in the constructor's declared order, so all non-null values are
            // guaranteed by the checks above.
            return ActiveSessionFragmentArgs(__StringSessionId,  __profile,
                    __StringSensorsStateDisplayUi, __StringLiveSessionInfo, __user, __StringFromWhichScreen,
                    __allReps)
        }
    }
}
