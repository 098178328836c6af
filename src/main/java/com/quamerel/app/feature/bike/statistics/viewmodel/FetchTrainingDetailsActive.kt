/*
 * Loads an active training's details on the IO dispatcher; that load emits its own loading event
 * and discards nothing else.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticsViewModel.fetchTrainingDetailsActive(trainingId: String) {
        withContext(Dispatchers.IO) {
           loadTrainingDetailsActive(trainingId)
        }
    }
