/*
 * Accumulates a boxing workout's statistics in a session object and publishes display strings for
 * them through LiveData. Each punch enters through updateBoxingPunchesMetrics, which applies
 * punch, acceleration and force updates to the session and then rebuilds the Punches, Acceleration
 * and Force snapshots from it. Heart rate, calories, reps and score arrive through separate
 * setters. addNewTrainingInterval samples the session into a time series, and resetMetrics returns
 * every field and LiveData to its starting value.
 */
package com.example.punchdetection.domain

import androidx.lifecycle.MutableLiveData
import com.quamerel.utils.Utils
import kotlin.math.roundToInt

class BoxingMetrics {

    companion object {
        /**
         * Sampling period in seconds, used as a modulus by addNewTrainingInterval.
         */
        const val saveTrainingInterval = 4
    }

    /**
     * Never changed in place: every update reassigns this field with the session returned by the
     * chained calls.
     */
    var boxingTrainingSession: BoxingTrainingSession = BoxingTrainingSession()
    /**
     * Appended only by addNewTrainingInterval and emptied only by resetMetrics.
     */
    val trainingInterval: ArrayList<BoxingTrainingIntervalInfo> = arrayListOf()

    // Live Data
    val currentPunches = MutableLiveData(Punches())
    val currentForce = MutableLiveData(Force())
    val currentAcceleration = MutableLiveData(Acceleration())
    val totalNewtons = MutableLiveData("0")

    private fun updateTotalPunches(elapsedSeconds: Int) {
        boxingTrainingSession =
            boxingTrainingSession.updateTotalPunches().updatePunchesPerMinute(elapsedSeconds.toFloat())
    }

    private fun updateAccelerationMetrics(acceleration: Float) {
        // The mean is computed last, so it runs on a session that already holds this sample's
        // current, total and max values.
        boxingTrainingSession =
            boxingTrainingSession.updateCurrentAcceleration(acceleration).updateTotalAcceleration(acceleration).updateMaxAcceleration(acceleration).meanAcceleration()
    }

    private fun updateForceMetrics(force: Int) {
        boxingTrainingSession =
            boxingTrainingSession.updateCurrentForce(force).updateMaxForce(force).updateTotalForce(force).updateTotalRealForce(force.toDouble()).meanForce()
    }

    fun updateCurrentReps(reps: Int) {
        boxingTrainingSession = boxingTrainingSession.updateCurrentReps(reps)
    }

    fun updateTotalCalories(totalCalories: Float) {
        boxingTrainingSession = boxingTrainingSession.updateTotalCalories(totalCalories)
    }

    fun updateTotalScore(totalRepsScore: Double) {
        // roundToInt turns 12.5 into 13, and a NaN score throws IllegalArgumentException.
        boxingTrainingSession =
            boxingTrainingSession.updateTotalScore(totalRepsScore.roundToInt())
    }

    fun updateHr(hr: Int) {
        boxingTrainingSession = boxingTrainingSession.updateAverageHR(hr)
    }

    /**
     * Sets LiveData values directly, so it must run on the main thread; afterwards observers see
     * the same defaults as a fresh instance.
     */
    fun resetMetrics() {
        boxingTrainingSession = BoxingTrainingSession()
        trainingInterval.clear()
        currentPunches.value = Punches()
        currentForce.value = Force()
        currentAcceleration.value = Acceleration()
        totalNewtons.value = "0"
    }

    fun addNewTrainingInterval(hr: Int, elapsedSeconds: Int) {
        // With a period of 4, seconds 0, 4 and 8 add an entry and 9 does not; two calls within the
        // same qualifying second add two entries.
        if (elapsedSeconds % saveTrainingInterval == 0)
            trainingInterval.add(
                BoxingTrainingIntervalInfo(
                    elapsedSeconds.toString(), BoxingIntervalDetail(
                        accumulatedEnergy = boxingTrainingSession.energy,
                        heartRate = hr,
                        calories = boxingTrainingSession.totalCalories.toInt(),
                        points = boxingTrainingSession.totalPoints
                    )
                )
            )
    }

    /**
     * Updates the session before any LiveData is rebuilt, so the published values include this
     * punch. It must run on the main thread.
     */
    fun updateBoxingPunchesMetrics(
        acceleration: Float,
        force: Int,
        elapsedSeconds: Int
    ) {
        // Update boxing metrics
        updateTotalPunches(elapsedSeconds = elapsedSeconds)
        updateAccelerationMetrics(acceleration = acceleration)
        updateForceMetrics(force = force)
        // Update LiveData
        currentPunches.value = currentPunches()
        currentAcceleration.value = acceleration()
        currentForce.value = force()
        // Uses plain toString here, without the Utils formatting applied to the other values.
        totalNewtons.value = boxingTrainingSession.totalForce.toString()
    }

    // LiveData
    private fun force(): Force {
        return Force(
            Utils.displayAsOneDecimal(boxingTrainingSession.meanForce.toDouble()),
            Utils.displayAsOneDecimal(boxingTrainingSession.currentForce.toDouble()),
            Utils.displayAsOneDecimal(boxingTrainingSession.maxForce.toDouble())
        )
    }

    fun acceleration(): Acceleration {
        return Acceleration(
            Utils.displayAsOneDecimal(boxingTrainingSession.meanAcceleration.toDouble()),
            Utils.displayAsOneDecimal(boxingTrainingSession.currentAcceleration.toDouble()),
            Utils.displayAsOneDecimal(boxingTrainingSession.maxAcceleration.toDouble())
        )
    }

    private fun currentPunches(): Punches {
        return Punches(
            boxingTrainingSession.totalPunches.toString(),
            boxingTrainingSession.punchesPerMinute.toInt().toString()
        )
    }
}
