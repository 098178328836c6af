/*
 * Groups one mutable holder per metric, which TreadmillComputations updates in place. Creating a
 * new TreadmillMetrics gives fresh holders, and this is how resetMetrics starts every metric over
 * from its defaults.
 */
package com.quamerel.bluetoothmodule.metrics.treadmill

import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Distance
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Energy
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Power
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Rhythm
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Slope
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Speed

class TreadmillMetrics {
    val speed = Speed()
    val power = Power()
    val distance = Distance()
    val slope = Slope()
    val energy = Energy()
    val rhythm = Rhythm()
}
