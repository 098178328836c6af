/*
 * Holds a name, MAC address and millisecond time, defaulting to empty strings and zero.
 */
package com.quamerel.app.feature.common.infosession.domain

data class MovesenseIdentifier(
    val name: String = "",
    val macAddress: String = "",
    val actualTimeInMillis: Long = 0
)
