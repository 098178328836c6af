/*
 * Fetches the users in a session between two times by forwarding the token, session id and time
 * bounds to the remote data source.
 */
package com.quamerel.app.feature.player.domain.active

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.player.data.ActiveRemoteDataSource
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.entities.response.PreRecordedSession

class FindUsersRankingActiveUseCase(
    private val dataSource: ActiveRemoteDataSource
) : UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>> {

    override suspend operator fun invoke(
        param: FindUsersRankingParam
    ): Result<PreRecordedSession, String>
    {
        // It takes the same input and returns the same result type as the segment ranking use
        // case; only the data source method differs.
        return dataSource.findUsersInSession(
            authToken = param.authToken,
            sessionId = param.sessionId,
            timeStart = param.timeStart,
            timeEnd = param.timeEnd
        )
    }
}
