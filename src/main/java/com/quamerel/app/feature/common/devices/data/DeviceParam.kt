/*
 * Groups a token, device reference, sport and subscription type; side and MAC address default to
 * empty.
 */
package com.quamerel.app.feature.common.devices.data

data class DeviceParam(
    val authToken: String,
    val idReference: String,
    val deviceSide: String = "",
    val macAddress: String = "",
    val sportType: String,
    val subscriptionType: Int,
)
