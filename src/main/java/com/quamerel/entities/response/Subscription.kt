/*
 * Holds a subscription's state; dateExpired is the only field that may be null.
 */
package com.quamerel.entities.response

data class Subscription(
    val status: Int,
    val dateExpired: String?,
    val subscription: Int,
    val isTrialPeriod: Boolean,
    val canceledAtPeriodEnd: Boolean,
    val last4: Boolean
)
