/*
 * Turns a stream of Route navigation events into MainActivity calls: observe collects the flow and
 * maps each Route subtype to the matching navigate, dialog or back call. Events are handled one at
 * a time, in the order they are emitted.
 */
package com.quamerel.app

import com.quamerel.app.ui.base.navigation.Route
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MainActivityNavEventsLambda(
    private val flow: Flow<Route>, private val activity: MainActivity
) {
    /**
     * Suspends for as long as the flow emits, so it must be called from a coroutine; it returns
     * only when the flow completes or that coroutine is cancelled.
     */
    suspend fun observe() {
        flow.collect(object : FlowCollector<Route> {
            override suspend fun emit(value: Route) {
                // Exclusive variants go to navigateExclusive and plain Forward ones to navigateTo;
                // the bundle variants pass their bundle along as well.
                when (value) {
                    is Route.ForwardExclusive -> {
                        activity.navigateExclusive(value.direction)
                    }
                    is Route.ForwardWithBundleExclusive -> {
                        activity.navigateExclusive(value.direction, value.bundle)
                    }
                    is Route.Forward -> {
                        activity.navigateTo(value.direction)
                    }
                    is Route.ForwardWithBundle -> {
                        activity.navigateTo(value.direction, value.bundle)
                    }
                    is Route.Dialog -> {
                        activity.openDialog(value.data)
                    }
                    is Route.Back -> {
                        activity.navigateBack()
                    }
                }
            }
        })
    }
}
