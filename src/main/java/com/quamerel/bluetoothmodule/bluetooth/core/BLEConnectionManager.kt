/*
 * Holds process-wide BLE state for two links: a sensor link through QuamerelBLECommunication and a
 * heart-rate link through BLEHeartRateCommunication. Each link is created once by its init method
 * and dropped by its disconnect method. Calls must go init, then connect, then the write or notify
 * helpers; before init, connects return false and the helpers send nothing. Outgoing byte arrays
 * are placed into one of the stored characteristics and sent through the sensor link. Heart-rate
 * and battery values are requested by enabling notifications on the heart-rate link, and
 * heart-rate connecting and battery enabling run on short-lived timer threads after a fixed delay.
 */
package com.quamerel.bluetoothmodule.bluetooth.core

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import java.util.Timer
import kotlin.concurrent.schedule
import timber.log.Timber

object BLEConnectionManager {

    var applicationContext: Context? = null

    /**
     * Public so callers can reach the sensor link directly; it is null until
     * initBluetoothQuamerelService runs and again after disconnectBike.
     */
    var quamerelServiceBLE: QuamerelBLECommunication? = null
    private var bleServiceHeartRate: BLEHeartRateCommunication? = null

    /**
     * This object never assigns these characteristics; while they are null, the write helpers send
     * nothing.
     */
    var mReadWriteNoResponse: BluetoothGattCharacteristic? = null
    var mReadAndWriteOta: BluetoothGattCharacteristic? = null
    var mReadAndNotify: BluetoothGattCharacteristic? = null
    var mDataBLEForEmergency: BluetoothGattCharacteristic? = null

    /**
     * Standard battery service and battery level characteristic, written in 128-bit base-UUID
     * form.
     */
    const val batteryServiceUUIID = "0000180F-0000-1000-8000-00805F9B34FB"
    const val batteryMeasurementCharacteristicUUID = "00002a19-0000-1000-8000-00805f9b34fb"

    const val heartRateServiceUUID = "0000180D-0000-1000-8000-00805F9B34FB"
    const val heartRateMesurementCharacteristicUUID = "00002a37-0000-1000-8000-00805f9b34fb"

    fun initBluetoothQuamerelService(
        notifier: BluetoothNotifier? = null,
        applicationContext: Context,
        bleOperations: BleOperations,
    ) {
        // A second call while an instance exists is ignored, even if it passes a different
        // notifier or BleOperations.
        if (quamerelServiceBLE == null) {
            quamerelServiceBLE = QuamerelBLECommunication(notifier, applicationContext, bleOperations)
        }
    }

    fun initBluetoothHeartRateService(
        notifier: BluetoothNotifier? = null,
        applicationContext: Context,
    ) {
        if (bleServiceHeartRate == null) {
            // Unlike the sensor link, this link builds its own fresh BleOperations instead of
            // taking one from the caller.
            bleServiceHeartRate =
                BLEHeartRateCommunication(notifier, applicationContext, BleOperations())

        }
    }

    /**
     * попытка конекта к велосипеду
     * @param deviceAddress - мак-адрес, к которому надо подключиться
     * @return true если конект был успешен
     */
    fun connectQuamerelSensor(deviceAddress: String): Boolean {
        // Returns false when the sensor link has not been created.
        return quamerelServiceBLE?.connectDevice(deviceAddress)?: false
    }

    /**
     * попытка конекта к сердечке, выполняется с задержкой 100 мс
     * @param deviceAddress - мак-адрес, к которому надо подключиться
     * @return значение result на момент возврата, до срабатывания таймера
     */
    fun connectHeartRateSensor(deviceAddress: String) : Boolean {
        var result = false
        // Non-daemon timer thread; the task cancels its own timer, so the thread ends after its
        // single run.
        val timer = Timer("DELAY CONNECT", false)
        timer.schedule(100) {
            bleServiceHeartRate?.let {
                // If the heart-rate link is null when the timer fires, no connect is attempted and
                // result stays false.
                result = it.connectDevice(deviceAddress)
            }
            timer.cancel()
        }
        return result
    }


    /**
     * отключение от устройства
     */
    fun disconnectBike() {
        Timber.d("#BlutoothConnection bike disconnected")
        quamerelServiceBLE?.disconnect()
        // Cleared so the next initBluetoothQuamerelService call builds a fresh instance.
        quamerelServiceBLE = null
    }


    /**
     * отключение от устройства
     */
    fun disconnectHeartRate() {
        Timber.d("#BlutoothConnection heart rate disconnected")
        bleServiceHeartRate?.disconnect()
        // Once this is cleared, initBluetoothHeartRateService must run again before
        // connectHeartRateSensor attempts anything.
        bleServiceHeartRate = null
    }

    fun writeAuth(value: ByteArray) {
        // The value is stored on the characteristic first, then the helper hands that same object
        // to the sensor link for sending.
        mReadWriteNoResponse?.setValue(value)
        writeBLECharacteristic(mReadWriteNoResponse)
    }

    fun requestMTU() {
        quamerelServiceBLE?.requestMTU()
    }

    /**
     * Follows the same path as writeAuth, using the same characteristic and the same sensor link.
     */
    fun writeCheckAuth(value: ByteArray) {
        mReadWriteNoResponse?.setValue(value)
        writeBLECharacteristic(mReadWriteNoResponse)
    }

    fun writeEmergencyGatt(value: ByteArray) {
        mDataBLEForEmergency?.let {
            it.setValue(value)
            writeBLECharacteristic(it)
        }

    }

    private fun writeBLECharacteristic(characteristic: BluetoothGattCharacteristic?) {
        if (characteristic != null)
            // Writes go only through the sensor link, so they are dropped while quamerelServiceBLE
            // is null.
            quamerelServiceBLE?.writeCharacteristic(characteristic)
    }

    fun readHeartRate() {
        val heartCharacteristic = bleServiceHeartRate?.heartRateCharacteristic
        // Enables notifications rather than issuing a single read; nothing happens if the link or
        // its characteristic is null.
        heartCharacteristic?.let {
            bleServiceHeartRate?.setCharacteristicNotification(it,true)
        }

    }

    fun readBattery() {
        val timer = Timer("DELAY TO READ BATTERY", false)
        // Runs once after 1000 ms on its own thread while readBattery returns at once; the battery
        // characteristic is looked up when the timer fires, not when readBattery is called.
        timer.schedule(1000) {
            val batteryCharacteristic = bleServiceHeartRate?.heartBatteryCharacteristic
            batteryCharacteristic?.let {
                bleServiceHeartRate?.setCharacteristicNotification(it,true)
            }
            timer.cancel()
        }

    }



}
