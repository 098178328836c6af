/*
 * Forwards the parameter's token, session id and time span to the remote data source's
 * findUsersInSession and returns its Result untouched.
 */
package com.quamerel.app.feature.treadmill.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.player.data.FindUsersRankingParam
import com.quamerel.app.feature.treadmill.data.TreadmillRemoteDataSource
import com.quamerel.entities.response.PreRecordedSession

class FindUsersRankingTreadmillUseCase(private val dataSource: TreadmillRemoteDataSource) :
    UseCase<FindUsersRankingParam, Result<PreRecordedSession, String>> {
    override suspend fun invoke(param: FindUsersRankingParam): Result<PreRecordedSession, String> {
        // Shares its parameter type with the segment ranking use case; only the data source method
        // called differs.
        return dataSource.findUsersInSession(
            param.authToken,
            param.sessionId,
            param.timeStart,
            param.timeEnd
        )
    }
}
