/*
 * Holds observable LiveData holders for the Movesense sensor screen. Each of the left, right, bag
 * and heart sensors has a connection state holder and a battery text holder, and there are
 * separate holders for the latest readings. Connection holders start at SensorStates.DISCONNECTED
 * and battery holders start with an empty string.
 */
package com.quamerel.app.feature.boxing.sensors.ui

import androidx.lifecycle.MutableLiveData

import com.quamerel.sensors.movesense.EcgData
import com.quamerel.sensors.movesense.MovesenseSensorInfo
import com.quamerel.sensors.movesense.SensorStates

class MovesenseUiInfo {
    val leftConnection = MutableLiveData<String>(SensorStates.DISCONNECTED)
    val rightConnection = MutableLiveData<String>(SensorStates.DISCONNECTED)
    val bagConnection = MutableLiveData<String>(SensorStates.DISCONNECTED)
    val heartConnection = MutableLiveData<String>(SensorStates.DISCONNECTED)

    val rightSensorBattery = MutableLiveData<String>("")
    val leftSensorBattery = MutableLiveData<String>("")
    val bagSensorBattery = MutableLiveData<String>("")
    val heartRateSensorBattery = MutableLiveData<String>("")

    /**
     * These reading holders, and ecgValues, have no initial value, so observers get nothing until
     * a value is first set or posted.
     */
    val leftSensorAcceleration = MutableLiveData<MovesenseSensorInfo>()
    val rightSensorAcceleration = MutableLiveData<MovesenseSensorInfo>()
    val bagSensorAcceleration = MutableLiveData<MovesenseSensorInfo>()
    val heartSensorValue = MutableLiveData<MovesenseSensorInfo>()
    val heartRateAccelerationSensorValue = MutableLiveData<MovesenseSensorInfo>()

    val ecgValues = MutableLiveData<EcgData>()
}
