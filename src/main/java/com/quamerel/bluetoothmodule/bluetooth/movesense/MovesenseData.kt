/*
 * Holds one timestamped sample with x, y and z values.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

data class MovesenseData(
        val timestamp: Long,
        val x:Double,
        val y:Double,
        val z:Double
)
