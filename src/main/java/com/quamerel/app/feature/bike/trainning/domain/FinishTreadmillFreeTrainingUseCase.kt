/*
 * Ends a treadmill free-training session by delegating to the data source and passing back
 * whatever Result it gets, just as the bike variant does.
 */
package com.quamerel.app.feature.bike.trainning.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.bike.trainning.data.FinishTreadmillFreeTrainingParams
import com.quamerel.entities.response.DetailSession

class FinishTreadmillFreeTrainingUseCase(
    private val dataSource: FreeTrainingDataSource
) : UseCase<FinishTreadmillFreeTrainingParams, Result<DetailSession, String>> {

    override suspend fun invoke(params: FinishTreadmillFreeTrainingParams): Result<DetailSession, String> {
        // sessionToken goes in as authToken, and nothing is checked before the call.
        return dataSource.sendTreadmillFreeSession(params.sessionToken, params.treadmillSessionData)
    }

}
