/*
 * Pairs a receipt string with a platform string; both are var, so either can change after
 * construction.
 */
package com.quamerel.entities.boxing

data class PremiumReceipt(
    var receipt: String,
    var platform: String
)
