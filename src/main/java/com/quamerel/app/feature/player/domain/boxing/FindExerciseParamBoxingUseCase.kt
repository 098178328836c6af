/*
 * Fetches exercise parameters from the boxing remote data source and turns each response entry
 * into an ExerciseParam, filling in defaults for null fields. If the fetch succeeds, the mapped
 * list is returned as Ok. Any failure becomes an Err that does not carry the remote error.
 */
package com.quamerel.app.feature.player.domain.boxing

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.common.login.data.orZero
import com.quamerel.app.feature.player.data.BoxingRemoteDataSource
import com.quamerel.entities.response.ExerciseParam

class FindExerciseParamBoxingUseCase(private val dataSource: BoxingRemoteDataSource) :
    UseCase<String, Result<List<ExerciseParam>, String>> {

    override suspend fun invoke(token: String): Result<List<ExerciseParam>, String> {
        val list = mutableListOf<ExerciseParam>()
        val remoteResult = dataSource.findExerciseParam(token)
        if (remoteResult is Ok) {
            // Null id and name become empty strings, numeric fields pass through orZero, and a
            // null axisCoefs becomes an empty IntArray, so every ExerciseParam gets non-null
            // arguments.
            list.addAll(
                remoteResult.value.params.map { res ->
                    ExerciseParam(
                        res.id ?: "",
                        res.name ?: "",
                        res.cooldown.orZero(),
                        res.nPeaks.orZero(),
                        res.axisCoefs ?: intArrayOf(),
                        res.maleFactor.orZero(),
                        res.femaleFactor.orZero()
                    )
                }
            )
        }

        // The list is filled only in the Ok case, so an empty Ok means the server returned no
        // params.
        return when (remoteResult) {
            is Ok -> Ok(list.toList())
            is Err -> Err("")
        }
    }
}
