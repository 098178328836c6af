/*
 * Shows loading, then fetches walking historical data on the IO dispatcher, and the fetch itself
 * closes loading.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.loadWalkingHistorical(map: Map<String, String>) {
    emitEvent(UIEventState.Loading)
    withContext(Dispatchers.IO) {
        fetchWalkingHistorical(map = map)
    }
}
