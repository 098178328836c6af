/*
 * Marker error; getLocalizedMessage maps it to common_free_subscription_text.
 */
package com.common.network.exceptions

class FreeSubscriptionException : BaseException()
