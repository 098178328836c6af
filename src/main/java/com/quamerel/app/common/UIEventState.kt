package com.quamerel.app.common

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * A closed set of screen states: loading toggles, a success with a typed payload, a toast error,
 * navigation by NavDirections (optionally landscape) or by destination id with a Bundle, and an
 * error dialog with a navigation id.
 */
sealed class UIEventState {
    object Loading : UIEventState()
    object CloseLoading : UIEventState()
    data class Success<T>(val content: T) : UIEventState()
    data class ToastError(val errorMessage: String) : UIEventState() {
    }

    data class Navigate(val direction: NavDirections, val landscape: Boolean = false) :
        UIEventState()

    data class NavigateWithBundle(val direction: Int, val bundle: Bundle) : UIEventState()
    data class DialogErrorWithNavigation(val errorMessage: String, val navigationAction: Int) :
        UIEventState()
}
