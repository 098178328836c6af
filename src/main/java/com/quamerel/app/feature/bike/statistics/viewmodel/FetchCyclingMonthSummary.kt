/*
 * Fetches the cycling month summary for a profile through service. On success the value is posted
 * to _downloadedCyclingMonthSummary; on failure a toast error is emitted.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.quamerel.app.common.UIEventState

suspend fun StatisticsViewModel.fetchCyclingMonthSummary(
    profileId: String
): Result<*, *> {
    return baseApiCall
        .invoke {
            // Unlike the cardio fetch, this request takes no modality id.
            service.getMonthSummary(
                sessionManager.getToken(),
                profileId
            )
        }
        .onSuccess {
            emitEvent(UIEventState.CloseLoading)
            _downloadedCyclingMonthSummary.postValue(it)
        }
        .onFailure {
            emitEvent(UIEventState.CloseLoading)
            emitEvent(UIEventState.ToastError(it))
        }
}
