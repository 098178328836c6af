/*
 * Fetches exercise parameters for an auth token and turns each response entry into an
 * ExerciseParam, filling missing fields with defaults. It returns the collected list, or an error
 * with an empty message.
 */
package com.quamerel.app.feature.player.domain.active

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.common.login.data.orZero
import com.quamerel.app.feature.player.data.ActiveRemoteDataSource
import com.quamerel.entities.response.ExerciseParam

class FindExerciseParamActiveUseCase(
    private val dataSource: ActiveRemoteDataSource
) : UseCase<String, Result<List<ExerciseParam>, String>> {

    override suspend fun invoke(token: String): Result<List<ExerciseParam>, String> {

        // Filled only inside the success callback, so the list stays empty when the response
        // carries no params.
        val params = mutableListOf<ExerciseParam>()

         dataSource.findExerciseParam(
             authToken = token
         ).onSuccess { exerciseParamResponse ->
             exerciseParamResponse.params.map { dto ->
                 val param = ExerciseParam(
                     id = dto.id ?: "",
                     name = dto.name ?: "",
                     cooldown = dto.cooldown.orZero(),
                     nPeaks = dto.nPeaks.orZero(),
                     axisCoefs = dto.axisCoefs ?: intArrayOf(),
                     maleFactor = dto.maleFactor.orZero(),
                     femaleFactor = dto.femaleFactor.orZero()
                 )
                 // Null id or name becomes an empty string, and null axisCoefs becomes an empty
                 // IntArray. The list produced by map is unused, because add fills params.
                 return@map params.add(param)
             }
        }.onFailure {
            // Because onFailure is inline, this return exits invoke. Any failure yields Err with
            // an empty message and drops the data source's error.
            return Err("")
        }

        // toList hands callers a read-only list rather than the mutable buffer.
        return Ok(
            value = params.toList()
        )
    }
}
