/*
 * Pairs a Long time with one Vector3D value as a single sample.
 */
package com.quamerel.sensors.movesense

import com.quamerel.sensors.movesense.models.Vector3D

data class SampleType (
        val time: Long,
        val value: Vector3D
)
