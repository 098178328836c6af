/*
 * Contract for the sensor data layer: start or stop scanning, and connect or disconnect the sensor
 * described by SensorParameters.
 */
package com.quamerel.app.feature.common.connectsensors.ui.data

import com.quamerel.sensors.movesense.SensorParameters

/**
 * Interface to the sensors data layer.
 */
interface SensorDataSource {

    fun startScan()

    fun stopScan()

    fun connectSensor(sensorParameters: SensorParameters)

    fun disconnectSensor(sensorParameters: SensorParameters)
}
