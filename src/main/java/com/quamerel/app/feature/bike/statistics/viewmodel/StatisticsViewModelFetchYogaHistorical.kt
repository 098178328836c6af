/*
 * Fetches the yoga historical profile from activeService with the session token and the caller's
 * query map, then closes loading and posts the result to _yogaHistorical or emits an error toast.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.quamerel.app.common.UIEventState

//get yoga historical
internal suspend fun StatisticsViewModel.fetchYogaHistorical(map: Map<String, String>) =
    baseApiCall {
        activeService.getHistoricalProfile(
            authToken = sessionManager.getToken(),
            map = map
        )
    }.onSuccess { it ->
        emitEvent(UIEventState.CloseLoading)
        _yogaHistorical.postValue(it)
    }.onFailure { error ->
        emitEvent(UIEventState.CloseLoading)
        emitEvent(UIEventState.ToastError(error))
    }
