/*
 * Carries four float readings that Gson maps from the single-letter keys SessionSection also uses.
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName

data class SessionValues(
    @SerializedName("e") val energy: Float,
    @SerializedName("g") val ecg: Float,
    @SerializedName("h") val heartRate: Float,
    @SerializedName("k") val calories: Float
)
