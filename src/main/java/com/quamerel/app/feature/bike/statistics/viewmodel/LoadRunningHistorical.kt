/*
 * Fetches treadmill historical data using the given map of parameters and the session token. It
 * shows loading first, then either posts the data or shows a toast error.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticsViewModel.loadRunningHistorical(map: Map<String, String>) {
    // This is emitted before the thread switch, so the indicator shows before the request starts;
    // each branch below closes it again.
    emitEvent(UIEventState.Loading)

    withContext(Dispatchers.IO) {
        val result = baseApiCall {
            treadmillService.getHistoricalProfile(sessionManager.token, map)
        }
        if (result is Ok) {
            emitEvent(UIEventState.CloseLoading)
            _downloadedRunningHistorical.postValue(result.value)
        }
        if (result is Err) {
            emitEvent(UIEventState.CloseLoading)
            emitEvent(UIEventState.ToastError(result.error))
        }
        result
    }
}
