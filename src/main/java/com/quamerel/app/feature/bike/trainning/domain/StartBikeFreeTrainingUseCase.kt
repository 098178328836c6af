/*
 * Starts a bike free-training session: the String param is the auth token, passed straight to the
 * data source, and its SegmentsSession result or String error is returned as is.
 */
package com.quamerel.app.feature.bike.trainning.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.entities.response.SegmentsSession

class StartBikeFreeTrainingUseCase(
    private val dataSource: FreeTrainingDataSource
) : UseCase<String, Result<SegmentsSession, String>> {

    override suspend fun invoke(params: String): Result<SegmentsSession, String> {
        return dataSource.startBikeFreeTrainingSession(params)
    }

}
