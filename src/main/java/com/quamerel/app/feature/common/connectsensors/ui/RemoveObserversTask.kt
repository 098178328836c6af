package com.quamerel.app.feature.common.connectsensors.ui

import androidx.lifecycle.Observer

internal class RemoveObserversTask(private val fragment: FragmentConnectSensors) : Runnable {
    override fun run() {
        fragment.heartRateSensorViewModel.getStatusHeartRateConnection().removeObserver(Observer<String> { fragment.lifecycle })
        fragment.quamerelSensorVM.getStatusQuamerelSensor().removeObserver(Observer<String> { fragment.lifecycle })
    }
}
