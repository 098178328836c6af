/*
 * Starts a free training: the String param is the auth token, passed straight to
 * startFreeTrainingSession, whose SegmentsSession or String error is returned unchanged.
 */
package com.quamerel.app.feature.boxing.freeTraining.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.entities.response.SegmentsSession

class StartBoxingFreeTrainingUseCase(
    private val dataSource: BoxingFreeTrainingDataSource
) : UseCase<String, Result<SegmentsSession, String>> {

    override suspend operator fun invoke(
        params: String
    ): Result<SegmentsSession, String> {
        return dataSource.startFreeTrainingSession(params)
    }
}
