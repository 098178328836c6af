/*
 * Mutable holder of current, maximum and total speed plus sample count.
 */
package com.quamerel.bluetoothmodule.metrics.treadmill.dataclases

data class Speed(
    var currentSpeed: Double = 0.0,
    var maxSpeed: Double = 0.0,
    var totalSpeed: Double = 0.0,
    var counterSpeedBleSampling: Int = 0,


    )
