/*
 * Passes the raw data in ProcessRepsParam to the repetition cache's process function and returns
 * the resulting flow of maps unchanged.
 */
package com.quamerel.app.feature.player.domain.common

import com.quamerel.app.common.UseCaseFlow
import com.quamerel.app.feature.player.data.ProcessRepsParam
import com.quamerel.storage.repetitions.RepetitionCacheDataSource
import kotlinx.coroutines.flow.Flow

class ProcessRepsUseCase(private val dataSource: RepetitionCacheDataSource) :
    UseCaseFlow<ProcessRepsParam, Flow<Map<String, Any>>> {

    override fun invoke(params: ProcessRepsParam): Flow<Map<String, Any>> =
        dataSource.process(params.dataRaw)
}
