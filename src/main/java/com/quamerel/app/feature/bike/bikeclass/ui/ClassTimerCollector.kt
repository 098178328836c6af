package com.quamerel.app.feature.bike.bikeclass.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps a strong reference to the fragment for as long as the flow is collected.
 */
class ClassTimerCollector(private val fragment: BikeSessionFragment) : FlowCollector<Long> {
    // The emitted time itself is not used; every tick just refreshes the fragment.
    override suspend fun emit(value: Long) {
        fragment.onTimeChange()
    }
}
