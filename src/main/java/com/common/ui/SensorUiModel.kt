/*
 * Display data for one sensor; connection state defaults to disconnected.
 */
package com.common.ui

data class SensorUiModel(
    val sensorDisplayName: String,
    val macAddress: String,
    val isConnected: Boolean = false
)
