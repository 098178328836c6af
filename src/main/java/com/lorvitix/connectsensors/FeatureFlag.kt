/*
 * Holds compile-time switches that are all off; because they are const, any branches on them can
 * be resolved when compiling.
 */
package com.lorvitix.connectsensors

object FeatureFlag {
    const val DisplayRandomSensorStatesEvery5Seconds: Boolean=false

    const val mockSensorsFragment: Boolean=false

    const val mockSensorValues: Boolean = false

    const val LogBikeSensorSensorMetrics: Boolean = false
}
