/*
 * Fetches a historical profile from activeService using the session token and the given query map,
 * then publishes it to _strengthHistorical. Loading is emitted first, and both outcomes close it
 * before posting data or a toast error.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.getStrengthHistorical1(map: Map<String, String>) {
    emitEvent(UIEventState.Loading)
    withContext(Dispatchers.IO){
        when(val response = baseApiCall{ activeService.getHistoricalProfile(
            sessionManager.token,
            map
        )}){
            is Ok -> {
                val responseOk = response.value
                emitEvent(UIEventState.CloseLoading)
                // postValue hands the value to observers from this IO-dispatcher block.
                _strengthHistorical.postValue(responseOk)
            }
            is Err -> {
                val responseError = response.error
                emitEvent(UIEventState.CloseLoading)
                // The raw error from baseApiCall is passed straight into the toast event.
                emitEvent(UIEventState.ToastError(responseError))
            }
        }
    }
}
