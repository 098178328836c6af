/*
 * Finishes a free training by converting the recorded BoxingTrainingSession into BoxingSessionData
 * with mapToRequestData, using the profile id, session id and interval list, then sending it with
 * the session token through the data source. The Result is returned unchanged, so a String error
 * reaches the caller as it is.
 */
package com.quamerel.app.feature.boxing.freeTraining.domain

import com.example.punchdetection.domain.mapToRequestData
import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.boxing.freeTraining.data.FinishBoxingFreeTrainingParams
import com.quamerel.entities.response.DetailSession

class FinishBoxingFreeTrainingUseCase(
    private val dataSource: BoxingFreeTrainingDataSource
) : UseCase<FinishBoxingFreeTrainingParams, Result<DetailSession, String>> {

    override suspend operator fun invoke(
        params: FinishBoxingFreeTrainingParams
    ): Result<DetailSession, String> {
        return dataSource.sendFreeSession(
            authToken = params.sessionToken,
            sessionData = params.boxingTrainingSession.mapToRequestData(
                params.profileId,
                params.sessionId,
                params.intervalInfo
            )
        )
    }
}
