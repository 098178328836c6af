/*
 * Marker error; getLocalizedMessage maps it to common_not_found_text.
 */
package com.common.network.exceptions

class SubscriptionNotFound : BaseException()
