/*
 * Describes dialogs as a parcelable sealed hierarchy: Informative only shows text, while
 * WithResult subtypes also carry a resultKey for their ScreenResult. Texts are Int values, which
 * the defaults fill with string resource ids.
 */
package com.quamerel.app.common.dialog

import android.os.Parcelable

import com.lorvitix.bikeclass.R
import com.quamerel.app.ui.base.navigation.ScreenResult

import kotlinx.android.parcel.Parcelize

sealed class DialogData : Parcelable {
    /**
     * Nullable so a dialog may omit a text; each subclass overrides all three.
     */
    abstract val title: Int?
    abstract val description: Int?
    abstract val positiveButton: Int?
    open val cancellable = false

    /**
     * Cancellable by default, unlike the base class default of false.
     */
    @Parcelize
    data class Informative(
        override val title: Int?,
        override val description: Int?,
        override val positiveButton: Int? = R.string.common_button_yes,
        override val cancellable: Boolean = true
    ) : DialogData()

    sealed class WithResult<T : ScreenResult> : DialogData() {
        abstract val resultKey: String

        /**
         * Action makes positiveButton non-null and defaults to yes/no buttons; adding a
         * neutralButton makes ActionDialogViewModel emit Ternary results.
         */
        @Parcelize
        data class Action(
            override val title: Int?,
            override val description: Int?,
            override val positiveButton: Int = R.string.common_button_yes,
            val negativeButton: Int? = com.common.ui.R.string.common_button_no,
            val neutralButton: Int? = null,
            override val resultKey: String,
            override val cancellable: Boolean = false
        ) : WithResult<DialogResult>()
    }
}
