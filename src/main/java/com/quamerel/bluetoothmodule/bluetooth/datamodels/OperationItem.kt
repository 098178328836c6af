/*
 * Holds one Bluetooth GATT operation: its OperationType, characteristic, bytes to write, MTU size
 * and enabled flag.
 */
package com.quamerel.bluetoothmodule.bluetooth.datamodels

import android.bluetooth.BluetoothGattCharacteristic

class OperationItem {
    var type: OperationType? = null
    var enabled: Boolean = false
    var mtuSize: Int = 0
    var characteristic: BluetoothGattCharacteristic? = null
    var dataToWrite: ByteArray? = null
}
