/*
 * Declares a repetition cache with a segment and a total counter for each exercise. It also
 * exposes an observable score and declares counting over raw samples, counter configuration, score
 * updates and an end-of-session summary.
 */
package com.quamerel.storage.repetitions

import com.github.michaelbull.result.Result
import com.quamerel.algorithms.repcounting.DataRaw
import com.quamerel.storage.entities.ExersiceReps
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RepetitionCacheDataSource {
    val repsScore: StateFlow<Int>

    val squatsCounterSegment: Int
    val squatsCounterTotal: Int
    val pushUpsCounterSegment: Int
    val pushUpsCounterTotal: Int
    val jumpingJacksCounterSegment: Int
    val jumpingJacksCounterTotal: Int
    val crunchesCounterSegment: Int
    val crunchesCounterTotal: Int
    val kneesUpsCounterSegment: Int
    val kneesUpsCounterTotal: Int
    fun process(dataRaw: Array<DataRaw>): Flow<Map<String, Any>>
    fun setThresholdCounterParam(
        nPeaks: Int,
        filterParam: Double,
        thresholdParam: Double,
        cooldownPeriod: Double,
        axisCoefs: IntArray = intArrayOf()
    ): Flow<Result<String, String>>

    fun resetRepsBySegmentAndIncrementTotal()
    /**
     * count is the running count for the exercise whose id is actionId, and multiplier is that
     * exercise's weight in repsScore.
     */
    suspend fun repsIncrement(
        count: Int,
        actionId: String,
        multiplier: Double
    )

    suspend fun sessionRepetitionExercises(): List<ExersiceReps>
}
