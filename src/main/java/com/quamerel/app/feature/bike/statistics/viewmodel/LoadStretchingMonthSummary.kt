/*
 * Requests a profile's month summary for the STRETCHING modality id, then posts the data or shows
 * an error toast.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.quamerel.app.common.UIEventState

suspend fun StatisticsViewModel.loadStretchingMonthSummary(profileId: String)
= baseApiCall.invoke { activeService.getMonthSummary(sessionManager.token,profileId,sportManager.getModalityIdByModality("STRETCHING")) }
        .onSuccess { emitEvent(UIEventState.CloseLoading); _stretchingMonthSummary.postValue(it) }
        .onFailure { emitEvent(UIEventState.CloseLoading);  emitEvent(UIEventState.ToastError(it)) }
