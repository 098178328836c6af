/*
 * Declares suspend calls that fetch a pre-recorded session's users and its segment ranking for a
 * timeStart–timeEnd window, and exercise parameters, each returning a Result of the response or an
 * error String.
 */
package com.quamerel.app.feature.player.data

import com.github.michaelbull.result.Result
import com.quamerel.entities.response.ExerciseResponse
import com.quamerel.entities.response.PreRecordedSession

interface ActiveRemoteDataSource {

    suspend fun findUsersInSession(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ): Result<PreRecordedSession, String>

    suspend fun findSegmentUserRanking(
        authToken: String,
        sessionId: String,
        timeStart: Int,
        timeEnd: Int
    ):Result<PreRecordedSession, String>


    suspend fun findExerciseParam(
        authToken: String
    ): Result<ExerciseResponse, String>

}
