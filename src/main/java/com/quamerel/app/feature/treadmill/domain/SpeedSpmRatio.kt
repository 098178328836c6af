/*
 * Pairs an integer speed with an integer range bounded by ppMin and ppMax.
 */
package com.quamerel.app.feature.treadmill.domain

data class SpeedSpmRatio(
    val speed: Int,
    val ppMin: Int,
    val ppMax: Int
)
