/*
 * Passes the parameter's dataAcc and speed to the local data source's processData and wraps the
 * response in Ok.
 */
package com.quamerel.app.feature.treadmill.domain

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.algorithms.runningtechnique.RunningTechniqueResponse
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.bike.bikeclass.ui.data.TreadmillLocalDataSource
import com.quamerel.app.feature.player.data.RunningProcessParam

class ProcessRunningDataUseCase(private val dataSource: TreadmillLocalDataSource) :
    UseCase<RunningProcessParam, Result<RunningTechniqueResponse, String>> {
    override suspend fun invoke(params: RunningProcessParam): Result<RunningTechniqueResponse, String> {
        // This never yields Err: an exception from processData propagates instead, so callers'
        // error branches for this Result never run.
        return Ok(dataSource.processData(params.dataAcc, params.speed))
    }
}
