/*
 * Hands both treadmill computations to RunningComputeLocalData, passing the accelerometer array
 * and speed through unchanged and returning its result directly. Any handling of empty arrays or
 * zero speed therefore happens inside that class.
 */
package com.quamerel.app.feature.bike.bikeclass.ui.data

import com.quamerel.algorithms.runningtechnique.RunningTechniqueResponse
import com.quamerel.algorithms.runningtechnique.model.AccContent
import com.quamerel.storage.RunningComputeLocalData

class TreadmillLocalDataSourceImpl(private val runningCompute: RunningComputeLocalData) : TreadmillLocalDataSource {
    override suspend fun processData(
        dataAcc: Array<AccContent>,
        speed: Double
    ): RunningTechniqueResponse {
        // processData is served by processBatch, the only method whose name differs here.
        return runningCompute.processBatch(dataAcc, speed)
    }

    override suspend fun processStepsPerMinute(
        dataAcc: Array<AccContent>,
        speed: Double
    ): Pair<Map<String, Double>, Map<String, Double>> {
        return runningCompute.processStepsPerMinute(dataAcc, speed)
    }
}
