/*
 * Implements the treadmill remote source by passing each call to TreadmillService. It forwards
 * every argument unchanged and in the same order. Each service call is handed as a lambda to a
 * BaseApiCall, and that BaseApiCall produces the returned Result.
 */
package com.quamerel.app.feature.treadmill.data

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Result
import com.quamerel.api.TreadmillService
import com.quamerel.entities.response.PreRecordedSession

class TreadmillRemoteDataSourceImpl(
    private val service: TreadmillService,
    private val retrofit: BaseApiCall
) : TreadmillRemoteDataSource {
    override suspend fun findUsersInSession(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ): Result<PreRecordedSession, String> {
        // retrofit is a BaseApiCall object called like a function, which needs its invoke
        // operator. The service request goes in as a lambda, and the Result comes back from the
        // BaseApiCall rather than straight from the service.
        return retrofit {
            service.getUserInSessionPreRecorder(authToken, sessionId, timeStart, timeEnd)
        }
    }

    override suspend fun findSegmentUserRanking(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ): Result<PreRecordedSession, String> {
        // The same wrapping as findUsersInSession, but it calls the segment ranking endpoint.
        return retrofit {
            service.getSegmentSessionRanking(authToken, sessionId, timeStart, timeEnd)
        }
    }
}
