/*
 * Domain model of one registered device, with every field defaulting to empty.
 */
package com.quamerel.app.feature.common.devices.domain.models

data class Device(
    val id: String = "",
    val registerDate: String = "",
    val name: String = "",
    val headerSportName: String = ""
)
