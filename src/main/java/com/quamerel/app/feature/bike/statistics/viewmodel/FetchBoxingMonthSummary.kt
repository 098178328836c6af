/*
 * Loads the monthly boxing summary for one profile id on the IO dispatcher, using the same
 * loading, success and error event sequence as the historical fetch.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.fetchBoxingMonthSummary(profileId: String) {
    emitEvent(UIEventState.Loading)
    withContext(Dispatchers.IO) {
        // The profile id goes straight through to the service, and the session token is read when
        // the call block runs.
        when (val r = baseApiCall { boxingService.getMonthSummary(sessionManager.token, profileId) }) {
            is Ok -> {
                emitEvent(UIEventState.CloseLoading)
                _downloadedBoxingMonthSummary.postValue(r.value)
            }
            is Err -> {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(r.error))
            }
        }
    }

}
