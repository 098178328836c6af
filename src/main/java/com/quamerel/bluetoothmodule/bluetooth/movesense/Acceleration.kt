/*
 * Holds a list of 3D vectors and a string, both empty by default.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

import com.quamerel.sensors.movesense.models.Vector3D

data class Acceleration(
    val accelerationValues: List<Vector3D> = emptyList(),
    val acceleration: String = ""
)
