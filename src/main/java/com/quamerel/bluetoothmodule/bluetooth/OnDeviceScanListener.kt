/*
 * Callback contract for receiving the BleDeviceData result once a device scan finishes.
 */
package com.quamerel.bluetoothmodule.bluetooth

import com.quamerel.bluetoothmodule.bluetooth.datamodels.BleDeviceData

interface OnDeviceScanListener {
    /**
     * Функция вызывается по завершении сканирования
     */
    fun onScanCompleted(deviceDataList: BleDeviceData)
}
