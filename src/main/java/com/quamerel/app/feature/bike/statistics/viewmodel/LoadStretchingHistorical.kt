package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.quamerel.app.common.UIEventState

/**
 * Emits no Loading itself but closes it on both outcomes; postValue is used because
 * fetchStretchingHistorical runs this on Dispatchers.IO.
 */
suspend fun StatisticsViewModel.loadStretchingHistorical(map: Map<String, String>)
= baseApiCall.invoke { activeService.getHistoricalProfile(sessionManager.token, map) }
        .onSuccess { emitEvent(UIEventState.CloseLoading); _stretchingHistorical.postValue(it) }
        .onFailure { emitEvent(UIEventState.CloseLoading);  emitEvent(UIEventState.ToastError(it)) }
