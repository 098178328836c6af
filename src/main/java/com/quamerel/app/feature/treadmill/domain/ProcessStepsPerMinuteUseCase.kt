/*
 * Does the same as ProcessRunningDataUseCase: it hands dataAcc and speed to the local data
 * source's processData and wraps the whole response in Ok.
 */
package com.quamerel.app.feature.treadmill.domain

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.algorithms.runningtechnique.RunningTechniqueResponse
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.bike.bikeclass.ui.data.TreadmillLocalDataSource
import com.quamerel.app.feature.player.data.RunningProcessParam

class ProcessStepsPerMinuteUseCase(private val dataSource: TreadmillLocalDataSource) :
    UseCase<RunningProcessParam, Result<RunningTechniqueResponse, String>> {
    override suspend fun invoke(params: RunningProcessParam): Result<RunningTechniqueResponse, String> {
        // Named arguments only fix which value goes where; nothing specific to steps per minute is
        // picked out of the response here.
        return Ok(dataSource.processData(dataAcc = params.dataAcc, speed = params.speed))
    }
}
