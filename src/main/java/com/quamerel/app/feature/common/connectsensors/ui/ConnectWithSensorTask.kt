package com.quamerel.app.feature.common.connectsensors.ui

import java.util.TimerTask

/**
 * Class:          ConnectWithSensorTask
 * Description: This class is a task that is scheduled to connect with the quamerel sensor.
 * The task will connect the quamerel sensor when the timer finishes.
 * . */
class ConnectWithSensorTask(val sensors: FragmentConnectSensors): TimerTask() {
    override fun run() {
        // TimerTask runs on the timer thread, and views may only change on the UI thread.
        sensors.requireActivity().runOnUiThread {
            // requireActivity throws if the fragment is detached when the timer fires.
            sensors.connectSensorsFragmentBinding.quamerelSensor.setConnecting()
            sensors.quamerelSensorVM.connectQuamerelSensor(sensors.quamerelSensorVM.macAddressSensor)
        }
    }
}
