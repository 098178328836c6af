package com.quamerel.sensors.movesense.models

import kotlin.math.sqrt

/**
 * One sample of a three-axis sensor.
 */
class Vector3D(xAxis: Double, yAxis: Double, zAxis: Double) {
    val x = xAxis
    val y = yAxis
    val z = zAxis

    /**
     * Euclidean length: (3, 4, 0) gives 5.
     */
    fun magnitude(): Double = sqrt(x * x + y * y + z * z)
}
