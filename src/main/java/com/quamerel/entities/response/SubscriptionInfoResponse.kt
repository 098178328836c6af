/*
 * Pairs an Android product id with the bike premium price, both as strings.
 */
package com.quamerel.entities.response

data class SubscriptionInfoResponse(
    val androidProductId: String,
    val priceBikePremium: String
)
