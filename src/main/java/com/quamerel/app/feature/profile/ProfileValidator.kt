/*
 * Stateless boolean checks that restrict profile features for non-premium users, keeping the item
 * at adapter position 0 enabled.
 */
package com.quamerel.app.feature.profile

class ProfileValidator {
    fun disableProfileFieldWhenIsNotPremiumAndIsNotTheFirstOne(isPremium: Boolean, adapterPosition: Int): Boolean =
        !isPremium && (0 != adapterPosition)

    fun disableIfIsFromMenuAndIsNotPremium(fromMemu: Boolean, isPremium: Boolean): Boolean =
        fromMemu && !isPremium
}
