/*
 * Carries one required string navigation argument for the calendar screen under the key
 * "@string/common_modality_text"; toBundle writes it and fromBundle reads it back, throwing
 * IllegalArgumentException when it cannot.
 */
package com.quamerel.app.feature.calendar.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

data class CalendarFragmentArgs(
    val StringCommonModalityText: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle() = bundleOf(
        "@string/common_modality_text" to StringCommonModalityText
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarFragmentArgs {
            // The bundle's contents are read with this class's loader.
            bundle.classLoader = CalendarFragmentArgs::class.java.classLoader
            // A missing key and a stored null each throw, because the field is non-null and has no
            // default.
            if (!bundle.containsKey("@string/common_modality_text")) {
                throw IllegalArgumentException("Required argument \"@string/common_modality_text\" is missing and does not have an android:defaultValue")
            }
            val stringCommonModalityText = bundle.getString("@string/common_modality_text")
                ?: throw IllegalArgumentException("Argument \"@string/common_modality_text\" is marked as non-null but was passed a null value.")
            return CalendarFragmentArgs(
                stringCommonModalityText
            )
        }
    }
}
