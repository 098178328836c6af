/*
 * Mutable holder of current, total and maximum power plus sample count.
 */
package com.quamerel.bluetoothmodule.metrics.treadmill.dataclases

data class Power(
    var currentPower: Double =0.0,
    var totalPower: Double = 0.0,
    var maxPower: Double = 0.0,
    var counterPowerBleSampling: Int = 0,
    )
