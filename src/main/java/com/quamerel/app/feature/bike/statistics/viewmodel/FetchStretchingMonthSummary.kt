/*
 * Loads a profile's stretching month summary on the IO dispatcher, with no loading event emitted
 * beforehand.
 */
package com.quamerel.app.feature.bike.statistics.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticsViewModel.fetchStretchingMonthSummary(profileId: String) {
        withContext(Dispatchers.IO) { loadStretchingMonthSummary(profileId) } }
