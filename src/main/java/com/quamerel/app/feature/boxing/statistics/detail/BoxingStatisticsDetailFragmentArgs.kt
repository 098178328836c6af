/*
 * Holds the navigation arguments for the boxing statistics detail screen: one required training id
 * stored under the key "@string/training_id". toBundle writes the id and fromBundle reads it back,
 * so both must use the same key string.
 */
package com.quamerel.app.feature.boxing.statistics.detail

import android.os.Bundle

import androidx.navigation.NavArgs

data class BoxingStatisticsDetailFragmentArgs(
    val stringTrainingId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("@string/training_id", this.stringTrainingId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BoxingStatisticsDetailFragmentArgs {
            bundle.classLoader = BoxingStatisticsDetailFragmentArgs::class.java.classLoader
            val __StringTrainingId : String?
            if (bundle.containsKey("@string/training_id")) {
                __StringTrainingId = bundle.getString("@string/training_id")
                if (__StringTrainingId == null) {
                    throw IllegalArgumentException("Argument \"@string/training_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"@string/training_id\" is missing and does not have an android:defaultValue")
            }
            return BoxingStatisticsDetailFragmentArgs(__StringTrainingId)
        }
    }
}
