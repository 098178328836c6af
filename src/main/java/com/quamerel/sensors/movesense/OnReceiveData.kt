/*
 * Callback contract that delivers a battery reading together with its device's MAC address.
 */
package com.quamerel.sensors.movesense

interface OnReceiveData {
    fun onReceiveBattery(macAddress: String, battery: String)
}
