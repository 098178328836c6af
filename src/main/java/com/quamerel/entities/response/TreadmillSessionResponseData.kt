/*
 * Holds a treadmill session's totals and averages plus per-key values; Gson reads the JSON keys
 * "runAnalytics" and "val" into the renamed properties.
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName
import com.quamerel.entities.request.TreadmillSessionValues
import java.util.HashMap

/**
 * Every property is var; only id and difficulty have default values.
 */
data class TreadmillSessionResponseData(
    var type: String,
    var id: String? = "",
    var profile: String,
    var session: String,
    var avgPower: Double,
    var avgSpeed: Double,
    var avgPulses: Int,
    var totalKcal: Int,
    var totalSteps: Int,
    var totalDistance: Double,
    var totalEnergy: Int,
    var avgPace: Double,
    var difficulty: Int? = null,
    var valuation: Boolean,
    @SerializedName("runAnalytics")
    var runningAnalyticsResponse: RunningAnalyticsResponse?,
    @SerializedName("val")
    var values: HashMap<String, TreadmillSessionValues>
)
