/*
 * Loads a treadmill training detail by id on the IO dispatcher, suspending until it finishes.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.loadTrainingDetailsRunning(trainingId: String) {
    withContext(Dispatchers.IO) {
        loadTreadmillTrainingDetail(trainingId = trainingId)
    }
}
