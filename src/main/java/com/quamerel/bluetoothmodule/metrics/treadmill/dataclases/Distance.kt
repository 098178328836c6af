/*
 * Mutable holder of current distance, running total and sample count.
 */
package com.quamerel.bluetoothmodule.metrics.treadmill.dataclases

data class Distance(
    var currentDistance: Double = 0.0,
    var totalDistance: Double = 0.0,
    var counterDistanceBleSampling: Int = 0,
)
