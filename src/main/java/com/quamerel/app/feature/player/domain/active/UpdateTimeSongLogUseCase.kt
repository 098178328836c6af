/*
 * Records how long a song was heard by passing the total time played and the song id to the
 * digital repository.
 */
package com.quamerel.app.feature.player.domain.active

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.player.data.SongTimeParam
import com.quamerel.app.feature.player.data.repository.IDigitalRepository

class UpdateTimeSongLogUseCase(
    private val digitalRepository: IDigitalRepository
): UseCase<SongTimeParam, Result<Unit, String>> {
    override suspend fun invoke(params: SongTimeParam): Result<Unit, String> {
        // The repository call's Unit result is always wrapped in Ok, so this never returns Err,
        // and an exception from the repository propagates to the caller.
        return Ok(
            value =  digitalRepository.updateTimeSongHeard(
                totalTimePlayed = params.totalTimePlayed,
                songId = params.songId
            )
        )
    }
}
