/*
 * Defines what a dialog screen can hand back as a ScreenResult: free text, a bare positive
 * acknowledgement, a yes/no flag, or a DialogButtons value.
 */
package com.quamerel.app.common.dialog

import com.quamerel.app.ui.base.navigation.ScreenResult

import kotlinx.android.parcel.Parcelize

sealed class DialogResult : ScreenResult {

    /**
     * Only two values exist here, and Ternary carries exactly one of them.
     */
    enum class DialogButtons {
        Positive,
        Negative;
    }

    @Parcelize
    data class Text(val text: String) : DialogResult()

    @Parcelize
    object Positive : DialogResult()

    @Parcelize
    data class Binary(val isPositive: Boolean) : DialogResult()

    @Parcelize
    data class Ternary(val button: DialogButtons) : DialogResult()
}
