/*
 * Runnable that removes the observers owned by the fragment from both sensor connection status
 * streams.
 */
package com.quamerel.app.feature.common.connectsensors.ui

internal class RemoveObserversTask(private val fragment: FragmentConnectSensors) : Runnable {
    override fun run() {
        fragment.heartRateSensorViewModel.statusHeartRateConnection.removeObservers(fragment)
        fragment.quamerelSensorVM.statusQuamerelSensor.removeObservers(fragment)
    }
}
