package com.quamerel.storage.entities

/**
 * Only id must be given; every other field defaults to zero or empty.
 */
data class DigitalUser(
    val internalId: Int = 0,
    val id: String,
    val type: String = "",
    val emailAddress: String = "",
    val level: String = "",
    val expireDate: String = "",
)
