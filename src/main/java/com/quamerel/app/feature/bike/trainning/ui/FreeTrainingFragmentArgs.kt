/*
 * Holds the five navigation arguments for the free-training screen and converts them to and from
 * an Android Bundle. toBundle writes each object under a fixed key. It chooses putParcelable or
 * putSerializable by checking at runtime which interface the declared class implements, and it
 * stores the origin text as a plain string. fromBundle reads the same keys back in the same order.
 * It throws IllegalArgumentException at the first key that is missing or holds null, and
 * UnsupportedOperationException if a type implements neither interface. Both methods must use
 * identical key text, so renaming a key in one requires renaming it in the other.
 */
package com.quamerel.app.feature.bike.trainning.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User
import java.io.Serializable

/**
 * All five properties are non-null, so fromBundle must reject any missing or null entry before it
 * can build an instance.
 */
data class FreeTrainingFragmentArgs(
    val profile: Profile,
    val stringSensorsStateDisplayUi: UIDisplayType,
    val stringLiveSessionInfo: LiveSessionInfo,
    val user: User,
    val stringFromWhichScreen: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not the runtime object. When a class implements
        // both interfaces, Parcelable wins because it is tested first.
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putParcelable("profile", this.profile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putSerializable("profile", this.profile as Serializable)
        } else {
            // Throwing here stops the method before later arguments are written, so a partly
            // filled bundle is never returned.
            throw UnsupportedOperationException(Profile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
            // The key is the literal text beginning with "@string/", not a resolved string
            // resource. fromBundle looks up exactly this text.
            result.putParcelable("@string/sensors_state_display_ui", this.stringSensorsStateDisplayUi as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UIDisplayType::class.java)) {
            result.putSerializable("@string/sensors_state_display_ui", this.stringSensorsStateDisplayUi as Serializable)
        } else {
            throw UnsupportedOperationException(UIDisplayType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
            result.putParcelable("@string/live_session_info", this.stringLiveSessionInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
            result.putSerializable("@string/live_session_info", this.stringLiveSessionInfo as Serializable)
        } else {
            throw UnsupportedOperationException(LiveSessionInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
            result.putParcelable("user", this.user as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
            result.putSerializable("user", this.user as Serializable)
        } else {
            throw UnsupportedOperationException(User::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A String needs no interface check because putString stores it directly.
        result.putString("@string/from_which_screen", this.stringFromWhichScreen)
        return result
    }

    companion object {
        /**
         * JvmStatic lets Java callers write FreeTrainingFragmentArgs.fromBundle without going
         * through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FreeTrainingFragmentArgs {
            // Each local is assigned once inside the nested chain below. Each one is only read
            // after its own null check, so the constructor receives non-null values.
            val profile: Profile?
            val sensorsStateDisplayUi: UIDisplayType?
            val liveSessionInfo: LiveSessionInfo?
            val user: User?
            val fromWhichScreen: String?
            bundle.classLoader = FreeTrainingFragmentArgs::class.java.classLoader
            // Keys are checked in the order profile, sensors display, live session, user, origin
            // screen, and the first failure throws. For example, a bundle missing both "profile"
            // and "user" reports only "profile". The class loader set just above is what lets the
            // bundle rebuild the app's own classes when get is called.
            if (!bundle.containsKey("profile")) {
                throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue") as Throwable
            } else if (Parcelable::class.java.isAssignableFrom(Profile::class.java) || Serializable::class.java.isAssignableFrom(
                    Profile::class.java
                )
            ) {
                // The cast is nullable so that a stored null reaches the explicit check below. A
                // non-null value of another type fails this cast with ClassCastException rather
                // than IllegalArgumentException.
                profile = bundle.get("profile") as Profile?
                if (profile == null) {
                    // A key that is present but holds null is reported separately from a missing
                    // key.
                    throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.") as Throwable
                } else if (!bundle.containsKey("@string/sensors_state_display_ui")) {
                    throw IllegalArgumentException("Required argument \"@string/sensors_state_display_ui\" is missing and does not have an android:defaultValue") as Throwable
                } else if (Parcelable::class.java.isAssignableFrom(UIDisplayType::class.java) || Serializable::class.java.isAssignableFrom(
                        UIDisplayType::class.java
                    )
                ) {
                    // Uses the same read-cast-null-check pattern as profile, with the literal
                    // "@string/" key written by toBundle.
                    sensorsStateDisplayUi =
                        bundle.get("@string/sensors_state_display_ui") as UIDisplayType?
                    if (sensorsStateDisplayUi == null) {
                        throw IllegalArgumentException("Argument \"@string/sensors_state_display_ui\" is marked as non-null but was passed a null value.") as Throwable
                    } else if (!bundle.containsKey("@string/live_session_info")) {
                        throw IllegalArgumentException("Required argument \"@string/live_session_info\" is missing and does not have an android:defaultValue") as Throwable
                    } else if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java) || Serializable::class.java.isAssignableFrom(
                            LiveSessionInfo::class.java
                        )
                    ) {
                        // Nesting means this read happens only after profile and the sensors
                        // display value have both passed their checks.
                        liveSessionInfo =
                            bundle.get("@string/live_session_info") as LiveSessionInfo?
                        if (liveSessionInfo == null) {
                            throw IllegalArgumentException("Argument \"@string/live_session_info\" is marked as non-null but was passed a null value.") as Throwable
                        } else if (!bundle.containsKey("user")) {
                            throw IllegalArgumentException(
                                "Required argument \"user\" is missing and does not have an android:defaultValue"
                            ) as Throwable
                        } else if (Parcelable::class.java.isAssignableFrom(User::class.java) || Serializable::class.java.isAssignableFrom(
                                User::class.java
                            )
                        ) {
                            // Reached only when the three earlier arguments are valid. A
                            // wrong-typed value again fails the cast itself.
                            user = bundle.get("user") as User?
                            if (user == null) {
                                throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.") as Throwable
                            } else if (!bundle.containsKey("@string/from_which_screen")) {
                                throw IllegalArgumentException("Required argument \"@string/from_which_screen\" is missing and does not have an android:defaultValue") as Throwable
                            } else {
                                // getString returns null both for a stored null and for a value
                                // that is not a String, and both cases reach the throw below.
                                fromWhichScreen = bundle.getString("@string/from_which_screen")
                                if (fromWhichScreen != null) {
                                    // Only here are all five values known to be non-null, so they
                                    // can be passed straight to the non-null constructor.
                                    return FreeTrainingFragmentArgs(
                                        profile,
                                        sensorsStateDisplayUi,
                                        liveSessionInfo,
                                        user,
                                        fromWhichScreen
                                    )
                                }
                                // Reached only when the origin-screen entry exists but yields
                                // null.
                                throw IllegalArgumentException("Argument \"@string/from_which_screen\" is marked as non-null but was passed a null value.") as Throwable
                            }
                        } else {
                            throw UnsupportedOperationException(User::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") as Throwable
                        }
                    } else {
                        throw UnsupportedOperationException(LiveSessionInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") as Throwable
                    }
                } else {
                    throw UnsupportedOperationException(UIDisplayType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") as Throwable
                }
            } else {
                // This outermost branch runs only when the key exists but Profile implements
                // neither interface. The containsKey test runs first, so a missing key is always
                // reported before an unsupported type.
                throw UnsupportedOperationException(Profile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") as Throwable
            }
        }
    }
}
