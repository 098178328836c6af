/*
 * Loads one page of historical profile data on the IO dispatcher and publishes it through
 * _meditationHistorical, or shows an error toast.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.loadMeditationHistorical(page: Map<String, String>) {
    emitEvent(UIEventState.Loading)
    withContext(Dispatchers.IO)
    {
        when (val result = baseApiCall
        {
            // This is the same endpoint, token and page map that the dance loader uses. Only the
            // holder the result is posted to differs.
            activeService.getHistoricalProfile(
                sessionManager.token,
                page
            )
        }) {
            is Ok ->
            {
                emitEvent(UIEventState.CloseLoading)
                _meditationHistorical.postValue(result.value)
            }

            is Err -> {
                // CloseLoading is emitted in both branches, so either outcome pairs with the
                // Loading event above.
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(result.error))
            }
        }
    }
}
