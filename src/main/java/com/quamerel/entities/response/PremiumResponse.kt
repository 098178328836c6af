/*
 * Holds one renewal date as a var, so reassigning it changes this object's equals and hashCode
 * results.
 */
package com.quamerel.entities.response

import java.util.Date

data class PremiumResponse(
    var renewalDate: Date
)
