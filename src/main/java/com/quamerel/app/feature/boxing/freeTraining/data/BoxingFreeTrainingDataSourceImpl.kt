/*
 * Implements the free-training data source by wrapping each BoxingService call in a lambda given
 * to retrofit.invoke, whose Result, holding either the response entity or a String error, is
 * returned unchanged. Neither method checks or alters its arguments.
 */
package com.quamerel.app.feature.boxing.freeTraining.data

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Result
import com.quamerel.api.BoxingService
import com.quamerel.app.feature.boxing.freeTraining.domain.BoxingFreeTrainingDataSource
import com.quamerel.entities.request.BoxingSessionData
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.SegmentsSession

class BoxingFreeTrainingDataSourceImpl(
    private val api: BoxingService,
    private val retrofit: BaseApiCall,
) : BoxingFreeTrainingDataSource {

    override suspend fun startFreeTrainingSession(authToken: String): Result<SegmentsSession, String> {
        return retrofit.invoke {
            api.getFreeTraining(authToken)
        }
    }

    override suspend fun sendFreeSession(
        authToken: String,
        sessionData: BoxingSessionData
    ): Result<DetailSession, String> {
        // The session data reaches addNewSession exactly as the use case built it, with the token
        // sent alongside.
        return retrofit.invoke { api.addNewSession(authToken, sessionData) }
    }
}
