/*
 * Requests one treadmill training's detail through treadmillService, emitting Loading first and
 * CloseLoading after either outcome, then posts the value to the treadmill detail holder or shows
 * an error toast.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.common.UIEventState

suspend fun StatisticsViewModel.loadTreadmillTrainingDetail(trainingId: String) =
    emitEvent(event = UIEventState.Loading).let {
        // The token is read on each call, and this Result is also what the function returns.
        baseApiCall.invoke { treadmillService.getTreadmillTrainingDetail(authToken = sessionManager.token, trainingId = trainingId) }
            .also { result ->
                when (result) {
                    is Ok -> result.value.also {
                        emitEvent(event = UIEventState.CloseLoading)
                        _downloadedTreadmillSessionDetail.postValue(it)
                    }
                    is Err -> result.error.also { error ->
                        emitEvent(event = UIEventState.CloseLoading)
                        // CloseLoading is always emitted before the toast, and the error is passed
                        // unchanged as its message.
                        emitEvent(event = UIEventState.ToastError(errorMessage = error))
                    }
                }
            }
    }
