/*
 * One sampled interval's accumulated energy, heart rate, calories and points.
 */
package com.example.punchdetection.domain

data class BoxingIntervalDetail(
    val accumulatedEnergy: Int,
    val heartRate: Int,
    val calories: Int,
    val points: Int
)
