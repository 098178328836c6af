/*
 * Fetches an active training's detail with the session token, emitting Loading first, then posting
 * the data or an error toast.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.quamerel.app.common.UIEventState
import com.quamerel.entities.response.ActiveTrainingData

suspend fun StatisticsViewModel.loadTrainingDetailsActive(trainingId: String): Result<ActiveTrainingData, String> {
        emitEvent(UIEventState.Loading)
        // onSuccess and onFailure hand back the same Result, so the caller still receives the
        // outcome after these side effects.
        return baseApiCall.invoke { activeService.getActiveTrainingDetail(sessionManager.token,trainingId) }
            .onSuccess { emitEvent(UIEventState.CloseLoading); _downloadedActiveSessionDetail.postValue(it) }
            .onFailure { emitEvent(UIEventState.CloseLoading);  emitEvent(UIEventState.ToastError(it)) }
    }
