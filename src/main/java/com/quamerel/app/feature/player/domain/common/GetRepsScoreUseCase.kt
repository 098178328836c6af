/*
 * Exposes the repetition cache's repsScore flow directly. The Unit params is ignored.
 */
package com.quamerel.app.feature.player.domain.common

import com.quamerel.app.common.UseCaseFlow
import com.quamerel.storage.repetitions.RepetitionCacheDataSource
import kotlinx.coroutines.flow.Flow

class GetRepsScoreUseCase(private val dataSource: RepetitionCacheDataSource) :
    UseCaseFlow<Unit, Flow<Int>> {

    override fun invoke(params: Unit): Flow<Int> = dataSource.repsScore
}
