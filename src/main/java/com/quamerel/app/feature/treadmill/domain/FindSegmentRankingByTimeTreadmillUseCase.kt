/*
 * Fetches a session's ranking for a time window by forwarding the parameter's auth token, session
 * id, start and end times to the remote data source's findSegmentUserRanking and returning its
 * Result untouched.
 */
package com.quamerel.app.feature.treadmill.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.app.feature.treadmill.data.TreadmillRemoteDataSource
import com.quamerel.entities.response.PreRecordedSession

class FindSegmentRankingByTimeTreadmillUseCase(private val dataSource: TreadmillRemoteDataSource) :
    UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>> {
    override suspend fun invoke(param: FindUsersRankingParam): Result<PreRecordedSession, String> {
        // No check on the time window happens here, so an empty or reversed window reaches the
        // data source as given.
        return dataSource.findSegmentUserRanking(
            param.authToken,
            param.sessionId,
            param.timeStart,
            param.timeEnd
        )
    }
}
