/*
 * Groups nPeaks, three Double settings (threshold, cooldown, filter) and the axisCoefs IntArray
 * into one parameter object.
 */
package com.quamerel.app.feature.player.data

data class ThresholdParam(
    val nPeaks: Int,
    val thresholdParam: Double,
    val cooldownPeriod: Double,
    val filterParam: Double,
    val axisCoefs: IntArray
)
