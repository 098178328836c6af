/*
 * Shared constant values: a sampling interval, a -1 index value and a profile-image marker string.
 */
package com.quamerel.utils

object CommonConstants {
    const val saveTrainingSamplingInterval = 4
    const val indexNotFound = -1
    const val NO_PROFILE_IMAGE = "NO_PROFILE_IMAGE"
}
