/*
 * Timer task that retries connecting the view model's current heart rate sensor on the UI thread.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import java.util.TimerTask

class ReconnectHeartRateTask(private val fragment: FragmentConnectSensors) : TimerTask() {
    override fun run() {
        fragment.activity?.runOnUiThread {
            // A null name or MAC becomes an empty string.
            fragment.heartRateSensorViewModel.connectHeartRateSensor(fragment.heartRateSensorViewModel.currentHeartRateSensor.deviceName?:"",
            fragment.heartRateSensorViewModel.currentHeartRateSensor.macAdress?:"")
        }
    }
}
