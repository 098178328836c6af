/*
 * Shows loading, then runs the cycling historical fetch on the IO dispatcher, whose branches close
 * the loading.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticsViewModel.loadCyclingHistorical(map: Map<String, String>) {

    // Emitted on the caller's context before the dispatcher switch.
    emitEvent(UIEventState.Loading)

    withContext(Dispatchers.IO) {
        fetchCyclingHistorical(map)
    }
}
