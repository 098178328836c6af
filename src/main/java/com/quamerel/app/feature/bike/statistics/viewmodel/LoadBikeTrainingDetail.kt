/*
 * Requests one cycling training's detail, emitting Loading first and CloseLoading after either
 * outcome, then posts the value to the bike detail holder or shows an error toast.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState

suspend fun StatisticsViewModel.loadBikeTrainingDetail(trainingId: String) =
    emitEvent(event = UIEventState.Loading).let {
        // The token is read on each call, and this Result is also what the function returns.
        baseApiCall.invoke { service.getBikeTrainingDetail(authToken = sessionManager.token, trainingId = trainingId) }
            .also { result ->
                when (result) {
                    is Ok -> result.value.also {
                        emitEvent(event = UIEventState.CloseLoading)
                        _downloadedBikeSessionDetail.postValue(it)
                    }
                    is Err -> result.error.also { error ->
                        emitEvent(event = UIEventState.CloseLoading)
                        // The error value is passed unchanged as the toast's message.
                        emitEvent(event = UIEventState.ToastError(errorMessage = error))
                    }
                }
            }
    }
