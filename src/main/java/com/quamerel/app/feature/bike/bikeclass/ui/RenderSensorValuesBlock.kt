/*
 * Suspends, calling renderBottomMenuValues and then renderTopMenuValues on every uiRefresh
 * emission.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import kotlinx.coroutines.flow.collect

suspend fun BikeSessionFragment.renderSensorValuesBlock() {
    bikeSessionViewModel.uiRefresh.collect {
        renderBottomMenuValues()
        renderTopMenuValues()
    }
}
