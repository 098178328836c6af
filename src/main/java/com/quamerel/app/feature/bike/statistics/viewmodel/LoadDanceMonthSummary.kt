/*
 * Fetches one profile's month summary for the dance modality on the IO dispatcher, then publishes
 * the result or shows an error toast.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.loadDanceMonthSummary(profileId: String) {
    withContext(Dispatchers.IO) {
        when (val result = baseApiCall {
            activeService.getMonthSummary(
                sessionManager.token,
                profileId,
                sportManager.getModalityIdByModality("DANCE")
            )
        }) {
            is Ok -> {
                // CloseLoading is emitted even though this function emits no Loading event of its
                // own.
                emitEvent(UIEventState.CloseLoading)
                _danceMonthSummary.postValue(result.value)
            }

            is Err -> {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(result.error))
            }
        }
    }
}
