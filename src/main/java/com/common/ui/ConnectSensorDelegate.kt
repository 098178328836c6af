/*
 * Receives connect requests from tapped sensor rows and header close taps.
 */
package com.common.ui

interface ConnectSensorDelegate {
    fun onConnectSensor(isHR: Boolean, macAddress: String, deviceName: String)
    fun onCloseDialog(isHR: Boolean)
}
