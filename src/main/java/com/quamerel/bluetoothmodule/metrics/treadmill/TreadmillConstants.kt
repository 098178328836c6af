/*
 * Shared numbers for hour conversions, gravity and the pace sentinel used when the speed is zero.
 */
package com.quamerel.bluetoothmodule.metrics.treadmill

object TreadmillConstants {
    const val HOUR_IN_MINUTES = 60.0
    const val HOUR_IN_SECONDS = 3600.0
    const val CONVERSION_MS_TO_KMH = 3.6
    const val GRAVITY_ATTRACTION = 9.81
    const val MAX_RHYTHM_VALUE = 99.9
    const val infinityInHexadecimal = "\u221E"
}
