/*
 * Six read-only scores defaulting to 0.0, so RunningKpis() yields all zeros.
 */
package com.quamerel.algorithms.runningtechnique.model

data class RunningKpis(
    val ppms: Double = 0.0,
    val brakeSpeed: Double = 0.0,
    val bodyImpact: Double = 0.0,
    val bouncing: Double = 0.0,
    val footSymmetry: Double = 0.0,
    val global: Double = 0.0
)
