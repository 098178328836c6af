/*
 * Mutable holder of rhythm readings; maxRhythm starts at positive infinity, not zero.
 */
package com.quamerel.bluetoothmodule.metrics.treadmill.dataclases

data class Rhythm(
    var currentRhythm: Double = 0.0,
    var totalRhythm: Double = 0.0,
    var maxRhythm: Double = Double.POSITIVE_INFINITY,
    var counterRhythmBleSampling: Int = 0,
    )
