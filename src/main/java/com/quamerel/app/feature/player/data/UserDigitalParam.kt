/*
 * Pairs a String user ID with an Int subscription type.
 */
package com.quamerel.app.feature.player.data

data class UserDigitalParam(
    val userId: String,
    val subscriptionType: Int
)
