/*
 * Holds the result of a login, built by mapToDomain with every field non-null. Card, configuration
 * and subscription details reuse the response types.
 */
package com.quamerel.app.feature.common.login.domain

import com.quamerel.entities.response.CardInfoResponse
import com.quamerel.entities.response.ConfigurationResponse
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.SubscriptionInfoResponse

data class Login(
    val authToken: String,
    val canceledAtPeriodEnd: Boolean,
    val cardInfo: CardInfoResponse,
    val configuration: ConfigurationResponse,
    val fullName: String,
    val isTrialPeriod: Boolean,
    var profiles: ArrayList<Profile>,
    val renewalDate: String,
    val subscription: Int,
    val subscriptionInfo: SubscriptionInfoResponse,
    val userName: String,
    val warningTwoSubscriptions: Boolean,
    val userId: String
)
