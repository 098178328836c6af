/*
 * Holds a device's name and MAC address, both defaulting to empty strings.
 */
package com.quamerel.app.feature.common.devices.domain.models

data class QuamerelDevice(
    val name: String = "",
    val macAddress: String = ""
)
