/*
 * Holds tuning constants and a per-speed cadence table for a running-technique algorithm.
 * isInRange finds the table entry for the current speed and checks spm against its inclusive
 * bounds. filterAccelerometerList trims the leading accelerometerWindowSize samples from the
 * caller's list in place.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import com.quamerel.algorithms.runningtechnique.model.AccContent
import com.quamerel.app.feature.treadmill.domain.SpeedSpmRatio

class RunningAlgorithmConfigurator {

    /**
     * Only an exact speed match counts, and a speed with no entry returns false. If the matching
     * entry has ppMin 120 and ppMax 210, spm 210 passes and 211 fails.
     */
    fun isInRange(spm: Int, currentSpeed: Int): Boolean {
        return speedSpmRatio.firstOrNull {
            currentSpeed == it.speed
        }?.let {
            spm in it.ppMin..it.ppMax
        } ?: false
    }

    // Drops the first accelerometerWindowSize samples, keeping the rest in the same list
    fun filterAccelerometerList(runningData: MutableList<AccContent>): MutableList<AccContent> {
        // slice copies the kept samples first, so clearing afterwards does not lose them. With 15
        // or fewer samples the range is empty and the list ends up cleared.
        val filteredList = runningData.slice(accelerometerWindowSize until runningData.size)
        runningData.clear()
        runningData.addAll(filteredList)
        return runningData
    }


    companion object {
        const val accelerometerWindowSize = 15
        const val spmOffset = 30
        const val refreshWindowIntervalSeconds = 1
        const val samplingSize = 80
        const val minimumSpeed = 4
    }

    /**
     * isInRange takes the first entry matching a speed, so a duplicated speed would hide any later
     * entry.
     */
    private val speedSpmRatio = listOf(
        SpeedSpmRatio(4, 78, 150),
        SpeedSpmRatio(5, 78, 150),
        SpeedSpmRatio(6, 110, 190),
        SpeedSpmRatio(7, 110, 190),
        SpeedSpmRatio(8, 110, 190),
        SpeedSpmRatio(9, 110, 190),
        SpeedSpmRatio(10, 120, 210),
        SpeedSpmRatio(11, 120, 210),
        SpeedSpmRatio(12, 120, 210),
        SpeedSpmRatio(13, 120, 210),
        SpeedSpmRatio(14, 120, 210),
        SpeedSpmRatio(15, 150, 270),
        SpeedSpmRatio(16, 150, 270),
        SpeedSpmRatio(17, 150, 270),
        SpeedSpmRatio(18, 150, 270),
        SpeedSpmRatio(19, 150, 270),
        SpeedSpmRatio(20, 150, 270)
    )
}
