/*
 * Holds a maximum acceleration value together with the index it was found at.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

data class AccelerationPair(
    val maxAcceleration: Double,
    val indexWithMaxAcceleration: Int
)
