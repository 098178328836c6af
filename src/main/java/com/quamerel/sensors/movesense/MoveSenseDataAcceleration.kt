/*
 * Pairs one timestamp with a list of 3D acceleration vectors; unlike AccelerationData it has no
 * defaults and no error field.
 */
package com.quamerel.sensors.movesense

import com.quamerel.sensors.movesense.models.Vector3D

data class MoveSenseDataAcceleration(
    val timestamp: Long,
    val acceleration: List<Vector3D>
)
