/*
 * Carries the three required navigation arguments of the statistics detail screen (a training id,
 * an origin and a session date) and converts them to and from a Bundle. toBundle writes each value
 * under a fixed key, and fromBundle reads the same keys back, so the key strings must stay
 * identical in both. fromBundle throws IllegalArgumentException when any of the three keys is
 * missing or holds null, so only a Bundle that has all three keys with values can be read.
 */
package com.quamerel.app.ui.home.statistics.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Date

data class StatisticsDetailFragmentArgs(
    val StringTrainingId: String,
    val StringOrigin: String,
    val StringNavSessionDate: Date
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("@string/training_id", this.StringTrainingId)
        result.putString("@string/origin", this.StringOrigin)
        // java.util.Date implements Serializable but not Parcelable, so this first check fails and
        // the date is stored with putSerializable. The final else branch is never reached for
        // Date.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.putParcelable("@string/nav_session_date", this.StringNavSessionDate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.putSerializable("@string/nav_session_date", this.StringNavSessionDate as Serializable)
        } else {
            throw UnsupportedOperationException(Date::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StatisticsDetailFragmentArgs {
            // Sets this class's loader on the Bundle before reading, so the stored date can be
            // read back with it.
            bundle.setClassLoader(StatisticsDetailFragmentArgs::class.java.classLoader)
            val hasTrainingId: Boolean = bundle.containsKey("@string/training_id")
            val trainingId: String?
            if (hasTrainingId) {
                trainingId = bundle.getString("@string/training_id")
                if (trainingId == null) {
                    throw IllegalArgumentException("Argument \"@string/training_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"@string/training_id\" is missing and does not have an android:defaultValue")
            }

            val origin: String?
            if (bundle.containsKey("@string/origin")) {
                origin = bundle.getString("@string/origin")
                if (origin == null) {
                    throw IllegalArgumentException("Argument \"@string/origin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"@string/origin\" is missing and does not have an android:defaultValue")
            }

            val navSessionDate: Date?
            if (bundle.containsKey("@string/nav_session_date")) {
                if (Parcelable::class.java.isAssignableFrom(Date::class.java) || Serializable::class.java.isAssignableFrom(Date::class.java)) {
                    // Reads the value untyped and casts it, so a non-Date value under this key
                    // throws ClassCastException here rather than the IllegalArgumentException
                    // below.
                    navSessionDate = bundle.get("@string/nav_session_date") as Date?
                } else {
                    throw UnsupportedOperationException(Date::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (navSessionDate == null) {
                    throw IllegalArgumentException("Argument \"@string/nav_session_date\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"@string/nav_session_date\" is missing and does not have an android:defaultValue")
            }

            return StatisticsDetailFragmentArgs(trainingId, origin, navSessionDate)
        }
    }
}
