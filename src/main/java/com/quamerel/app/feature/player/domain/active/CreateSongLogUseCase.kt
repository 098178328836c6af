/*
 * Creates a play log by handing the playLog inside a DigitalParam to the digital repository and
 * returning its Result, a Long on success.
 */
package com.quamerel.app.feature.player.domain.active

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.player.data.DigitalParam
import com.quamerel.app.feature.player.data.repository.IDigitalRepository

class CreateSongLogUseCase(
    private val digitalRepository: IDigitalRepository
): UseCase<DigitalParam, Result<Long, String>> {
    override suspend fun invoke(params: DigitalParam): Result<Long, String> {
        // Only playLog is read from params, and repository errors pass through unchanged.
        return digitalRepository.createSingLog(
            playLog = params.playLog
        )
    }
}
