/*
 * Runs the cardio month summary fetch on the IO dispatcher and ignores the Result it returns.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticsViewModel.loadCardioMonthSummary(profileId: String) {

    withContext(Dispatchers.IO) {
        fetchCardioMonthSummary(profileId)
    }
}
