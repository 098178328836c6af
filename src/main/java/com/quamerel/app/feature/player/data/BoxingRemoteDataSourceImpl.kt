/*
 * Implements BoxingRemoteDataSource by forwarding the session and ranking requests to the injected
 * BoxingService inside retrofit.invoke and returning its Result unchanged.
 */
package com.quamerel.app.feature.player.data

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Result
import com.quamerel.api.BoxingService
import com.quamerel.di.getActiveService
import com.quamerel.entities.response.ExerciseResponse
import com.quamerel.entities.response.PreRecordedSession

class BoxingRemoteDataSourceImpl  constructor (
    private val boxingService: BoxingService,
    private val retrofit: BaseApiCall
): BoxingRemoteDataSource{
    override suspend fun findUsersInSession(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ): Result<PreRecordedSession, String>
    {
        // Arguments pass through by name with no checks, so the window bounds reach the service
        // exactly as given.
        return retrofit.invoke {
            boxingService.getUserInSessionPreRecorder(
                authToken = authToken,
                sessionId = sessionId,
                timeStart = timeStart,
                timeEnd = timeEnd
            )
        }
    }

    override suspend fun findSegmentUserRanking(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ): Result<PreRecordedSession, String> {
        // Same window arguments as findUsersInSession, but the call goes to
        // getSegmentSessionRanking and yields the same PreRecordedSession type.
        return retrofit.invoke {
            boxingService.getSegmentSessionRanking(
                authToken = authToken,
                sessionId = sessionId,
                timeStart = timeStart,
                timeEnd = timeEnd
            )
        }
    }

    override suspend fun findExerciseParam(authToken: String): Result<ExerciseResponse, String> {
        // Calls getExerciseData on whatever getActiveService() returns rather than on the injected
        // boxingService, so this one request does not use the constructor's service.
        return retrofit.invoke { getActiveService().getExerciseData(authToken = authToken) }
    }

}
