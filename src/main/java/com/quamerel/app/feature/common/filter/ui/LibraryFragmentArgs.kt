/*
 * Carries the library screen's one required favourite flag and converts it to and from a Bundle
 * under the literal key "@string/favourite_selected".
 */
package com.quamerel.app.feature.common.filter.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

data class LibraryFragmentArgs(
    val StringFavouriteSelected: Boolean,
) : NavArgs {
    fun toBundle(): Bundle = bundleOf("@string/favourite_selected" to StringFavouriteSelected)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LibraryFragmentArgs {
            bundle.setClassLoader(LibraryFragmentArgs::class.java.classLoader)
            // With no default value, a bundle lacking the key throws IllegalArgumentException
            // instead of yielding false.
            if (!bundle.containsKey("@string/favourite_selected")) {
                throw IllegalArgumentException("Required argument \"@string/favourite_selected\" is missing and does not have an android:defaultValue")
            }
            val stringFavouriteSelected = bundle.getBoolean("@string/favourite_selected")
            return LibraryFragmentArgs(stringFavouriteSelected)
        }
    }
}
