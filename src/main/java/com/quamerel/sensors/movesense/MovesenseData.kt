/*
 * Holds one timestamped three-axis reading with double-precision values.
 */
package com.quamerel.sensors.movesense

data class MovesenseData(
    val timestamp: Long,
    val x: Double,
    val y: Double,
    val z: Double
)
