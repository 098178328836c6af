/*
 * Implements ActiveRemoteDataSource by passing each request to the injected ActiveService inside
 * retrofit.invoke and returning that Result, holding the response or an error String, unchanged.
 */
package com.quamerel.app.feature.player.data

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Result
import com.quamerel.api.ActiveService
import com.quamerel.entities.response.ExerciseResponse
import com.quamerel.entities.response.PreRecordedSession

class ActiveRemoteDataSourceImpl constructor(
    private val activeService: ActiveService,
    private val retrofit: BaseApiCall
) : ActiveRemoteDataSource {

    override suspend fun findUsersInSession(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ): Result<PreRecordedSession, String> {
        // Arguments are forwarded by name as given, and timeStart is not checked against timeEnd
        // here.
        return retrofit.invoke {
            activeService.getUserInSessionPreRecorder(
                authToken = authToken,
                sessionId = sessionId,
                timeStart = timeStart,
                timeEnd = timeEnd
            )
        }
    }

    /**
     * Takes the same window arguments as findUsersInSession but calls getSegmentSessionRanking;
     * the response type is the same PreRecordedSession.
     */
    override suspend fun findSegmentUserRanking(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ): Result<PreRecordedSession, String> {
        return retrofit.invoke {
            activeService.getSegmentSessionRanking(
                authToken = authToken,
                sessionId = sessionId,
                timeStart = timeStart,
                timeEnd = timeEnd
            )
        }
    }

    override suspend fun findExerciseParam(authToken: String): Result<ExerciseResponse, String> {
        // Only the auth token is sent, with no session or time window.
        return retrofit.invoke { activeService.getExerciseData(authToken = authToken) }
    }

}
