/*
 * Moves the one required profile argument of the boxing free-training screen between a Kotlin
 * object and an Android Bundle. toBundle writes it under the key "profile", and fromBundle reads
 * that same key back. fromBundle rejects a bundle where the value is missing or null.
 */
package com.quamerel.app.feature.boxing.freeTraining.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quamerel.entities.response.Profile
import java.io.Serializable

data class BoxingFreeTrainingFragmentArgs(
  val profile: Profile
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Profile implementing both interfaces is stored as
    // Parcelable; if it implements neither, no bundle is returned and
    // UnsupportedOperationException is thrown.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BoxingFreeTrainingFragmentArgs {
      // Setting this class loader before reading lets a Parcelable Profile be unmarshalled with
      // the app's own classes.
      bundle.setClassLoader(BoxingFreeTrainingFragmentArgs::class.java.classLoader)
      val __profile : Profile?
      if (bundle.containsKey("profile")) {
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
            Serializable::class.java.isAssignableFrom(Profile::class.java)) {
          __profile = bundle.get("profile") as Profile?
        } else {
          throw UnsupportedOperationException(Profile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null fails here, separately from the missing-key case
        // below, since profile is non-null.
        if (__profile == null) {
          throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
      }
      return BoxingFreeTrainingFragmentArgs(__profile)
    }
  }
}
