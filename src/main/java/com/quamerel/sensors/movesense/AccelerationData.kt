/*
 * Holds a batch of 3D acceleration vectors with one timestamp and an error status, defaulting to
 * an empty list, zero and None.
 */
package com.quamerel.sensors.movesense

import com.quamerel.sensors.movesense.models.Vector3D

data class AccelerationData(
    val accelerationValues: List<Vector3D> = emptyList(),
    val timeStamp: Long = 0,
    val error: MovesenseErrors = MovesenseErrors.None
)
