/*
 * Forwards a ranking request to the data source's findUsersInSession and returns its Result
 * unchanged.
 */
package com.quamerel.app.feature.player.domain.boxing

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.player.data.BoxingRemoteDataSource
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.entities.response.PreRecordedSession

class FindUsersRankingBoxingUseCase(private val dataSource: BoxingRemoteDataSource) :
    UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>> {

    /**
     * This takes the same param type as the segment ranking use case but calls a different data
     * source method, with the same positional argument order.
     */
    override suspend fun invoke(param: FindUsersRankingParam): Result<PreRecordedSession, String> =
        dataSource.findUsersInSession(
            param.authToken, param.sessionId, param.timeStart, param.timeEnd
        )
}
