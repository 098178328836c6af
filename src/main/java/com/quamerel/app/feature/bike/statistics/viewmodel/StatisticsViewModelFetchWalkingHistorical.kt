/*
 * Fetches the walking historical profile from treadmillService using the session token and the
 * caller's query map, then ends loading and publishes the result or reports the error.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.quamerel.app.common.UIEventState

//get walking historical
internal suspend fun StatisticsViewModel.fetchWalkingHistorical(map: Map<String, String>) =
    baseApiCall {
        treadmillService.getHistoricalProfile(
            authToken = sessionManager.getToken(),
            map = map
        )
    }.onSuccess { it ->
        emitEvent(UIEventState.CloseLoading)
        _walkingHistorical.postValue(it)
    }.onFailure { error ->
        emitEvent(UIEventState.CloseLoading)
        // CloseLoading is emitted on both paths, so a failure also dismisses the indicator.
        emitEvent(UIEventState.ToastError(error))
    }
