/*
 * Average power is the accumulated total divided by the sample count.
 */
@file:JvmName("PowerKt")

package com.quamerel.bluetoothmodule.metrics.treadmill.dataclases

fun Power.getAveragePower(): Double {
    // With no samples, this returns 0.0 instead of dividing.
    if (this.counterPowerBleSampling == 0) {
        return 0.0
    }
    // For example, a total of 300.0 over 4 samples gives 75.0.
    return this.totalPower / this.counterPowerBleSampling
}
