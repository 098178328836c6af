/*
 * Holds one sample as a time value paired with a three-axis vector.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

import com.quamerel.sensors.movesense.models.Vector3D

data class SampleType(
    val time: Long,
    val value: Vector3D
)
