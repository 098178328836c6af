package com.quamerel.bluetoothmodule.bluetooth.core

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

import com.quamerel.bluetoothmodule.bluetooth.datamodels.OperationItem
import com.quamerel.bluetoothmodule.bluetooth.datamodels.OperationType

import java.util.LinkedList
import java.util.Queue

import timber.log.Timber

/**
 * Runs queued GATT operations one at a time, in FIFO order. The queue and the busy flag are not
 * synchronized, so calls should stay on one thread.
 */
class BleOperations {

    private var isOperationProcessing = false
    private val operationsQueue: Queue<OperationItem> = LinkedList()

    /**
     * Queues a change of notification (or, with IndicateCharacteristic, indication) state for a BLE
     * characteristic
     */
    fun queueSetNotificationForCharacteristic(bleAdapter: BluetoothAdapter?, bleGatt: BluetoothGatt?, bleCharacteristic: BluetoothGattCharacteristic?, enabled: Boolean,
                                              type: OperationType = OperationType.SubscribeCharacteristic) {
        val txQueueItem = OperationItem()
        txQueueItem.characteristic = bleCharacteristic
        txQueueItem.enabled = enabled
        txQueueItem.type = type
        addBleOperationToQueue(bleAdapter, bleGatt, txQueueItem)
    }

    /**
     * Queues a write of data to a BLE characteristic
     */
    fun queueWriteDataToCharacteristic(bleAdapter: BluetoothAdapter?, bleGatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, dataToWrite: ByteArray?) {
        val txQueueItem = OperationItem()
        txQueueItem.characteristic = characteristic
        txQueueItem.dataToWrite = dataToWrite
        txQueueItem.type = OperationType.WriteCharacteristic
        addBleOperationToQueue(bleAdapter, bleGatt, txQueueItem)
    }

    /**
     * Queues a request for the given MTU size
     */
    fun queueRequestMtuOperation(bleAdapter: BluetoothAdapter?, bleGatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, mtuSize: Int) {
        val txQueueItem = OperationItem()
        txQueueItem.characteristic = characteristic
        txQueueItem.mtuSize = mtuSize
        txQueueItem.type = OperationType.RequestMTU
        addBleOperationToQueue(bleAdapter, bleGatt, txQueueItem)
    }

    /**
     * Helper method for adding BLE operation to queue
     */
    private fun addBleOperationToQueue(bleAdapter : BluetoothAdapter?, bleGatt: BluetoothGatt?, txQueueItem: OperationItem) {
        operationsQueue.add(txQueueItem)
        // While an operation is in flight the new item only waits. Nothing here advances the
        // queue, so processNextOperation must be called again once the current operation finishes.
        if (!isOperationProcessing) {
            processNextOperation(bleAdapter, bleGatt)
        }
    }

    /**
     * Main method that processes the queued operations in FIFO manner
     */
    fun processNextOperation(bleAdapter: BluetoothAdapter?, bleGatt: BluetoothGatt?) {
        // The flag is cleared only when the queue is empty, so the next add starts at once.
        if (operationsQueue.size <= 0) {
            isOperationProcessing = false
            return
        }

        // Marking flag that we are processing a queue item
        isOperationProcessing = true

        // Getting next item in queue
        val queueItem = operationsQueue.remove()

        // Check for BLE Operations and execute them. One that sent nothing gets no callback, so
        // the next one starts at once.
        val sent = when (queueItem.type) {
            OperationType.WriteCharacteristic -> writeDataToCharacteristic(bleAdapter, bleGatt, queueItem.characteristic, queueItem.dataToWrite)
            OperationType.SubscribeCharacteristic -> setNotificationForCharacteristic(bleAdapter, bleGatt, queueItem.characteristic, queueItem.enabled)
            OperationType.IndicateCharacteristic -> setNotificationForCharacteristic(bleAdapter, bleGatt, queueItem.characteristic, queueItem.enabled, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)
            OperationType.RequestMTU -> setRequestMTU(bleAdapter, bleGatt, queueItem.characteristic, queueItem.mtuSize)
            else -> false
        }
        if (!sent) processNextOperation(bleAdapter, bleGatt)
    }

    /**
     * Writes user data to provided BLE characteristic
     */
    private fun writeDataToCharacteristic(bleAdapter: BluetoothAdapter?, bleGatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, dataToWrite: ByteArray?): Boolean {
        if (bleAdapter != null && bleGatt != null && characteristic != null) {
            // With null data, the characteristic's current value is written unchanged.
            if (dataToWrite != null) {
                characteristic.value = dataToWrite
            }
            if (!bleGatt.writeCharacteristic(characteristic)) {
                Timber.d("problem in writeDataToCharacteristic")
                return false
            }
            return true
        }
        return false
    }

    /**
     * Subscribes to change of value on characteristic
     */
    private fun setNotificationForCharacteristic(bleAdapter: BluetoothAdapter?, bleGatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, enabled: Boolean,
                                                 descriptorValue: ByteArray = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE): Boolean {
        var sent = false
        if (bleAdapter != null && bleGatt != null && characteristic != null) {
            // setCharacteristicNotification only toggles local delivery of updates; the descriptor
            // writes below tell the remote device.
            if (!bleGatt.setCharacteristicNotification(characteristic, enabled)) {
                Timber.d("problem in setNotificationCharacteristic")
            }

            // Writes the notification- or indication-enable value to the client configuration
            // descriptor
            characteristic.descriptors
                .filterNotNull()
                .filter { it.uuid.toString().equals("00002902-0000-1000-8000-00805f9b34fb", ignoreCase = true) }
                .forEach { descriptor ->
                    descriptor.value = descriptorValue
                    if (bleGatt.writeDescriptor(descriptor)) sent = true
                }
        }
        return sent
    }

    /**
     * Requests the given MTU size from the gatt
     */
    private fun setRequestMTU(bleAdapter: BluetoothAdapter?, bleGatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, mtuSize: Int): Boolean {
        // The characteristic serves only as a null guard here, since requestMtu does not take it.
        return bleAdapter != null && bleGatt != null && characteristic != null && bleGatt.requestMtu(mtuSize)
    }

}
