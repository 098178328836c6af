/*
 * Sends the counter settings in ThresholdParam to the repetition cache through
 * setThresholdCounterParam and returns its flow of String Results unchanged.
 */
package com.quamerel.app.feature.player.domain.common

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCaseFlow
import com.quamerel.app.feature.player.data.ThresholdParam
import com.quamerel.storage.repetitions.RepetitionCacheDataSource
import kotlinx.coroutines.flow.Flow

class ThresholdParamUseCase(private val dataSource: RepetitionCacheDataSource) :
    UseCaseFlow<ThresholdParam, Flow<Result<String, String>>> {

    /**
     * Named arguments bind each field to the parameter of the same name, so reordering the data
     * source's parameters cannot silently swap values.
     */
    override fun invoke(params: ThresholdParam): Flow<Result<String, String>> =
        dataSource.setThresholdCounterParam(
            nPeaks = params.nPeaks,
            filterParam = params.filterParam,
            thresholdParam = params.thresholdParam,
            cooldownPeriod = params.cooldownPeriod,
            axisCoefs = params.axisCoefs
        )
}
