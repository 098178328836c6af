/*
 * Fetches one page of historical profile data for the dance statistics. It emits a loading event
 * on the caller's context, then runs the request on the IO dispatcher through baseApiCall. The
 * Result is split into posting the data or showing an error toast.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.loadDanceHistorical(page: Map<String, String>) {
    emitEvent(UIEventState.Loading)
    withContext(Dispatchers.IO)
    {
        when (val result = baseApiCall
        {
            activeService.getHistoricalProfile(sessionManager.token, page)
        }) {
            is Ok ->
            {
                emitEvent(UIEventState.CloseLoading)
                // The value is posted from the IO context rather than set directly.
                _danceHistorical.postValue(result.value)
            }

            is Err -> {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(result.error))
            }
        }
    }
}
