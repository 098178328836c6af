/*
 * Lists the kinds of GATT operation an OperationItem can describe.
 */
package com.quamerel.bluetoothmodule.bluetooth.datamodels

enum class OperationType {
    SubscribeCharacteristic,
    IndicateCharacteristic,
    ReadCharacteristic,
    WriteCharacteristic,
    RequestMTU
}
