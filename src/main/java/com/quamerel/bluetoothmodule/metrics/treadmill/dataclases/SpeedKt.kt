/*
 * Average speed is the accumulated total divided by the sample count.
 */
@file:JvmName("SpeedKt")

package com.quamerel.bluetoothmodule.metrics.treadmill.dataclases

fun Speed.getAverageSpeed(): Double {
    // With no samples, this returns 0.0 instead of dividing.
    if (this.counterSpeedBleSampling == 0) {
        return 0.0
    }
    // For example, a total of 50.0 over 5 samples gives 10.0.
    return this.totalSpeed / this.counterSpeedBleSampling
}
