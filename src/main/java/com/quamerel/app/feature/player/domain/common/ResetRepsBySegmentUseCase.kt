/*
 * Calls the cache's resetRepsBySegmentAndIncrementTotal immediately and returns Unit, not a Flow.
 */
package com.quamerel.app.feature.player.domain.common

import com.quamerel.app.common.UseCaseFlow
import com.quamerel.storage.repetitions.RepetitionCacheDataSource

class ResetRepsBySegmentUseCase(private val dataSource: RepetitionCacheDataSource) :
    UseCaseFlow<Unit, Unit> {

    override fun invoke(params: Unit) =
        dataSource.resetRepsBySegmentAndIncrementTotal()
}
