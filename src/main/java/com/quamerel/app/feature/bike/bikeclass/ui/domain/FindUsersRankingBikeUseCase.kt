/*
 * Unpacks a FindUsersRankingParam into its token, session id and time window and calls
 * findUsersInSession on the bike remote data source. The Result it gets back is returned
 * unchanged.
 */
package com.quamerel.app.feature.bike.bikeclass.ui.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.bike.bikeclass.ui.data.BikeRemoteDataSource
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.entities.response.PreRecordedSession

class FindUsersRankingBikeUseCase(
    private val dataSource: BikeRemoteDataSource
) : UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>> {

    /**
     * The parameter type is imported from the player feature's data package, so its fields, not
     * those of the bike package's class, decide what is sent.
     */
    override suspend operator fun invoke(param: FindUsersRankingParam): Result<PreRecordedSession, String> =
        dataSource.findUsersInSession(
            param.authToken,
            param.sessionId,
            param.timeStart,
            param.timeEnd
        )
}
