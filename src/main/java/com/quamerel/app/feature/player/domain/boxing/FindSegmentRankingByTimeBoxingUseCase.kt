/*
 * Forwards a segment ranking request to the data source's findSegmentUserRanking and returns its
 * Result unchanged.
 */
package com.quamerel.app.feature.player.domain.boxing

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.player.data.BoxingRemoteDataSource
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.entities.response.PreRecordedSession

class FindSegmentRankingByTimeBoxingUseCase(private val dataSource: BoxingRemoteDataSource) :
    UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>> {

    /**
     * The arguments are positional, so authToken, sessionId, timeStart and timeEnd must stay in
     * the order the data source expects.
     */
    override suspend fun invoke(param: FindUsersRankingParam): Result<PreRecordedSession, String> =
        dataSource.findSegmentUserRanking(
            param.authToken, param.sessionId, param.timeStart, param.timeEnd
        )
}
