/*
 * Carries the six arguments a bike session screen needs and converts them to and from an Android
 * Bundle. toBundle writes each property under a fixed string key, and fromBundle reads the same
 * keys back in the same order to rebuild the object. For the four object-typed properties, both
 * methods check at runtime whether the declared class implements Parcelable or Serializable, and
 * pick the matching Bundle call. Because the keys are written out in both methods, a key renamed
 * in one must be renamed in the other. fromBundle turns a missing or null argument into an
 * IllegalArgumentException, and a type that is neither Parcelable nor Serializable into an
 * UnsupportedOperationException.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User
import java.io.Serializable

/**
 * All six properties are non-null, and fromBundle keeps it that way by throwing instead of
 * building an instance when any value is absent or null. As a data class, equality and copy cover
 * all six properties.
 */
data class BikeSessionFragmentArgs(
    val stringSessionId: String,
    val profile: Profile,
    val stringSensorsStateDisplayUi: UIDisplayType,
    val stringLiveSessionInfo: LiveSessionInfo,
    val user: User,
    val stringFromWhichScreen: String,
) : NavArgs {
    /**
     * Builds a fresh Bundle each call, putting each property under one key. If one of the type
     * checks fails, it throws and the partly filled Bundle is dropped.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is the literal text "@string/session_id" and is not looked up as a resource, so
        // fromBundle must use exactly the same text.
        result.putString("@string/session_id", this.stringSessionId)
        // The check is made on the declared class Profile, not on the runtime object, so the
        // branch is the same on every call. Parcelable is tested first, so a class implementing
        // both interfaces is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putParcelable("profile", this.profile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putSerializable("profile", this.profile as Serializable)
        } else {
            // Reached only when Profile implements neither interface, so no Bundle is returned.
            throw UnsupportedOperationException(Profile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same Parcelable-then-Serializable choice as for Profile, applied to the display type
        // under its own key.
        if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
            result.putParcelable("@string/sensors_state_display_ui", this.stringSensorsStateDisplayUi as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
            result.putSerializable("@string/sensors_state_display_ui", this.stringSensorsStateDisplayUi as Serializable)
        } else {
            throw UnsupportedOperationException(UIDisplayType::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
            result.putParcelable("@string/live_session_info", this.stringLiveSessionInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
            result.putSerializable("@string/live_session_info", this.stringLiveSessionInfo as Serializable)
        } else {
            throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // User follows the same choice. Its key is "user", which fromBundle also reads.
        if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
            result.putParcelable("user", this.user as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
            result.putSerializable("user", this.user as Serializable)
        } else {
            throw UnsupportedOperationException(User::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A plain String needs no interface check and is stored directly.
        result.putString("@string/from_which_screen", this.stringFromWhichScreen)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BikeSessionFragmentArgs {
            // Sets the class loader the Bundle uses when it unmarshals its contents, so the app's
            // own Parcelable and Serializable classes can be resolved when read back.
            bundle.classLoader = BikeSessionFragmentArgs::class.java.classLoader
            // Arguments are checked in a fixed nested order: session id, profile, display type,
            // live session info, user, then screen. The first one that is missing or null throws,
            // so only that one is reported. For example, a Bundle holding only the session id
            // fails with "Required argument \"profile\" is missing".
            return if (bundle.containsKey("@string/session_id")) {
                val sessionId: String?
                sessionId = bundle.getString("@string/session_id")
                // A key that is present but holds null is reported with a different message from a
                // key that is absent, which is handled in the final else.
                if (sessionId == null) {
                    throw IllegalArgumentException(
                        "Argument \"@string/session_id\" is marked as non-null but was passed a null value."
                    )
                } else if (bundle.containsKey("profile")) {
                    // Checked again on read, so a Profile type that implements neither interface
                    // throws even when the key is present.
                    if (!Parcelable::class.java.isAssignableFrom(Profile::class.java) && !Serializable::class.java
                            .isAssignableFrom(Profile::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            Profile::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    } else {
                        // bundle.get returns Any?, and the cast to Profile? throws
                        // ClassCastException, not IllegalArgumentException, if a value of another
                        // type was stored under "profile".
                        val profile: Profile?
                        profile = bundle.get("profile") as Profile?
                        if (profile == null) {
                            throw IllegalArgumentException(
                                "Argument \"profile\" is marked as non-null but was passed a null value."
                            )
                        } else if (bundle.containsKey("@string/sensors_state_display_ui")) {
                            if (!Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java) && !Serializable::class.java
                                    .isAssignableFrom(UIDisplayType::class.java)
                            ) {
                                throw UnsupportedOperationException(
                                    UIDisplayType::class.java.name +
                                            " must implement Parcelable or Serializable or must be an Enum."
                                )
                            } else {
                                // As with profile, a value of the wrong type under this key fails
                                // in the cast, before the null check.
                                val sensorsStateDisplayUi: UIDisplayType?
                                sensorsStateDisplayUi = bundle.get("@string/sensors_state_display_ui") as UIDisplayType?
                                if (sensorsStateDisplayUi == null) {
                                    throw IllegalArgumentException(
                                        "Argument \"@string/sensors_state_display_ui\" is marked as non-null but was passed a null value."
                                    )
                                } else if (bundle.containsKey("@string/live_session_info")) {
                                    if (!Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java) && !Serializable::class.java
                                            .isAssignableFrom(LiveSessionInfo::class.java)
                                    ) {
                                        throw UnsupportedOperationException(
                                            LiveSessionInfo::class.java.name +
                                                    " must implement Parcelable or Serializable or must be an Enum."
                                        )
                                    } else {
                                        // The same present, cast, then non-null sequence as for
                                        // the earlier object arguments.
                                        val liveSessionInfo: LiveSessionInfo?
                                        liveSessionInfo =
                                            bundle.get("@string/live_session_info") as LiveSessionInfo?
                                        if (liveSessionInfo == null) {
                                            throw IllegalArgumentException(
                                                "Argument \"@string/live_session_info\" is marked as non-null but was passed a null value."
                                            )
                                        } else if (bundle.containsKey("user")) {
                                            if (!Parcelable::class.java.isAssignableFrom(User::class.java) && !Serializable::class.java
                                                    .isAssignableFrom(User::class.java)
                                            ) {
                                                throw UnsupportedOperationException(
                                                    User::class.java.name +
                                                            " must implement Parcelable or Serializable or must be an Enum."
                                                )
                                            } else {
                                                // User is read with the same cast. Null is checked
                                                // only after the cast succeeds.
                                                val user: User?
                                                user = bundle.get("user") as User?
                                                if (user == null) {
                                                    throw IllegalArgumentException(
                                                        "Argument \"user\" is marked as non-null but was passed a null value."
                                                    )
                                                } else if (bundle.containsKey("@string/from_which_screen")) {
                                                    // getString returns null both for a stored null and
                                                    // for a value that is not a String, so either case
                                                    // ends in the "passed a null value" error below.
                                                    val fromWhichScreen: String?
                                                    fromWhichScreen = bundle.getString("@string/from_which_screen")
                                                    if (fromWhichScreen == null) {
                                                        throw IllegalArgumentException(
                                                            "Argument \"@string/from_which_screen\" is marked as non-null but was passed a null value."
                                                        )
                                                    } else {
                                                        // Reached only after all six keys have been found
                                                        // with non-null values of the expected types.
                                                        BikeSessionFragmentArgs(
                                                            sessionId,
                                                            profile,
                                                            sensorsStateDisplayUi,
                                                            liveSessionInfo,
                                                            user,
                                                            fromWhichScreen
                                                        )
                                                    }
                                                } else {
                                                    // This else pairs with the containsKey check for the
                                                    // screen key, the innermost of the six.
                                                    throw IllegalArgumentException(
                                                        "Required argument \"@string/from_which_screen\" is missing and does not have an android:defaultValue"
                                                    )
                                                }
                                            }
                                        } else {
                                            // Pairs with the containsKey("user") test.
                                            throw IllegalArgumentException(
                                                "Required argument \"user\" is missing and does not have an android:defaultValue"
                                            )
                                        }
                                    }
                                } else {
                                    // Pairs with the live session info containsKey test.
                                    throw IllegalArgumentException(
                                        "Required argument \"@string/live_session_info\" is missing and does not have an android:defaultValue"
                                    )
                                }
                            }
                        } else {
                            // Pairs with the display type containsKey test.
                            throw IllegalArgumentException(
                                "Required argument \"@string/sensors_state_display_ui\" is missing and does not have an android:defaultValue"
                            )
                        }
                    }
                } else {
                    // Pairs with containsKey("profile"). It is reached only after the session id
                    // was found to be non-null.
                    throw IllegalArgumentException(
                        "Required argument \"profile\" is missing and does not have an android:defaultValue"
                    )
                }
            } else {
                // Pairs with the outermost containsKey test at the top of fromBundle, so a Bundle
                // without a session id fails here before any other key is read.
                throw IllegalArgumentException(
                    "Required argument \"@string/session_id\" is missing and does not have an android:defaultValue"
                )
            }
        }
    }
}
