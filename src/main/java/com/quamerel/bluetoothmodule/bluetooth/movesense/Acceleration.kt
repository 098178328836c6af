package com.quamerel.bluetoothmodule.bluetooth.movesense

/**
 * Both fields have defaults, so an instance can be created with no arguments.
 */
data class Acceleration(
    val accelerationValues: List<Vector3D> = emptyList(),
    val acceleration: String = ""
)
