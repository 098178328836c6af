/*
 * Extension on StatisticsViewModel that requests the cardio month summary for a profile. On
 * success the data goes to _cardioMonthSummary; on failure the error is sent as a toast event.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.quamerel.app.common.UIEventState

suspend fun StatisticsViewModel.fetchCardioMonthSummary(
    profileId: String
): Result<*, *> {
    return baseApiCall
        .invoke {
            // Goes through activeService and passes a third argument: the modality id looked up
            // for the "CARDIO_HIIT" key.
            activeService.getMonthSummary(
                sessionManager.getToken(),
                profileId,
                sportManager.getModalityIdByModality("CARDIO_HIIT")
            )
        }
        .onSuccess {
            // Loading is closed on both branches before the data or the error is published.
            emitEvent(UIEventState.CloseLoading)
            _cardioMonthSummary.postValue(it)
        }
        .onFailure {
            emitEvent(UIEventState.CloseLoading)
            emitEvent(UIEventState.ToastError(it))
        }
}
