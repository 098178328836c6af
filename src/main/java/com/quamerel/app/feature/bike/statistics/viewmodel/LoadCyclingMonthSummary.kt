/*
 * Shows loading, then runs the cycling month summary fetch on the IO dispatcher, whose branches
 * close the loading.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticsViewModel.loadCyclingMonthSummary(profileId: String) {

    // Paired with the CloseLoading that both branches of fetchCyclingMonthSummary emit.
    emitEvent(UIEventState.Loading)

    withContext(Dispatchers.IO) {
        fetchCyclingMonthSummary(profileId)
    }
}
