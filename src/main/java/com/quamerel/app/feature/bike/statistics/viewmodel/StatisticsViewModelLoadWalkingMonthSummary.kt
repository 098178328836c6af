/*
 * Fetches the walking month summary on the IO dispatcher and, unlike the historical loader, emits
 * no Loading event first.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsViewModel.loadWalkingMonthSummary(profileId: String) {
    withContext(Dispatchers.IO) {
        fetchWalkingMonthSummary(profileId = profileId)
    }
}
