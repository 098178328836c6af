/*
 * Declares the two remote lookups for a bike session, each taking an auth token, a session id and
 * a start and end time. Each returns either a PreRecordedSession or an error string.
 */
package com.quamerel.app.feature.bike.bikeclass.ui.data

import com.github.michaelbull.result.Result
import com.quamerel.entities.response.PreRecordedSession

interface BikeRemoteDataSource {
    suspend fun findSegmentUserRanking(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int,
    ): Result<PreRecordedSession, String>

    suspend fun findUsersInSession(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int,
    ): Result<PreRecordedSession, String>
}
