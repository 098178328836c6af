/*
 * Fetches the walking month summary for the given profile from treadmillService, then closes
 * loading and posts the summary to _walkinMonthSummary, or emits an error toast on failure.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.quamerel.app.common.UIEventState

internal suspend fun StatisticsViewModel.fetchWalkingMonthSummary(profileId: String) =
    baseApiCall {
        // The modality id is looked up by the fixed key WALKING on each call.
        treadmillService.getMonthSummary(
            authToken = sessionManager.getToken(),
            profileId = profileId,
            modalityId = sportManager.getModalityIdByModality("WALKING")
        )
    }.onSuccess {
        emitEvent(UIEventState.CloseLoading)
        _walkinMonthSummary.postValue(it)
    }.onFailure { error ->
        emitEvent(UIEventState.CloseLoading)
        emitEvent(UIEventState.ToastError(error))
    }
