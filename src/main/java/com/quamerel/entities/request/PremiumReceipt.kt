/*
 * Carries a receipt string and its platform, both reassignable after construction.
 */
package com.quamerel.entities.request

data class PremiumReceipt(var receipt: String, var platform: String)
