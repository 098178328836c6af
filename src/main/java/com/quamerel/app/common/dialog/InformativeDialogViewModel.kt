/*
 * Emits a one-shot dismiss event that a collecting dialog view turns into closing its fragment,
 * and the positive action only requests that close unless overridden.
 */
package com.quamerel.app.common.dialog

import androidx.lifecycle.viewModelScope
import com.quamerel.app.common.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

open class InformativeDialogViewModel : BaseViewModel<Int>() {

    private val _dismiss = MutableSharedFlow<Unit>()
    val dismiss: Flow<Unit> = _dismiss

    protected fun dismiss() = viewModelScope.launch {
        _dismiss.emit(Unit)
    }

    open fun onPositive() {
        dismiss()
    }
}
