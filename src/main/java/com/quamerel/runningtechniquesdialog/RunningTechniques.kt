/*
 * Holds a session's seconds in each steps-per-minute zone, its list of evaluations and total time
 * on the treadmill, plus fixed weights for techniques and zones and a table of allowed KPI steps.
 */
package com.quamerel.runningtechniquesdialog

import com.quamerel.runalert.SessionEvaluation

data class RunningTechniques(
    var secondsInOptimalSpmZone: Long = 0L,
    var secondsInNormalSpmZone: Long = 0L,
    var secondsInOtherSpmZones: Long = 0L,
    val totalKpis: List<SessionEvaluation>,
    val secondsOverTheTreadmill: Long = 1L
) {
    companion object {
        /**
         * The five technique weights sum to 1.0 (0.35 + 0.15 + 0.10 + 0.20 + 0.20).
         */
        const val WEIGHT_CADENCE = 0.35
        const val WEIGHT_BRAKE_SPEED = 0.15
        const val WEIGHT_BODY_IMPACT = 0.10
        const val WEIGHT_SYMMETRY = 0.20
        const val WEIGHT_BOUNCING = 0.20
        /**
         * Zone weights rank optimal above normal above other zones; together they sum to 2.025,
         * not 1.
         */
        const val WEIGHT_OPTIMAL_ZONE = 1.0
        const val WEIGHT_NORMAL_ZONE = 0.75
        const val WEIGHT_OTHER_ZONES =
            0.275

        //Kpi + Weight
        val possibleKpis = listOf(
            KpiWeight(0.0, 0.0),
            KpiWeight(0.2, 0.2),
             KpiWeight(0.4, 0.4),
            KpiWeight(0.6, 0.6),
            KpiWeight( 0.8, 0.8),
            KpiWeight( 1.0, 1.0),
        )
    }
}
