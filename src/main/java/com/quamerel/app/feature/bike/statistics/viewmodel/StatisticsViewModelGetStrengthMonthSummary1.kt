/*
 * Requests a profile's month summary for the modality id that sportManager maps to "STRENGTH", and
 * posts it to _strengthMonthSummary. No Loading event is emitted here, but both outcomes still
 * emit CloseLoading.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.getStrengthMonthSummary1(profileId: String) {
    withContext(Dispatchers.IO){
        val response = baseApiCall{
            // The token comes from sessionManager when the call runs, so the current session is
            // used.
            activeService.getMonthSummary(
                sessionManager.token,
                profileId,
                sportManager.getModalityIdByModality("STRENGTH")
            )
        }
        when(response){
            is Ok -> {
               val responseOk= response.value
                emitEvent(UIEventState.CloseLoading)
                // postValue hands the value to observers from this IO-dispatcher block.
                _strengthMonthSummary.postValue(responseOk)
            }
            is Err -> {
               val responseError = response.error
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(responseError))
            }
        }
    }
}
