/*
 * Combines the heart-rate manager and the smart-bike sensor view model behind one view model, and
 * holds screen flags that resetMutableVariables clears.
 */
package com.lorvitix.connectsensors.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedSensorsViewModel(private val heartRateSensorManager: HeartRateSensorManager,
                             private val quamerelSensorVM: QuamerelSensorVM) : ViewModel() {

    var fiveSecondsConsumed: MutableLiveData<Boolean> = MutableLiveData(false)
    var bluetoothDeviceFound = false

    private var uiStateToDisplay: UIDisplayType = UIDisplayType.NONE

    /**
     * Each sensor's observable status is reset before its disconnect is requested.
     */
    private fun resetAllBluetoothSensors() {
        // reset smart bike
        quamerelSensorVM.resetStatus()
        quamerelSensorVM.disconnectSensor()

        // disconnect heart rate
        heartRateSensorManager.resetStatus()
        heartRateSensorManager.disconnectHeartRate()
    }

    fun setUIState(uiDisplayType: UIDisplayType) {
        uiStateToDisplay = uiDisplayType
    }

    fun getUIState(): UIDisplayType {
        return uiStateToDisplay
    }

    /**
     * Only the screen flags are cleared here; the sensors are left untouched. fiveSecondsConsumed
     * is set directly, so this must run on the main thread.
     */
    fun resetMutableVariables(){
        setUIState(UIDisplayType.NONE)
        fiveSecondsConsumed.value=false
        bluetoothDeviceFound=false
    }

    /**
     * This is the public entry point to the private reset of both sensors.
     */
    fun resetHeartRateAndSmartBikeBluetooth(){
        resetAllBluetoothSensors()
    }
}
