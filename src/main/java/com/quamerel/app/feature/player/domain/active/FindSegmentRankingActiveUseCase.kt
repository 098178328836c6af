/*
 * Fetches a session's user ranking for a time segment by passing the token, session id and start
 * and end times to the remote data source.
 */
package com.quamerel.app.feature.player.domain.active

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.player.data.ActiveRemoteDataSource
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.entities.response.PreRecordedSession

class FindSegmentRankingActiveUseCase(
    private val dataSource: ActiveRemoteDataSource
) : UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>> {

    override suspend operator fun invoke(
        param: FindUsersRankingParam
    ): Result<PreRecordedSession, String> {
        // The data source's Result is returned as is, so its error messages reach the caller
        // unchanged.
        return dataSource.findSegmentUserRanking(
            authToken = param.authToken,
            sessionId = param.sessionId,
            timeStart = param.timeStart,
            timeEnd = param.timeEnd
        )
    }

}
