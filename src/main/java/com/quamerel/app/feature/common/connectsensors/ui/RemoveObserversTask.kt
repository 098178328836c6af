package com.quamerel.app.feature.common.connectsensors.ui

import androidx.lifecycle.Observer

internal class RemoveObserversTask(private val fragment: FragmentConnectSensors) : Runnable {
    override fun run() {
        fragment.heartRateSensorViewModel.statusHeartRateConnection.removeObserver(Observer<String> { fragment.lifecycle })
        fragment.quamerelSensorVM.statusQuamerelSensor.removeObserver(Observer<String> { fragment.lifecycle })
    }
}
