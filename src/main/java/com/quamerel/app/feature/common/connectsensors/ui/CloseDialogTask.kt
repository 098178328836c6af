/*
 * Timer task that re-runs the fragment's Quamerel sensor list observation on the UI thread.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import java.util.TimerTask

class CloseDialogTask(private val fragment: FragmentConnectSensors) : TimerTask() {
    override fun run() {
        fragment.requireActivity().runOnUiThread {
            fragment.observeQuamerelSensorsList()
        }
    }
}
