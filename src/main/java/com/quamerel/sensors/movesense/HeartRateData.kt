/*
 * Keeps heart rate as a String, empty by default, beside an error status that defaults to None.
 */
package com.quamerel.sensors.movesense

data class HeartRateData(
    val hr: String = "",
    val error: MovesenseErrors = MovesenseErrors.None
)
