/*
 * Session totals read by Gson, with a map of ActiveSessionValues under JSON key "val" and optional
 * RepsInfo entries.
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName
import com.quamerel.entities.boxing.RepsInfo

/**
 * Only values lacks a default, so Kotlin callers must pass it.
 */
data class ActiveSessionData(
    var type: String = "",
    var id: String? = "",
    var profile: String = "",
    var session: String = "",
    var totalKcal: Int = 0,
    var totalEnergy: Int = 0,
    var totalRepetitions: Double = 0.0,
    var totalPoints: Int = 0,
    var avgPulses: Double = 0.0,
    var difficulty: Int = 0,
    var valuation: Boolean = false,
    @SerializedName("val") var values: HashMap<String, ActiveSessionValues>,
    var reps: List<RepsInfo>? = emptyList()
)
