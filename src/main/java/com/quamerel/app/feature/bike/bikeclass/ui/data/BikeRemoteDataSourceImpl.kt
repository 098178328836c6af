/*
 * Carries out the bike remote lookups by passing the four arguments, in the order received, to a
 * matching Service method. That call runs inside the block given to BaseApiCall, and the Result
 * produced there is returned as it is.
 */
package com.quamerel.app.feature.bike.bikeclass.ui.data

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Result
import com.quamerel.api.Service
import com.quamerel.entities.response.PreRecordedSession

class BikeRemoteDataSourceImpl(
    private val service: Service,
    private val retrofit: BaseApiCall
) : BikeRemoteDataSource {
    override suspend fun findUsersInSession(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ): Result<PreRecordedSession, String> {
        return retrofit {
            // A users-in-session lookup goes to getUserInSessionPreRecorder.
            service.getUserInSessionPreRecorder(
                authToken,
                sessionId,
                timeStart,
                timeEnd
            )
        }
    }

    override suspend fun findSegmentUserRanking(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ): Result<PreRecordedSession, String> {
        return retrofit {
            // A segment ranking lookup goes to getSegmentSessionRanking, with the same argument
            // order as the other call.
            service.getSegmentSessionRanking(
                authToken,
                sessionId,
                timeStart,
                timeEnd
            )
        }
    }
}
