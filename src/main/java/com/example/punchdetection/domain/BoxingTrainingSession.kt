/*
 * Holds the running totals of a boxing session as an immutable snapshot, and derives a combined
 * points value from its calories, real force and score.
 */
package com.example.punchdetection.domain

import com.quamerel.entities.boxing.RepsInfo
import kotlin.math.roundToInt

data class BoxingTrainingSession(
    val totalCalories: Float = 0f,
    val heartRateAverage: Int = 0,
    val heartRateSamples: Int = 0,
    val accumulatedHeartRate: Int = 0,
    val totalPunches: Int = 0,
    val currentReps: Int = 0,
    val totalScore: Int = 0,
    val punchesPerMinute: Float = 0f,
    val meanAcceleration: Float = 0f,
    val totalAcceleration: Float = 0f,
    val accelerationSamples: Int = 0,
    val maxAcceleration: Float = 0f,
    val currentAcceleration: Float = 0f,
    val totalRealForce: Double = 0.0,
    val meanForce: Int = 0,
    val actualForce: Int = 0,
    val totalForce: Int = 0,
    val forceSamples: Int = 0,
    val maxForce: Int = 0,
    val currentForce: Int = 0,

    var reps: List<RepsInfo>? = emptyList()
)
{

    /**
     * Truncates rather than rounds, e.g. 10 calories gives 41.84, which becomes 41.
     */
    val energy get() = (totalCalories * CONVERSION_CAL_TO_J).toInt()
    /**
     * For example, 41 energy plus real force 12.6 (rounded to 13) plus a score of 5 gives 59.
     */
    val totalPoints get() = this.energy + this.totalRealForce.roundToInt() + totalScore

    companion object {
        /**
         * A Double constant, so the Float calories are widened before the multiplication.
         */
        const val CONVERSION_CAL_TO_J = 4.184
    }

}
