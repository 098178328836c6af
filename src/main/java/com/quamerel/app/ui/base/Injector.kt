/*
 * Default helpers that send a ResultNetwork to the progress indicator and callbacks.
 */
package com.quamerel.app.ui.base

import com.common.network.ResultNetwork
import com.common.network.exceptions.BaseException

interface Injector {

    /**
     * Failures go to the caller's error lambda, while successResponse sends them to failureManager
     * instead.
     */
    fun <T> response(
        result: ResultNetwork<T>,
        success: ((T) -> Unit),
        error: (BaseException) -> Unit,
    ) {
        // Progress is hidden first, so any result other than Loading, including unmatched
        // subtypes, ends with progress off.
        progressManager.hideProgress()
        if (result is ResultNetwork.Loading) { progressManager.showProgress() }
        else if (result is ResultNetwork.Failure) { with(progressManager) { hideProgress(); error(result.error) } }
        else if (result is ResultNetwork.Success) { with(progressManager) { hideProgress(); success(result.data) } }
    }

    fun <T> successResponse(
        result: ResultNetwork<T>,
        success: ((T) -> Unit),
    ) {
        progressManager.hideProgress()
        if (result is ResultNetwork.Loading) { progressManager.showProgress() }
        else if (result is ResultNetwork.Failure) { failureManager.manageFailureResult(result.error) }
        else if (result is ResultNetwork.Success) { progressManager.hideProgress(); success(result.data) }
    }

    val progressManager: ProgressManager

    val failureManager: FailureManager
}
