/*
 * Mutable holder of current energy, running total and sample count.
 */
package com.quamerel.bluetoothmodule.metrics.treadmill.dataclases

data class Energy(
    var currentEnergy: Double = 0.0,
    var totalEnergy: Double = 0.0,
    var counterEnergyBleSampling: Int = 0,
)
