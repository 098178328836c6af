/*
 * Loads a historical profile with the session token and the given query map, and posts it to
 * _stretchingHistorical. Loading is shown first and closed on both outcomes. Being private, this
 * function can only be called from within this file.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun StatisticsViewModel.getStretchingHistorical1(map: Map<String, String>) {
    emitEvent(UIEventState.Loading)
    withContext(Dispatchers.IO){
        val response = baseApiCall { activeService.getHistoricalProfile(
            sessionManager.token,
            map
        ) }
        when(response){
            is Ok -> {
                val responseOk = response.value
                emitEvent(UIEventState.CloseLoading)
                _stretchingHistorical.postValue(responseOk)
            }
           is Err -> {
               val errorResponse = response.error
                emitEvent(UIEventState.CloseLoading)
                // Loading is closed before the toast, so the error shows without the spinner.
                emitEvent(UIEventState.ToastError(errorResponse))
           }
        }
    }
}
