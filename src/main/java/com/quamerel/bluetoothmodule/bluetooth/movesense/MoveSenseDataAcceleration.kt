/*
 * Groups a Long timestamp with a mutable list of 3D acceleration vectors.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

import com.quamerel.sensors.movesense.models.Vector3D

data class MoveSenseDataAcceleration(
    val timestamp: Long,
    val acceleration: ArrayList<Vector3D>
)
