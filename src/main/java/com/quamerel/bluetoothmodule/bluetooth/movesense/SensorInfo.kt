/*
 * Holds a sensor's status as plain strings; a default instance is disconnected, with every other
 * field empty.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

import com.quamerel.bluetoothmodule.bluetooth.datamodels.SensorStates

data class SensorInfo(
    val state: String = SensorStates.DISCONNECTED,
    val mac: String = "",
    val side: String = "",
    val error: String = "",
    val acceleration:String = "",
    val battery: String = ""
)
