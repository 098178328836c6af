/*
 * Holds card expiry month, year and last4 string, each nullable.
 */
package com.quamerel.entities.response

data class CardResponse(
    val expiresMonth: Int?,
    val expiresYear: Int?,
    val last4: String?
)
