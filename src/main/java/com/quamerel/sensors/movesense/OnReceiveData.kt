package com.quamerel.sensors.movesense

/**
 * Battery is reported per MAC address, as a string.
 */
internal interface OnReceiveData {
    fun onReceiveBattery(macAddress: String, battery: String)
}
