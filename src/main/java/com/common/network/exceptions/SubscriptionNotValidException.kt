/*
 * Marker error; getLocalizedMessage maps it to common_subscription_not_valid_text.
 */
package com.common.network.exceptions

class SubscriptionNotValidException : BaseException()
