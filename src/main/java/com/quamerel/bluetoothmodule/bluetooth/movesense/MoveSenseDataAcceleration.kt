package com.quamerel.bluetoothmodule.bluetooth.movesense

/**
 * One timestamp covers every vector in acceleration, which is a mutable ArrayList.
 */
data class MoveSenseDataAcceleration(
    val timestamp: Long,
    val acceleration: ArrayList<Vector3D>
)
