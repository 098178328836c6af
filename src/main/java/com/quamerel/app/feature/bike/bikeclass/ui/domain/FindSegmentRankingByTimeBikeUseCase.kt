/*
 * Unpacks a FindUsersRankingParam into its token, session id and time window and calls
 * findSegmentUserRanking on the bike remote data source. The Result it gets back is returned
 * unchanged.
 */
package com.quamerel.app.feature.bike.bikeclass.ui.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.bike.bikeclass.ui.data.BikeRemoteDataSource
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.entities.response.PreRecordedSession

class FindSegmentRankingByTimeBikeUseCase(
    private val dataSource: BikeRemoteDataSource
) : UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>> {

    /**
     * The parameter type is imported from the player feature's data package, not the bike one, so
     * edits to the bike package's class of that name do not reach this call.
     */
    override suspend operator fun invoke(param: FindUsersRankingParam): Result<PreRecordedSession, String> =
        dataSource.findSegmentUserRanking(
            param.authToken,
            param.sessionId,
            param.timeStart,
            param.timeEnd
        )
}
