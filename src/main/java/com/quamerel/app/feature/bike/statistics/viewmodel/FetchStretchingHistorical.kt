/*
 * Emits the loading event, then loads stretching history for the given map on the IO dispatcher.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticsViewModel.fetchStretchingHistorical(map: Map<String, String>) {
    emitEvent(UIEventState.Loading)
    withContext(Dispatchers.IO) {
        loadStretchingHistorical(map)
    }
}
