/*
 * Loads the cardio historical profile through activeService on the IO dispatcher, then posts the
 * result to _cardioHistorical or shows an error toast.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.fetchCardioHistorical(map: Map<String, String>) {
    emitEvent(UIEventState.Loading)
    withContext(Dispatchers.IO) {
        when (val r = baseApiCall { activeService.getHistoricalProfile(sessionManager.token, map) }) {
            is Ok -> {
                emitEvent(UIEventState.CloseLoading)
                _cardioHistorical.postValue(r.value)
            }
            is Err -> {
                emitEvent(UIEventState.CloseLoading)
                // _cardioHistorical is left untouched on failure, so the error reaches the UI only
                // through the ToastError event.
                emitEvent(UIEventState.ToastError(r.error))
            }
        }
    }

}
