/*
 * Describes a sensor by MAC, name, side and state; disconnected by default.
 */
package com.quamerel.sensors.movesense

data class MovesenseDevice(
    val mac: String = "",
    val name: String = "",
    val side: String = "",
    val state: String = SensorStates.DISCONNECTED,
)
