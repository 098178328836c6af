/*
 * Starts the treadmill training-detail load without suspending the caller.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Returns the Job; the load runs on Dispatchers.IO and is cancelled along with viewModelScope.
 */
fun StatisticsViewModel.getTrainingDetailsRunning(trainingId: String) =
    viewModelScope.launch { withContext(Dispatchers.IO) { loadTreadmillTrainingDetail(trainingId) } }
