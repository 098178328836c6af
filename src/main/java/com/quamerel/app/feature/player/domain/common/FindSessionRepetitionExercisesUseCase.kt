/*
 * Reads the session's repetition exercises from the local repetition cache and wraps them in Ok.
 */
package com.quamerel.app.feature.player.domain.common

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.storage.entities.ExersiceReps
import com.quamerel.storage.repetitions.RepetitionCacheDataSource

class FindSessionRepetitionExercisesUseCase(private val dataSource: RepetitionCacheDataSource) :
    UseCase<Unit, Result<List<ExersiceReps>, String>> {

    /**
     * Only Ok is built here. An exception from the cache propagates rather than becoming Err.
     */
    override suspend fun invoke(params: Unit): Result<List<ExersiceReps>, String> =
        Ok(dataSource.sessionRepetitionExercises())
}
