/*
 * Pairs a sensor's macAdress and deviceName; both are nullable and start empty.
 */
package com.quamerel.bluetoothmodule.bluetooth.datamodels

data class GenericSensor(var macAdress: String? = "", var deviceName: String? = "")
