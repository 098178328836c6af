package com.quamerel.bluetoothmodule.bluetooth.core

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper

import java.sql.Timestamp
import java.util.UUID

import timber.log.Timber

/**
 * GATT link to a standard heart rate band: the Heart Rate service (0x180D) with its Heart Rate
 * Measurement characteristic (0x2A37), and the Battery service (0x180F) with Battery Level
 * (0x2A19). Every event goes to the notifier as an Intent action; readings travel as decimal text
 * in EXTRA_DATA.
 */
class BLEHeartRateCommunication(private val notifier: BluetoothNotifier? = null, private val applicationContext: Context, private val bleOperations: BleOperations) {
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothDeviceAddress: String? = null
    private var mBluetoothGatt: BluetoothGatt? = null
    private var mBluetoothManager: BluetoothManager? = null

    /**
     * Set once services are discovered; null while the band is not connected or lacks the service.
     */
    var heartRateCharacteristic: BluetoothGattCharacteristic? = null
        private set
    var heartBatteryCharacteristic: BluetoothGattCharacteristic? = null
        private set

    @SuppressLint("MissingPermission")
    fun connectDevice(address: String?): Boolean {
        Timber.d("#HeartRateConnection adress $address")
        try {
            if (mBluetoothAdapter == null || address == null) {
                Timber.i("BluetoothAdapter not initialized or unspecified address.")
                return false
            }

            // Previously connected device. Try to reconnect.
            if (address == mBluetoothDeviceAddress && mBluetoothGatt != null) {
                Timber.i("Trying to use an existing mBluetoothGatt for connection.")
                return mBluetoothGatt!!.connect()
            }

            val device = mBluetoothAdapter!!.getRemoteDevice(address) ?: return false
            closeGatt()
            // autoConnect is false, so the connection is attempted directly and only once.
            mBluetoothGatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                device.connectGatt(applicationContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
            } else {
                device.connectGatt(applicationContext, false, gattCallback)
            }
            mBluetoothDeviceAddress = address
            return true
        } catch (e: Exception) {
            Timber.i(e.message)
        }
        return false
    }

