/*
 * The contract for Movesense events, each keyed by a mac address. In the shown code,
 * MovesenseSensor implements it and gives it to MovesenseContainer.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

/**
 * Most methods carry a millisecond timestamp, which MovesenseSensor takes from
 * System.currentTimeMillis(); battery has none and arrives as a string.
 */
interface OnReceiveData {
    fun onConnect(macAddress: String, timestamp: Long)
    fun onConnectionComplete(macAddress: String, serial: String, timestamp: Long)
    fun onDisconnect(macAddress: String, timestamp: Long)
    fun onError(macAddress: String, timestamp: Long, messageError: String)
    fun onReceiveAng(macAddress: String, timestamp: Long, x: Double, y: Double, z: Double)
    fun onErrorAcc(macAddress: String, timestamp: Long, message: String)
    fun onErrorAng(macAddress: String, timestamp: Long, message: String)
    fun onReceiveBattery(macAddress: String, battery: String)
    fun onErrorHR(macAddress: String, timestamp: Long, message: String)
    fun onReceiveHR(macAddress: String, timestamp: Long, rrMs: Double, bpm: Double)
    fun onErrorECG(macAddress: String, timestamp: Long, message: String)
    fun onReceiveECG(macAddress: String, timestamp: Long, ecg: IntArray)

}
