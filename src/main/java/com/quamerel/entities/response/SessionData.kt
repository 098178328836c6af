/*
 * Models one profile's session summary for Gson, mapping short JSON keys such as aE or tK onto
 * readable metric names.
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName

/**
 * Metrics default to zero and difficulty to null; values, keyed by string, has no default and must
 * be passed.
 */
data class SessionData(
    var id: String,
    var profile: String,
    var session: String,
    @SerializedName("aE")
    var averageECG: Float = 0f,
    @SerializedName("aH")
    var averageHeartRate: Float = 0f,
    @SerializedName("aP")
    var averagePunch: Float = 0f,
    @SerializedName("tK")
    var totalCalories: Float = 0f,
    @SerializedName("tP")
    var totalPunches: Float = 0f,
    @SerializedName("te")
    var totalEnergy: Float = 0f,
    var difficulty: Int? = null,
    @SerializedName("val")
    var values : HashMap<String, SessionValues>
)
