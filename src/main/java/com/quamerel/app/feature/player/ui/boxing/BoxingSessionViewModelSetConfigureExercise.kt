/*
 * Sets up rep detection for a new exercise by resetting the per-segment reps, then sending
 * threshold parameters built from the exercise with a fixed threshold of 0.67 and filter of 0.90.
 * An Ok response posts zero reps. An Err response or an upstream failure clears canProcessReps and
 * actionIdCurrent. The routine at the end only forwards its arguments, with the view model as
 * receiver.
 */
package com.quamerel.app.feature.player.ui.boxing

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.quamerel.app.feature.player.data.ThresholdParam
import com.quamerel.entities.response.ExerciseParam
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import timber.log.Timber

internal suspend fun BoxingSessionViewModel.setConfigureExercise(
    exerciseParam: ExerciseParam,
    videoPosition: Long
) {
    resetRepsBySegmentUseCase.invoke(Unit)
    // The exercise's cooldown is converted to Double. nPeaks and axisCoefs pass through unchanged.
    thresholdParamUseCase
        .invoke(
            ThresholdParam(
                nPeaks = exerciseParam.nPeaks,
                thresholdParam = 0.67,
                cooldownPeriod = exerciseParam.cooldown.toDouble(),
                filterParam = 0.90,
                axisCoefs = exerciseParam.axisCoefs
            )
        ).catch {
            // An upstream failure is logged and clears canProcessReps and actionIdCurrent, as an
            // error response does.
            Timber.e("Error: thresholdParamUseCase:")
            canProcessReps = false
            actionIdCurrent = ""
        }
        .collect { response ->
            if (response is Ok) {
                // Posting zero starts the shown count from nothing for this exercise.
                exerciseReps.postValue(0)
            }

            if (response is Err) {
                canProcessReps = false
                actionIdCurrent = ""
            }
        }
}

/**
 * The block the view model launches for the exercise of the current segment.
 */
internal suspend fun configureExerciseRoutine(
    param: ExerciseParam,
    dataSource: BoxingSessionViewModel,
    videoPosition: Long
) = dataSource.setConfigureExercise(param, videoPosition)
