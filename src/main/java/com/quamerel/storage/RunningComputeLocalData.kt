/*
 * Holds two long-lived running calculators and hands each accelerometer batch to one of them,
 * after first pushing the caller's current speed into it. The calculators persist between calls,
 * so the speed written last stays in effect for each one.
 */
package com.quamerel.storage

import com.quamerel.algorithms.runningtechnique.RunningCompute
import com.quamerel.algorithms.runningtechnique.RunningComputePPM
import com.quamerel.algorithms.runningtechnique.RunningTechniqueResponse
import com.quamerel.algorithms.runningtechnique.model.AccContent

class RunningComputeLocalData {

    private val runningCompute: RunningCompute = RunningCompute(4.0, 5, 3f)

    private val runningComputePPm: RunningComputePPM = RunningComputePPM(4.0, 10, 0.5f)

    fun processBatch(dataAcc: Array<AccContent>, speed: Double): RunningTechniqueResponse {
        runningCompute.speed = speed
        return runningCompute.process(dataAcc)
    }

    fun processStepsPerMinute(dataAcc: Array<AccContent>, speed: Double) : Pair<Map<String, Double>, Map<String, Double>> {
        runningComputePPm.speed = speed
        return runningComputePPm.process(dataAcc)
    }

    fun temp() : String{
        return "batchPeriod: ${runningCompute.batchPeriod}, refreshTime: ${runningCompute.refreshTime}, speed: ${runningCompute.speed}"
    }

    /**
     * Updates only the technique calculator. The steps-per-minute one takes its speed on the next
     * processStepsPerMinute call.
     */
    fun setSpeed(speed: Double) {
        runningCompute.speed = speed
    }
}
