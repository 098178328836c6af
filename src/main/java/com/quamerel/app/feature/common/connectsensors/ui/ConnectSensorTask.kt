/*
 * Timer task that re-runs the fragment's Quamerel sensor list observation on the UI thread.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import java.util.TimerTask

class ConnectSensorTask(private val fragment: FragmentConnectSensors) : TimerTask() {

    override fun run() {
        // Skipped when the fragment is detached.
        fragment.activity?.runOnUiThread {
            fragment.observeQuamerelSensorsList()
        }
    }
}
