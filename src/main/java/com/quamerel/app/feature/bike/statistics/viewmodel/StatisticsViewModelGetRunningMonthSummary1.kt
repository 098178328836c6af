/*
 * Shows the loading state, then runs loadRunningMonthSummary for the given profile on the IO
 * dispatcher, which handles the result.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import com.quamerel.app.common.UIEventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.getRunningMonthSummary1(profileId: String) {
    emitEvent(UIEventState.Loading)
    withContext(Dispatchers.IO) {
        loadRunningMonthSummary(profileId)
    }
}
