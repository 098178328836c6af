/*
 * Names a sensor's connection and authentication states as string constants, each equal to its own
 * name.
 */
package com.quamerel.bluetoothmodule.bluetooth.datamodels

object SensorStates {
    val CONNECTED: String = "CONNECTED"
    val DISCONNECTED: String = "DISCONNECTED"
    val DISCOVERED: String = "DISCOVERED"
    val ERROR: String = "ERROR"
    val CONNECTING: String = "CONNECTING"
    val AUTHENTICATED: String = "AUTHENTICATED"
    val NOT_AUTHENTICATED: String = "NOT_AUTHENTICATED"
}
