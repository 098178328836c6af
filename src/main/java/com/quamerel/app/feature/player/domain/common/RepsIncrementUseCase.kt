/*
 * Forwards repCount, actionId and multiplier to the repetition cache's repsIncrement and wraps the
 * Unit it returns in Ok.
 */
package com.quamerel.app.feature.player.domain.common

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.player.data.RepsParam
import com.quamerel.storage.repetitions.RepetitionCacheDataSource

class RepsIncrementUseCase(private val dataSource: RepetitionCacheDataSource) :
    UseCase<RepsParam, Result<Unit, String>> {

    /**
     * The result is always Ok, so callers cannot detect a failed increment through the Result.
     * Only an exception would signal one.
     */
    override suspend fun invoke(param: RepsParam): Result<Unit, String> =
        Ok(dataSource.repsIncrement(
            param.repCount, param.actionId, param.multiplier
        ))
}
