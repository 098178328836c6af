/*
 * Extension functions on StatisticsViewModel that load yoga statistics off the main thread. The
 * historical loader emits Loading and delegates to fetchYogaHistorical on the IO dispatcher. The
 * month-summary loader calls the service through baseApiCall with the modality id resolved from
 * "YOGA". It then posts the summaries or emits a ToastError.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticsViewModel.loadYogaHistorical(
    params: Map<String, String>,
) {
    emitEvent(UIEventState.Loading)
    withContext(Dispatchers.IO) {
        fetchYogaHistorical(params)
    }
}

/**
 * Emits no Loading event of its own, yet sends CloseLoading on both success and error, so it can
 * end a loading state started elsewhere.
 */
suspend fun StatisticsViewModel.loadYogaMonthSummary(profileId: String) {
    withContext(Dispatchers.IO) {
        baseApiCall.invoke {
            activeService.getMonthSummary(
                sessionManager.getToken(),
                profileId,
                sportManager.getModalityIdByModality("YOGA")
            )
        }.also { result ->
            if (result is Ok) {
                val summaries = result.value
                emitEvent(UIEventState.CloseLoading)
                // postValue is used because this block runs on the IO dispatcher rather than the
                // main thread.
                _yogaMonthSummary.postValue(summaries)
            }
            if (result is Err) {
                emitEvent(UIEventState.CloseLoading)
                val message = result.error
                emitEvent(UIEventState.ToastError(message))
            }
        }
    }
}
