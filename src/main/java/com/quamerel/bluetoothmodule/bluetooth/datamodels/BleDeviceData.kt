/*
 * Holds a Bluetooth LE device's name and address, both starting empty.
 */
package com.quamerel.bluetoothmodule.bluetooth.datamodels

class BleDeviceData {
    var mDeviceName: String = ""
    var mDeviceAddress: String = ""
}
