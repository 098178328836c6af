/*
 * One sample of bike metrics: nine Float values, each read from a one-letter JSON key.
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName

data class BikeSessionValues (
        @SerializedName("p") val p: Float,
        @SerializedName("w") val power: Float,
        @SerializedName("c") val cadence: Float,
        @SerializedName("s") val speed: Float,
        @SerializedName("k") val calories: Float,
        @SerializedName("h") val heartRate: Float,
        @SerializedName("d") val distance: Float,
        @SerializedName("e") val energy: Float,
        @SerializedName("r") val resistance: Float)
