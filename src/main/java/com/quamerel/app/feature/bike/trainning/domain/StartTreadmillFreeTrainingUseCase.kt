/*
 * Starts a treadmill free-training session by forwarding the auth token param to the data source
 * and returning its FreeTrainingResponse or String error unchanged.
 */
package com.quamerel.app.feature.bike.trainning.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.entities.response.FreeTrainingResponse

class StartTreadmillFreeTrainingUseCase(
    private val dataSource: FreeTrainingDataSource
) : UseCase<String, Result<FreeTrainingResponse, String>> {

    override suspend fun invoke(params: String): Result<FreeTrainingResponse, String> {
        return dataSource.startTreadmillFreeTrainingSession(params)
    }

}
