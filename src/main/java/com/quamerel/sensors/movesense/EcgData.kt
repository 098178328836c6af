/*
 * Holds ECG samples as integers; the timestamp default is read at each construction, so each
 * instance built without one gets the current time in milliseconds.
 */
package com.quamerel.sensors.movesense

data class EcgData(
    val ecg: List<Int> = emptyList(),
    val actualTimestamp: Long = System.currentTimeMillis(),
    val error: MovesenseErrors = MovesenseErrors.None
)
