/*
 * Wraps an optional card with a nullable numeric status.
 */
package com.quamerel.entities.response

data class CardInfoResponse(
    val card: CardResponse?,
    val status: Int?
)
