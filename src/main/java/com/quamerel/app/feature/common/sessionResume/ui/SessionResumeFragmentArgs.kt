/*
 * Converts the four navigation arguments of the session resume screen to and from an Android
 * Bundle. toBundle writes each field under a fixed string key, and fromBundle reads the same keys
 * back to rebuild the data class, so the key literals in both methods must stay identical. For the
 * two object-typed fields, the choice between Parcelable and Serializable storage is made at
 * runtime by checking which interface the declared class implements. fromBundle rejects a bundle
 * that lacks any of the four keys, including the live session key, even though that field itself
 * may be null.
 */
package com.quamerel.app.feature.common.sessionResume.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import java.io.Serializable

data class SessionResumeFragmentArgs(
    val StringSessionData: SessionData,
    val StringSessionId: String,
    val profileId: String,
    val StringLiveSessionInfo: LiveSessionInfo?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the instance, so every call takes the same
        // branch. If SessionData implements neither interface, the call throws
        // UnsupportedOperationException before any key is written.
        if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
            result.putParcelable("@string/session_data", this.StringSessionData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
            result.putSerializable("@string/session_data", this.StringSessionData as Serializable)
        } else {
            throw UnsupportedOperationException(SessionData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key literals are used exactly as written, so "profile_id" and the "@string/..." keys
        // must match their counterparts in fromBundle character for character.
        result.putString("@string/session_id", this.StringSessionId)
        result.putString("profile_id", this.profileId)
        // StringLiveSessionInfo may be null, and the null is still stored under its key.
        // fromBundle then finds the key present and returns a null field instead of failing.
        if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
            result.putParcelable("@string/live_session_info",
                this.StringLiveSessionInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
            result.putSerializable("@string/live_session_info",
                this.StringLiveSessionInfo as Serializable?)
        } else {
            throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionResumeFragmentArgs {
            // The class loader is set before any value is read, so the bundle can restore the
            // app's own Parcelable or Serializable types when it unpacks them.
            bundle.classLoader = SessionResumeFragmentArgs::class.java.getClassLoader()
            val __sessionData : SessionData?
            if (bundle.containsKey("@string/session_data")) {
                __sessionData =
                    if (Parcelable::class.java.isAssignableFrom(SessionData::class.java) ||
                        Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
                        // bundle.get returns whichever form toBundle stored, so a single cast
                        // covers both the Parcelable and the Serializable branch.
                        bundle.get("@string/session_data") as SessionData?
                    } else {
                        throw UnsupportedOperationException(SessionData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                // Unlike live session info, a key that is present but holds null is rejected for
                // the session data.
                if (__sessionData == null) {
                    throw IllegalArgumentException(
                        "Argument \"@string/session_data\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"@string/session_data\" is missing and does not have an android:defaultValue")
            }
            var __sessionId : String?
            if (bundle.containsKey("@string/session_id")) {
                // getString returns null both for a stored null and for a non-string value under
                // this key, and either case throws here.
                __sessionId = bundle.getString("@string/session_id")
                if (__sessionId == null) {
                    throw IllegalArgumentException(
                        "Argument \"@string/session_id\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"@string/session_id\" is missing and does not have an android:defaultValue")
            }
            var __profileId : String?
            if (bundle.containsKey("profile_id")) {
                // The profile id follows the same present-and-non-null rule as the session id.
                __profileId = bundle.getString("profile_id")
                if (__profileId == null) {
                    throw IllegalArgumentException(
                        "Argument \"profile_id\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"profile_id\" is missing and does not have an android:defaultValue")
            }
            var __liveSessionInfo : LiveSessionInfo?
            if (bundle.containsKey("@string/live_session_info")) {
                __liveSessionInfo =
                    if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
                        bundle.get("@string/live_session_info") as LiveSessionInfo?
                    } else {
                        throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
            } else {
                throw IllegalArgumentException("Required argument \"@string/live_session_info\" is missing and does not have an android:defaultValue")
            }
            // The arguments are passed in constructor order: session data, session id, profile id,
            // then live session info.
            return SessionResumeFragmentArgs(__sessionData, __sessionId, __profileId,
                __liveSessionInfo)
        }
    }
}
