/*
 * Converts the profile screen's single edit-mode flag between a navigation Bundle and a typed
 * object. toBundle writes it under the same key that fromBundle reads, so the two stay symmetric.
 */
package com.quamerel.app.feature.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileFragmentArgs(
    val StringEditMode: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("@string/edit_mode", this.StringEditMode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            bundle.classLoader = ProfileFragmentArgs::class.java.classLoader
            val editMode: Boolean
            if (bundle.containsKey("@string/edit_mode")) {
                editMode = bundle.getBoolean("@string/edit_mode")
            } else {
                // The key has no default value, so a Bundle that lacks it fails here instead of
                // quietly yielding false.
                throw IllegalArgumentException("Required argument \"@string/edit_mode\" is missing and does not have an android:defaultValue")
            }
            return ProfileFragmentArgs(editMode)
        }
    }
}
