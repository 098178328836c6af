/*
 * Pairs a maximum acceleration with its index; neither field has a default, so both must be given.
 */
package com.quamerel.sensors.movesense

data class AccelerationPair(
    val maxAcceleration: Double,
    val indexWithMaxAcceleration: Int
)
