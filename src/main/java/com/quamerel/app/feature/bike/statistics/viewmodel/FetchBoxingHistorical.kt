/*
 * Loads the boxing historical profile for the given query map on the IO dispatcher. It shows a
 * loading state first, then either publishes the result or raises an error toast.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.fetchBoxingHistorical(map: Map<String, String>) {
    emitEvent(UIEventState.Loading)
    withContext(Dispatchers.IO) {
        when (val r = baseApiCall { boxingService.getHistoricalProfile(sessionManager.token, map) }) {
            is Ok -> {
                // Loading is closed in both branches, so the indicator opened at entry is
                // dismissed whether the call succeeds or fails.
                emitEvent(UIEventState.CloseLoading)
                _downloadedBoxingHistorical.postValue(r.value)
            }
            is Err -> {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(r.error))
            }
        }
    }

}
