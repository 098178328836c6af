/*
 * Holds five alert thresholds that Gson can read from JSON, mapping the snake_case symmetry keys.
 * Since every parameter has a default, omitted keys keep the companion values.
 */
package com.quamerel.runalert

import com.google.gson.annotations.SerializedName

data class AlertsKpi(
    val bouncing: Double = VALUE_BOUNCING_KPI,
    val braking: Double = VALUE_BRAKING_KPI,
    val impact: Double = VALUE_IMPACT_KPI,
    @SerializedName("right_symmetry") val rightSymmetry: Double = VALUE_RIGHT_SYMMETRY_METRIC,
    @SerializedName("left_symmetry") val leftSymmetry: Double = VALUE_LEFT_SYMMETRY_METRIC
) {
    companion object {
        const val VALUE_BOUNCING_KPI: Double = 0.6
        const val VALUE_BRAKING_KPI: Double = 0.8
        const val VALUE_IMPACT_KPI: Double = 0.65
        /**
         * The right and left symmetry defaults sum to 1.0 (0.47 + 0.53).
         */
        const val VALUE_RIGHT_SYMMETRY_METRIC: Double = 0.47
        const val VALUE_LEFT_SYMMETRY_METRIC: Double = 0.53
    }
}
