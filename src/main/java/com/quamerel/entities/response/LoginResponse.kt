/*
 * Holds the login result: a required authToken plus nullable account, subscription, card,
 * configuration and profile data. Only profiles is a var, so it can be replaced after
 * construction.
 */
package com.quamerel.entities.response

data class LoginResponse(
    val authToken: String,
    val canceledAtPeriodEnd: Boolean?,
    val cardInfo: CardInfoResponse?,
    val configuration: ConfigurationResponse?,
    val fullName: String?,
    val isTrialPeriod: Boolean?,
    var profiles: ArrayList<Profile>?,
    val renewalDate: String?,
    val subscription: Int?,
    val subscriptionInfo: SubscriptionInfoResponse?,
    val userName: String?,
    val warningTwoSubscriptions: Boolean?,
    val userId: String?
)
