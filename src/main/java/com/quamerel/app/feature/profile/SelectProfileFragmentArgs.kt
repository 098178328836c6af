/*
 * Moves the two boolean navigation arguments of the select-profile screen into and out of a
 * Bundle. toBundle writes both under fixed literal keys, and fromBundle reads them back under the
 * same keys. A key change must therefore be made in both methods and wherever a sender fills that
 * Bundle.
 */
package com.quamerel.app.feature.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectProfileFragmentArgs(
    val StringFromLogin: Boolean,
    val StringFromEdition: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("@string/from_login", this.StringFromLogin)
        result.putBoolean("@string/from_edition", this.StringFromEdition)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectProfileFragmentArgs {
            bundle.setClassLoader(SelectProfileFragmentArgs::class.java.classLoader)
            val fromLogin: Boolean
            // containsKey is checked first because getBoolean gives false for an absent key, which
            // would hide a missing argument. Neither flag has a default, so an absent key throws.
            if (bundle.containsKey("@string/from_login")) {
                fromLogin = bundle.getBoolean("@string/from_login")
            } else {
                throw IllegalArgumentException("Required argument \"@string/from_login\" is missing and does not have an android:defaultValue")
            }

            val fromEdition: Boolean
            if (bundle.containsKey("@string/from_edition")) {
                fromEdition = bundle.getBoolean("@string/from_edition")
            } else {
                throw IllegalArgumentException("Required argument \"@string/from_edition\" is missing and does not have an android:defaultValue")
            }

            return SelectProfileFragmentArgs(fromLogin, fromEdition)
        }
    }
}
