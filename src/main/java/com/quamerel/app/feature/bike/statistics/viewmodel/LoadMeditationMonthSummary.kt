/*
 * Fetches one profile's month summary for the meditation modality from activeService on the IO
 * dispatcher, then either publishes the value or shows the error, and closes loading in both
 * cases.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticsViewModel.loadMeditationMonthSummary(profileId: String) {
    withContext(Dispatchers.IO) {
        // The request's outcome is checked below as Ok or Err.
        val result = baseApiCall {
            activeService.getMonthSummary(
                sessionManager.token,
                profileId,
                sportManager.getModalityIdByModality("MEDITATION")
            )
        }
        if (result is Ok) {
            emitEvent(UIEventState.CloseLoading)
            // postValue is used because this code runs off the main thread.
            _meditationMonthSummary.postValue(result.value)
        }
        if (result is Err) {
            emitEvent(UIEventState.CloseLoading)
            emitEvent(UIEventState.ToastError(result.error))
        }
        result
    }
}
