/*
 * Mutable holder of current, maximum and total slope, with no sample counter.
 */
package com.quamerel.bluetoothmodule.metrics.treadmill.dataclases

data class Slope(
    var currentSlope: Double = 0.0,
    var maxSlope: Double = 0.0,
    var totalSlope: Double = 0.0,
    )
