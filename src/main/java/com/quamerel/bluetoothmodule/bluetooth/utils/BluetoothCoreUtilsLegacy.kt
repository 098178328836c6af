/*
 * Reads a heart rate from a GATT characteristic and checks device names for a fixed length and a
 * four-character prefix.
 */
package com.quamerel.bluetoothmodule.bluetooth.utils

import android.bluetooth.BluetoothGattCharacteristic

class BluetoothCoreUtilsLegacy {

    private val LENGTH_BIKE_BLUETOOTH_DEVICE: Int = 12

    fun extractHeartRate(characteristic:BluetoothGattCharacteristic):Double {
        val flag: Int = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        val format: Int
        // Bit 0 of the measurement's flags byte selects the 16-bit or 8-bit format.
        if (flag and 0x01 != 0) {
            format = BluetoothGattCharacteristic.FORMAT_UINT16
        } else {
            format = BluetoothGattCharacteristic.FORMAT_UINT8
        }
        // The value begins at byte offset 1, right after the flags byte.
        val heartRate = characteristic.getIntValue(format, 1)
        return heartRate.toDouble()
    }

    /**
     * Member extension, callable only where an instance of this class is the receiver in scope;
     * null or any length other than 12 gives false.
     */
    fun String?.isValidSmartBike(): Boolean {
        if(this != null && this.toCharArray().size == LENGTH_BIKE_BLUETOOTH_DEVICE)
            if(this.substring(0,4) == "XQ02")
                return true
        return false
    }

    /**
     * Same rule as isValidSmartBike, with a different prefix.
     */
    fun String?.isValidTreadMill(): Boolean {
        if(this != null && this.toCharArray().size == LENGTH_BIKE_BLUETOOTH_DEVICE)
            if(this.substring(0,4) == "XQ01")
                return true
        return false
    }


}
