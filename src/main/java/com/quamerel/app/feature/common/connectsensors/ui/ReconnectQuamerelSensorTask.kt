/*
 * Timer task that retries connecting the Quamerel sensor stored in the view model, on the UI
 * thread.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import java.util.TimerTask

class ReconnectQuamerelSensorTask(private val fragment: FragmentConnectSensors) : TimerTask() {
    override fun run() {
        fragment.requireActivity().runOnUiThread {
            fragment.quamerelSensorVM.connectQuamerelSensor(
                fragment.quamerelSensorVM.macAddressSensor
            )
        }
    }
}
