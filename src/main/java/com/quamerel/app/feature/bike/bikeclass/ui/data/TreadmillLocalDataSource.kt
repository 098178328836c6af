/*
 * Declares on-device processing of accelerometer samples at a given speed. One call yields a
 * RunningTechniqueResponse; the other yields a pair of maps from string keys to doubles.
 */
package com.quamerel.app.feature.bike.bikeclass.ui.data

import com.quamerel.algorithms.runningtechnique.RunningTechniqueResponse
import com.quamerel.algorithms.runningtechnique.model.AccContent

interface TreadmillLocalDataSource {
    suspend fun processData(
        dataAcc: Array<AccContent>,
        speed: Double
    ): RunningTechniqueResponse

    suspend fun processStepsPerMinute(
        dataAcc: Array<AccContent>,
        speed: Double
    ): Pair<Map<String, Double>, Map<String, Double>>
}
