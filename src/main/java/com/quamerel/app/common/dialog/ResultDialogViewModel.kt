/*
 * Adds a result channel to the dismissable dialog view model, tagging each result with the result
 * key from the dialog's data.
 */
package com.quamerel.app.common.dialog

import androidx.lifecycle.viewModelScope
import com.quamerel.app.ui.base.navigation.ScreenResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class ResultDialogViewModel<Result : ScreenResult, Data>(
    val data: Data,
) : InformativeDialogViewModel()
        where Data : DialogData.WithResult<Result> {

    private val _resultEvent = MutableSharedFlow<Pair<String, ScreenResult>>()
    val resultEvent: Flow<Pair<String, ScreenResult>> = _resultEvent

    /**
     * The flow keeps no replay, so a result sent while nothing collects resultEvent is dropped.
     */
    protected fun sendResult(result: Result) = viewModelScope.launch {
        _resultEvent.emit(data.resultKey to result)
    }
}
