/*
 * Plain value for a scanned sensor; every field defaults to empty.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

data class MovesenseDevice(
    val mac: String = "",
    val name: String = "",
    val side: String = ""
)
