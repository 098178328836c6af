/*
 * Keeps per-exercise repetition counts in memory and turns them into a weighted score.
 * repsIncrement receives a running count, adds only its change since the previous count to that
 * exercise's total, and republishes repsScore. Resetting the segment fields lets a new running
 * count start from zero. setThresholdCounterParam and process wrap the shared ThresholdCounter in
 * cold flows, so they act only when collected.
 */
package com.quamerel.storage.repetitions

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.algorithms.repcounting.DataRaw
import com.quamerel.algorithms.repcounting.ThresholdCounter
import com.quamerel.storage.entities.ExersiceReps
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlin.math.abs

class RepetitionCacheDataSourceImpl(
    private val thresholdCounter: ThresholdCounter
) : RepetitionCacheDataSource {

    /**
     * These are the default weights for each exercise's total, used until repsIncrement supplies a
     * multiplier for that exercise.
     */
    companion object {
        private const val SQUATS_MULTIPLIER = 1.0
        private const val PUSH_UPS_MULTIPLIER = 2.0
        private const val CRUNCHES_MULTIPLIER = 1.0
        private const val KNEES_UP_MULTIPLIER = 1.0
        private const val JUMPING_JACKS_MULTIPLIER = 2.0
        private const val INITIAL_VALUE = 0
    }

    /**
     * Segment fields hold the last running count received per exercise, and total fields
     * accumulate the differences between successive counts.
     */
    override var squatsCounterSegment = INITIAL_VALUE
    override var squatsCounterTotal = INITIAL_VALUE
    override var pushUpsCounterSegment = INITIAL_VALUE
    override var pushUpsCounterTotal = INITIAL_VALUE
    override var jumpingJacksCounterSegment = INITIAL_VALUE
    override var jumpingJacksCounterTotal = INITIAL_VALUE
    override var crunchesCounterSegment = INITIAL_VALUE
    override var crunchesCounterTotal = INITIAL_VALUE
    override var kneesUpsCounterSegment = INITIAL_VALUE
    override var kneesUpsCounterTotal = INITIAL_VALUE
    private val _repsScore: MutableStateFlow<Int> = MutableStateFlow(value = 0)
    override val repsScore: StateFlow<Int>
        get() = this._repsScore
    private var acummulated = 0

    /**
     * Each weight is overwritten by the multiplier passed with its exercise's id and stays until
     * the next such call.
     */
    private var crunchesMultiplier = CRUNCHES_MULTIPLIER
    private var squatsMultiplier = SQUATS_MULTIPLIER
    private var pushUpsMultiplier = PUSH_UPS_MULTIPLIER
    private var kneesUpsMultiplier = CRUNCHES_MULTIPLIER
    private var jumpingJacksMultiplier = JUMPING_JACKS_MULTIPLIER


    override fun setThresholdCounterParam(
        nPeaks: Int,
        filterParam: Double,
        thresholdParam: Double,
        cooldownPeriod: Double,
        axisCoefs: IntArray
    ): Flow<Result<String, String>> = flow {
        // The counter is reset before the new parameters are set. An exception from any of these
        // calls ends the flow with one Err holding the exception text; otherwise one Ok is
        // emitted.
        try {
            thresholdCounter.let {
                it.reset()
                it.nPeaks = nPeaks
                it.filterParam = filterParam
                it.thresholdParam = thresholdParam
                it.cooldownPeriod = cooldownPeriod
                it.axisCoefs = axisCoefs
            }
        } catch (e: Exception) {
            emit(Err("Error: ${e}"))
            return@flow
        }
        emit(Ok("configured"))
    }

    /**
     * Clears only the segment counters and leaves the totals and the score as they are, so each
     * exercise's next running count is added from zero.
     */
    override fun resetRepsBySegmentAndIncrementTotal() {
        crunchesCounterSegment = INITIAL_VALUE
        squatsCounterSegment = INITIAL_VALUE
        pushUpsCounterSegment = INITIAL_VALUE
        kneesUpsCounterSegment = INITIAL_VALUE
        jumpingJacksCounterSegment = INITIAL_VALUE
    }

    /**
     * When collected, runs the shared counter once over the samples and emits its result map as a
     * single value.
     */
    override fun process(dataRaw: Array<DataRaw>):
            Flow<Map<String, Any>> = flow {
        val count = thresholdCounter.process(dataRaw)
        emit(value = count)
    }

    /**
     * For example, a squats segment of 3 and a count of 5 give a progress of 2: the total grows by
     * 2 and the segment becomes 5. Because of abs, a count below the stored segment also adds the
     * difference.
     */
    override suspend fun repsIncrement(count: Int, actionId: String, multiplier: Double) {
        acummulated = count

        if (actionId == RepType.CRUNCHES.id) {
            crunchesMultiplier = multiplier
            val progressCount = abs(count - crunchesCounterSegment)
            crunchesCounterSegment = count
            crunchesCounterTotal += progressCount
        } else if (actionId == RepType.SQUATS.id) {
            squatsMultiplier = multiplier
            val progressCount = abs(count - squatsCounterSegment)
            squatsCounterSegment = count
            squatsCounterTotal += progressCount
        } else if (actionId == RepType.PUSH_UPS.id) {
            pushUpsMultiplier = multiplier
            val progressCount = abs(count - pushUpsCounterSegment)
            pushUpsCounterSegment = count
            pushUpsCounterTotal += progressCount
        } else if (actionId == RepType.KNEES_UPS.id) {
            kneesUpsMultiplier = multiplier
            val progressCount = abs(count - kneesUpsCounterSegment)
            kneesUpsCounterSegment = count
            kneesUpsCounterTotal += progressCount
        } else {
            jumpingJacksMultiplier = multiplier
            val progressCount = abs(count - jumpingJacksCounterSegment)
            jumpingJacksCounterSegment = count
            jumpingJacksCounterTotal += progressCount
        }

        // The score is the weighted sum of all five totals, truncated toward zero. For example,
        // push-ups total 3 at 2.0 plus squats total 4 at 1.0 gives 10.
        _repsScore.value = (crunchesCounterTotal * crunchesMultiplier +
                pushUpsCounterTotal * pushUpsMultiplier +
                jumpingJacksCounterTotal * jumpingJacksMultiplier +
                squatsCounterTotal * squatsMultiplier +
                kneesUpsCounterTotal * kneesUpsMultiplier).toInt()
    }

    /**
     * Clears the segment counters first, then returns a read-only copy of all five totals in a
     * fixed order, without clearing the totals.
     */
    override suspend fun sessionRepetitionExercises(): List<ExersiceReps> {
        resetRepsBySegmentAndIncrementTotal()
        val list = mutableListOf<ExersiceReps>()
        list.add(ExersiceReps(RepType.CRUNCHES.id, reps = crunchesCounterTotal))
        list.add(ExersiceReps(RepType.PUSH_UPS.id, reps = pushUpsCounterTotal))
        list.add(ExersiceReps(RepType.JUMPING_JACKS.id, reps = jumpingJacksCounterTotal))
        list.add(ExersiceReps(RepType.SQUATS.id, reps = squatsCounterTotal))
        list.add(ExersiceReps(RepType.KNEES_UPS.id, reps = kneesUpsCounterTotal))
        return list.toList()
    }
}
