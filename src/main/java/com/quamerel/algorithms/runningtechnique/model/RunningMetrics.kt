/*
 * Same six zero-defaulted fields as RunningKpis, but a separate, non-interchangeable type.
 */
package com.quamerel.algorithms.runningtechnique.model

data class RunningMetrics(
    val ppms: Double = 0.0,
    val brakeSpeed: Double = 0.0,
    val bodyImpact: Double = 0.0,
    val bouncing: Double = 0.0,
    val footSymmetry: Double = 0.0,
    val global: Double = 0.0
)
