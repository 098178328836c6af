/*
 * Identifies a sensor by MAC address; name and side default to empty strings.
 */
package com.quamerel.app.feature.common.connectsensors.ui.data

import com.quamerel.sensors.movesense.SensorParameters

data class SensorSuntoParams(
    val macAddress: String,
    val name: String = "",
    val side: String = "",
) : SensorParameters
