/*
 * Holds one section of session data that Gson fills from JSON: single-letter keys carry bike
 * readings and full-word keys carry treadmill readings.
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON stay at zero; only bikeEnergy, points and energy can change after parsing.
 */
data class SessionSection(
    @SerializedName("e") var bikeEnergy: Int = 0,
    @SerializedName("g") val ecg: Int = 0,
    @SerializedName("h") val heartRate: Int = 0,
    @SerializedName("k") val bikeCalories: Int = 0,
    @SerializedName("p") val p: Double = 0.0,
    @SerializedName("w") val power: Double = 0.0,
    @SerializedName("c") val cadence: Double = 0.0,
    @SerializedName("s") val s: Double = 0.0,
    @SerializedName("d") val distance: Double = 0.0,
    @SerializedName("r") val resistance: Int = 0,
    @SerializedName("points") var points: Int = 0,
    @SerializedName("distance") val distanceTreadmill: Double = 0.0,
    @SerializedName("pulsations") val heartRateTreadmill: Int = 0,
    @SerializedName("energy") var energy: Int = 0,
    @SerializedName("calories") val calories: Int = 0,
    @SerializedName("pace") val paceTreadmill: Double = 0.0,
    @SerializedName("power") val powerTreadmill: Double = 0.0,
    @SerializedName("speed") val speedTreadmill: Double = 0.0
)
