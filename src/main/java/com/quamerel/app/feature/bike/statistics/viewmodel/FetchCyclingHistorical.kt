/*
 * Fetches the cycling historical profile for the given query map using the session token. The
 * result is posted to _downloadedCyclingHistorical, or shown as a toast error on failure.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.quamerel.app.common.UIEventState

suspend fun StatisticsViewModel.fetchCyclingHistorical(
    map: Map<String, String>
): Result<*, *> {
    return baseApiCall
        .invoke {
            service.getHistoricalProfile(sessionManager.getToken(), map)
        }
        .onSuccess {
            // Both branches emit CloseLoading first, which ends the Loading event that
            // loadCyclingHistorical emits.
            emitEvent(UIEventState.CloseLoading)
            _downloadedCyclingHistorical.postValue(it)
        }
        .onFailure {
            emitEvent(UIEventState.CloseLoading)
            emitEvent(UIEventState.ToastError(it))
        }
}
