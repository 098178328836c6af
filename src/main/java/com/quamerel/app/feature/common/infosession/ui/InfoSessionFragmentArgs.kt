/*
 * Holds three navigation arguments for an info-session screen and converts them to and from an
 * Android Bundle. toBundle writes the session id, the session data (as Parcelable or Serializable,
 * whichever SessionData implements) and the resume flag. fromBundle reads the same keys in that
 * order and throws at the first one that is missing or null. The keys are literal strings, not
 * resource lookups, so both methods must keep them identical.
 */
package com.quamerel.app.feature.common.infosession.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quamerel.entities.request.SessionData
import java.io.Serializable

data class InfoSessionFragmentArgs(
    val StringSessionId: String,
    val StringSessionData: SessionData,
    val StringResume: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("@string/session_id", this.StringSessionId)
        // The interface check is made on the class, not the instance, so every call takes the same
        // branch; if SessionData implements neither interface, no Bundle can be built.
        if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
            result.putParcelable("@string/session_data", this.StringSessionData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
            result.putSerializable("@string/session_data", this.StringSessionData as Serializable)
        } else {
            throw UnsupportedOperationException(SessionData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("@string/resume", this.StringResume)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoSessionFragmentArgs {
            // Setting the class loader before any read lets the Bundle rebuild a parceled
            // SessionData with the app's classes.
            bundle.setClassLoader(InfoSessionFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("@string/session_id")) {
                val sessionId = bundle.getString("@string/session_id")
                if (sessionId == null) {
                    throw IllegalArgumentException("Argument \"@string/session_id\" is marked as non-null but was passed a null value.")
                } else if (bundle.containsKey("@string/session_data")) {
                    if (!Parcelable::class.java.isAssignableFrom(SessionData::class.java) && !Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
                        throw UnsupportedOperationException(SessionData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    // The untyped read returns the value whichever way toBundle stored it, so one
                    // cast covers both the Parcelable and the Serializable case.
                    val sessionData = bundle["@string/session_data"] as SessionData?
                    if (sessionData == null) {
                        throw IllegalArgumentException("Argument \"@string/session_data\" is marked as non-null but was passed a null value.")
                    } else if (bundle.containsKey("@string/resume")) {
                        // containsKey is checked first because getBoolean returns false for an
                        // absent key, which would hide a missing argument.
                        val resume = bundle.getBoolean("@string/resume")
                        return InfoSessionFragmentArgs(sessionId, sessionData, resume)
                    } else {
                        throw IllegalArgumentException("Required argument \"@string/resume\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"@string/session_data\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"@string/session_id\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
