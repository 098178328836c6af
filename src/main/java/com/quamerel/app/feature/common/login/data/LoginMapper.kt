/*
 * Turns a nullable login response into the domain Login, so later code never checks for null. Each
 * missing field is replaced with a fixed default, and the or-helpers below hold those defaults.
 */
package com.quamerel.app.feature.common.login.data

import com.quamerel.app.feature.common.login.domain.Login
import com.quamerel.entities.response.CardInfoResponse
import com.quamerel.entities.response.CardResponse
import com.quamerel.entities.response.ConfigurationResponse
import com.quamerel.entities.response.LoginResponse
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.SubscriptionInfoResponse

fun LoginResponse.mapToDomain(): Login {
    // Strings fall back to empty, flags to false and subscription to 0, while authToken is passed
    // on as it is.
    return Login(
        authToken = authToken,
        canceledAtPeriodEnd = canceledAtPeriodEnd.orFalse(),
        cardInfo = cardInfo.orEmptyCard(),
        configuration = configuration.orNotConfigured(),
        fullName = fullName.orEmpty(),
        isTrialPeriod = isTrialPeriod.orFalse(),
        profiles = profiles.mapProfilesToDomain(),
        renewalDate = renewalDate.orEmpty(),
        subscription = subscription.orZero(),
        subscriptionInfo = subscriptionInfo.orEmptySubscription(),
        userName = userName.orEmpty(),
        warningTwoSubscriptions = warningTwoSubscriptions.orFalse(),
        userId = userId.orEmpty()
    )
}

/**
 * Null and empty input both give a new empty list. A non-empty list is returned as the same
 * instance.
 */
fun ArrayList<Profile>?.mapProfilesToDomain(): ArrayList<Profile> {
    return this?.let{
        if (this.isNotEmpty()) this else arrayListOf()
    } ?: arrayListOf()
}

/**
 * Only true stays true, and null and false both give false.
 */
fun Boolean?.orFalse() = this == true
fun Int?.orZero() = this ?: 0
fun Double?.orZero() = this ?: 0.0
/**
 * A missing card becomes a zero expiry month and year with empty last digits. Callers cannot tell
 * it from a real card by null.
 */
fun CardInfoResponse?.orEmptyCard() = this ?: CardInfoResponse(
    card = CardResponse(expiresMonth = 0, expiresYear = 0, last4 = ""),
    status = 0
)

/**
 * A missing configuration becomes one built from an empty list.
 */
fun ConfigurationResponse?.orNotConfigured() = this ?: ConfigurationResponse(emptyList())
/**
 * A missing subscription info gets an empty product id and an empty price.
 */
fun SubscriptionInfoResponse?.orEmptySubscription() = this ?: SubscriptionInfoResponse(
    androidProductId = "",
    priceBikePremium = ""
)
