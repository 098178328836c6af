package com.quamerel.app.feature.player.ui.boxing

import com.github.michaelbull.result.Err
import com.quamerel.algorithms.repcounting.DataRaw
import com.quamerel.app.feature.player.data.ProcessRepsParam
import com.quamerel.app.feature.player.data.RepsParam
import com.quamerel.app.feature.player.ui.boxing.countExerciseReps as countExerciseRepsInFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun BoxingSessionViewModel.countExerciseReps(dataBoxing: MutableList<DataRaw>) {
    processRepsUseCase
        .invoke(ProcessRepsParam(dataBoxing.toTypedArray()))
        .catch { throwable ->
            Timber.e(throwable, "Error: processRepsUseCase:")
        }
        .collect { processResponse ->
            val countReps = processResponse["reps"] as? Int ?: 0

            // A missing or non-Int "reps" value counts as zero, so nothing is posted or recorded.
            if (countReps != 0) {
                // Postear el valor inmediatamente para que la UI lo actualice de inmediato
                exerciseReps.postValue(countReps)

                // The action id and multiplier are read when the reps were counted.
                val actionIdAtCount = actionIdCurrent
                val multiplierAtCount = currentSegmentMultiplier

                // Procesar el conteo en una coroutine separada para no bloquear el flujo
                scope.launch {
                    val result = repsIncrementUseCase
                        .invoke(
                            RepsParam(
                                actionId = actionIdAtCount,
                                repCount = countReps,
                                multiplier = multiplierAtCount
                            )
                        )
                    if (result is Err) {
                        Timber.e("Error: repsIncrementUseCase: ${result.error}")
                    }
                }
            }
        }
}

/**
 * The block the view model launches. Its own countExerciseReps takes any List and would be chosen
 * over the extension above, so the extension is reached through its import alias.
 */
internal suspend fun countExerciseRepsRoutine(viewModel: BoxingSessionViewModel, dataBoxing: List<DataRaw>) =
    viewModel.countExerciseRepsInFlow(dataBoxing.toMutableList())
