/*
 * Fetches one profile's running month summary from treadmillService on the IO dispatcher. On
 * success it posts the value to _downloadedRunningMonthSummary; on failure it shows a toast error;
 * CloseLoading is emitted either way.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ---------------------------------------------------------------------------
// Running month summary
// ---------------------------------------------------------------------------

suspend fun StatisticsViewModel.loadRunningMonthSummary(profileId: String) {
    withContext(Dispatchers.IO) {
        val result = baseApiCall {
            // The modality id is looked up by the "RUNNING" name at call time and sent along with
            // the session token and profile id.
            treadmillService.getMonthSummary(
                sessionManager.token,
                profileId,
                sportManager.getModalityIdByModality("RUNNING")
            )
        }
        if (result is Ok) {
            emitEvent(UIEventState.CloseLoading)
            _downloadedRunningMonthSummary.postValue(result.value)
        }
        if (result is Err) {
            emitEvent(UIEventState.CloseLoading)
            // The error from the result is passed unchanged into the toast event.
            emitEvent(UIEventState.ToastError(result.error))
        }
        result
    }
}
