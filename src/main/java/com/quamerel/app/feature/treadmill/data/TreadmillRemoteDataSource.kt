/*
 * Declares the remote calls for pre-recorded treadmill sessions. Both calls take an auth token, a
 * session id and an integer start and end time, and return a PreRecordedSession or a String error.
 */
package com.quamerel.app.feature.treadmill.data

import com.github.michaelbull.result.Result
import com.quamerel.entities.response.PreRecordedSession

interface TreadmillRemoteDataSource {
    suspend fun findUsersInSession(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ): Result<PreRecordedSession, String>

    /**
     * Takes the same arguments and gives the same result type as findUsersInSession, so callers
     * handle both calls the same way.
     */
    suspend fun findSegmentUserRanking(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ): Result<PreRecordedSession, String>
}
