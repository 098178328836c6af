/*
 * Declares the two suspending calls the free-training use cases rely on, each returning a Result
 * with a response entity on success and a String on error.
 */
package com.quamerel.app.feature.boxing.freeTraining.domain

import com.github.michaelbull.result.Result
import com.quamerel.entities.request.BoxingSessionData
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.SegmentsSession

interface BoxingFreeTrainingDataSource {
    suspend fun startFreeTrainingSession(authToken: String): Result<SegmentsSession, String>

    suspend fun sendFreeSession(
        authToken: String,
        sessionData: BoxingSessionData
    ): Result<DetailSession, String>
}
