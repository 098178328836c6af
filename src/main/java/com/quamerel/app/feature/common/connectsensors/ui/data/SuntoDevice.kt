/*
 * Describes a sensor device; isRegistered is the only mutable field, and data-class equality and
 * hashCode include it.
 */
package com.quamerel.app.feature.common.connectsensors.ui.data

import com.quamerel.sensors.movesense.SensorDeviceInfo

data class SuntoDevice(
    val name: String = "",
    val mac: String = "",
    val side: String = "",
    var isRegistered: Boolean = false
) : SensorDeviceInfo