    private val gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            mBluetoothGatt = gatt
            if (status == BluetoothGatt.GATT_SUCCESS) {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        Timber.i("#HeartRateConnection STATE_CONNECTED at :" + Timestamp(System.currentTimeMillis()))
                        broadcastUpdate("HEART_SENSOR_CONNECTED")
                        // Discovery is posted to the main looper instead of running inside the
                        // binder callback.
                        Handler(Looper.getMainLooper()).post {
                            mBluetoothGatt?.discoverServices()
                        }
                    }
                    BluetoothProfile.STATE_CONNECTING -> broadcastUpdate("HEART_SENSOR_CONNECTING")
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        Timber.i("#HeartRateConnection STATE_DISCONNECTED at :" + Timestamp(System.currentTimeMillis()))
                        closeGatt()
                        broadcastUpdate("HEART_SENSOR_DISCONNECTED")
                    }
                }
            } else {
                Timber.i("#HeartRateConnection DISCONNECTED **$status at :" + Timestamp(System.currentTimeMillis()))
                broadcastUpdate(if (status == 133) "HEART_GATT_133_ERROR" else "HEART_GATT_GENERIC_ERROR")
                closeGatt()
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.i("#HeartRateConnection onServicesDiscovered received: $status")
                closeGatt()
                return
            }
            broadcastUpdate("ACTION_GATT_SERVICES_DISCOVERED")

            // Each broadcast below makes the receiver enable notifications on that characteristic.
            heartRateCharacteristic = gatt.getService(HEART_RATE_SERVICE)?.getCharacteristic(HEART_RATE_MEASUREMENT)
            if (heartRateCharacteristic != null) {
                broadcastUpdate("ACTION_GATT_SERVICE_HEART_RATE_EXIST")
            }
            heartBatteryCharacteristic = gatt.getService(BATTERY_SERVICE)?.getCharacteristic(BATTERY_LEVEL)
            if (heartBatteryCharacteristic != null) {
                broadcastUpdate("ACTION_GATT_SERVICE_BATTERY_HEART_SENSOR_EXIST")
            }
        }

        @SuppressLint("MissingPermission")
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // The battery level notifies only when it changes, so it is read once as soon as its
            // notifications are on; the queue then moves on from onCharacteristicRead.
            val characteristic = descriptor.characteristic
            if (status == BluetoothGatt.GATT_SUCCESS && characteristic?.uuid == BATTERY_LEVEL &&
                gatt.readCharacteristic(characteristic)
            ) {
                return
            }
            bleOperations.processNextOperation(mBluetoothAdapter, mBluetoothGatt)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastValue(characteristic)
            }
            bleOperations.processNextOperation(mBluetoothAdapter, mBluetoothGatt)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            bleOperations.processNextOperation(mBluetoothAdapter, mBluetoothGatt)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate("ACTION_DATA_WRITTEN")
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            broadcastValue(characteristic)
        }
    }

    /**
     * Heart rate goes out as ACTION_DATA_HEART_RATE_AVAILABLE and battery level as
     * ACTION_DATA_HEART_RATE_BATTERY_AVAILABLE; other characteristics and empty values are dropped.
     */
    private fun broadcastValue(characteristic: BluetoothGattCharacteristic) {
        val data = characteristic.value ?: return
        when (characteristic.uuid) {
            HEART_RATE_MEASUREMENT -> parseHeartRate(data)?.let {
                broadcastUpdate("ACTION_DATA_HEART_RATE_AVAILABLE", it.toString())
            }
            BATTERY_LEVEL -> if (data.isNotEmpty()) {
                broadcastUpdate("ACTION_DATA_HEART_RATE_BATTERY_AVAILABLE", (data[0].toInt() and 0xFF).toString())
            }
        }
    }

    private fun broadcastUpdate(action: String, data: String? = null) {
        // When no notifier is supplied, broadcasts are dropped.
        val intent = Intent(action)
        data?.let { intent.putExtra("EXTRA_DATA", it) }
        notifier?.sendBroadcast(intent)
    }

    @SuppressLint("MissingPermission")
    private fun closeGatt() {
        // A closed gatt cannot connect again, so the next connectDevice builds a new one.
        mBluetoothGatt?.close()
        mBluetoothGatt = null
        heartRateCharacteristic = null
        heartBatteryCharacteristic = null
    }

    /**
     * Queues the change, so its descriptor write is serialized with the other GATT operations.
     */
    fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enabled: Boolean) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.i("BluetoothAdapter not initialized")
            return
        }
        bleOperations.queueSetNotificationForCharacteristic(mBluetoothAdapter, mBluetoothGatt, characteristic, enabled)
    }

    /**
     * Only asks the band to disconnect; the gatt is closed in the STATE_DISCONNECTED callback.
     */
    @SuppressLint("MissingPermission")
    fun disconnect() {
        if (mBluetoothAdapter != null && mBluetoothGatt != null) {
            mBluetoothGatt?.disconnect()
        }
    }

    private fun initialize(): Boolean {
        if (mBluetoothManager == null) {
            mBluetoothManager =
                applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            if (mBluetoothManager == null) {
                Timber.i("Unable to initialize BluetoothManager.")
                return false
            }
        }
        mBluetoothAdapter = mBluetoothManager!!.adapter
        if (mBluetoothAdapter == null) {
            Timber.i("Unable to obtain a BluetoothAdapter.")
            return false
        }
        return true
    }

    /**
     * If initialization fails, mBluetoothAdapter stays null and every public operation returns
     * early.
     */
    init {
        initialize()
    }

    companion object {
        private val HEART_RATE_SERVICE = UUID.fromString(BLEConnectionManager.heartRateServiceUUID)
        private val HEART_RATE_MEASUREMENT = UUID.fromString(BLEConnectionManager.heartRateMesurementCharacteristicUUID)
        private val BATTERY_SERVICE = UUID.fromString(BLEConnectionManager.batteryServiceUUIID)
        private val BATTERY_LEVEL = UUID.fromString(BLEConnectionManager.batteryMeasurementCharacteristicUUID)

        /**
         * Beats per minute from a Heart Rate Measurement value: bit 0 of the flags byte says
         * whether the rate is one byte or two little-endian bytes. [0x00, 0x48] gives 72,
         * [0x01, 0x2C, 0x01] gives 300; a value too short for its format gives null.
         */
        fun parseHeartRate(value: ByteArray): Int? {
            if (value.size < 2) return null
            val isUInt16 = value[0].toInt() and 0x01 != 0
            return if (isUInt16) {
                if (value.size < 3) null
                else (value[1].toInt() and 0xFF) or ((value[2].toInt() and 0xFF) shl 8)
            } else {
                value[1].toInt() and 0xFF
            }
        }
    }
}
