/*
 * Collects remote KPI values from the run alert view and writes them as multi-line text into a log
 * view that it keeps hidden.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import com.common.ui.isVisible
import kotlinx.coroutines.flow.collect

class RemoteConfigObserver(private val fragment: TreadmillSessionFragment) {

    suspend fun observe() {

        // collect suspends until the flow completes, so observe does not return while values keep
        // arriving.
        fragment.binding.runAlert.remoteKpi.collect {

            fragment.binding.logAlgoritmo3.apply {
                // This runs on every emission, so the text updates but the view stays hidden.
                isVisible(false)
                text = " remote right symmetry metric ${it.rightSymmetry}\n remote left symmetry metric ${it.leftSymmetry}\n remote braking kpi metric ${it.braking}\n remote bouncing kpi metric ${it.bouncing}\n remote impact kpi metric ${it.impact}"
            }
        }
    }
}
