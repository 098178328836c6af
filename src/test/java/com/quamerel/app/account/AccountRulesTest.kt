/*
 * Checks the two rules the account screens rely on: Utils.isValidPassword, and ProfileValidator's
 * decisions on which profile fields and menu rows are disabled.
 */
package com.quamerel.app.account

import com.quamerel.app.feature.profile.ProfileValidator
import com.quamerel.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the account jobs rest on: the password rule and the profile validator. */
class AccountRulesTest {

    @Test
    fun aPasswordNeedsSixCharactersWithUpperLowerAndADigitOrSymbol() {
        val verdicts = listOf("Abcde1", "Abcde!", "Abcd1", "abcde1", "ABCDE1", "Abcdef")
            .map { Utils.isValidPassword(it) }
        // Each of the four refused passwords misses one requirement. "Abcd1" is too short,
        // "abcde1" has no capital, "ABCDE1" has no small letter, and "Abcdef" has no digit or
        // symbol.
        assertEquals(listOf(true, true, false, false, false, false), verdicts)
    }

    @Test
    fun withoutTheBikeSubscriptionOnlyTheFirstProfileAndNoMenuRowIsEnabled() {
        val v = ProfileValidator()
        // The field check disables only when the first flag is false and the index is above 0. The
        // menu check disables only when the first flag is true and the second is false.
        assertEquals(listOf(false, true, false, false),
            listOf(v.disableProfileFieldWhenIsNotPremiumAndIsNotTheFirstOne(false, 0),
                v.disableProfileFieldWhenIsNotPremiumAndIsNotTheFirstOne(false, 1),
                v.disableProfileFieldWhenIsNotPremiumAndIsNotTheFirstOne(true, 1),
                v.disableIfIsFromMenuAndIsNotPremium(false, false)))
        assertEquals(listOf(true, false), listOf(v.disableIfIsFromMenuAndIsNotPremium(true, false), v.disableIfIsFromMenuAndIsNotPremium(true, true)))
    }
}
