/*
 * Manages one Bluetooth Low Energy GATT connection on Android and turns its events into Intents
 * sent through the optional notifier. The init block fetches the system adapter, and connectDevice
 * then opens a GATT link. From there the gattCallback object drives the flow: a connected state
 * starts service discovery, discovery picks characteristics by UUID and stores them in
 * BLEConnectionManager, and reads, writes and notifications are rebroadcast with their bytes as a
 * hex string. Notification, indication and write requests are queued in bleOperations rather than
 * sent directly, and each finished descriptor or characteristic write asks that queue for its next
 * operation. mBluetoothGatt is the state shared by the public methods and the callbacks.
 */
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

import com.quamerel.bluetoothmodule.R
import com.quamerel.bluetoothmodule.bluetooth.datamodels.OperationType

import java.sql.Timestamp
import java.util.Locale

import timber.log.Timber

/**
 * Holds at most one GATT handle at a time. Every broadcast goes through a safe call on notifier,
 * so when notifier is null the events are only logged and never delivered.
 */
class QuamerelBLECommunication(private val notifier: BluetoothNotifier? = null , private val applicationContext: Context , private val bleOperations: BleOperations) {
    /**
     * Set only by initialize. While it is null, connectDevice returns false and the notification,
     * indication, write and disconnect methods return without doing anything.
     */
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothDeviceAddress: String? = null
    /**
     * Replaced by connectDevice and overwritten with the gatt argument in the state-change and
     * discovery callbacks, so it follows the latest handle the stack reported.
     */
    private var mBluetoothGatt: BluetoothGatt? = null
    private var mBluetoothManager: BluetoothManager? = null
    /**
     * Lookup table from a 4-bit value 0 to 15 to its uppercase hex digit, used by toHex.
     */
    private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

    /**
     * Returns true once the connection request has been issued, not once the link is up; the
     * outcome arrives later in gattCallback.onConnectionStateChange. Returns false when the
     * adapter is missing, the address is null, or any exception is thrown. getRemoteDevice throws
     * IllegalArgumentException for a malformed address, which lands in the catch.
     */
    @SuppressLint("MissingPermission")
    fun connectDevice(address: String?): Boolean {
        Timber.d("#Bluetooth adress $address")
        try {
            if (mBluetoothAdapter == null || address == null) {
                Timber.i("BluetoothAdapter not initialized or unspecified address.")
                return false
            }

            // Previously connected device.  Try to reconnect.

            if (mBluetoothDeviceAddress != null && address == mBluetoothDeviceAddress && mBluetoothGatt != null) {
                Timber.i( "Trying to use an existing mBluetoothGatt for connection.")
                return mBluetoothGatt!!.connect()
            }


            val device = mBluetoothAdapter!!.getRemoteDevice(address)
            if (device == null) {
                return false
            }
            Timber.d("#Bluetooth connect gatt addres$address")
            // Closes any previous handle before opening a new one, so only one GATT client from
            // this class stays registered with the stack.
            mBluetoothGatt?.close()
            // On API 23 and above the LE transport is requested explicitly, so a dual-mode device
            // is not reached over classic Bluetooth. Older versions have no transport parameter.
            mBluetoothGatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                device.connectGatt(applicationContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
            }else{
                device.connectGatt(applicationContext, false,gattCallback)
            }

            // We want to directly connect to the device, so we are setting the autoConnect
            // parameter to false.
            return true
        }catch (e : Exception){
            Timber.i(e.message)
        }
        return false
    }


    /**
     * Reached only for a successful status and maps the new state to a broadcast action. Any other
     * state, such as disconnecting, falls through the when and broadcasts nothing.
     */
    private fun manageConnectionChanges(newState: Int, status: Int, gatt : BluetoothGatt){
        mBluetoothGatt = gatt
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                Timber.i("#BlutoothConnection STATE_CONNECTED**$status" + "Device " + gatt.device.name + "at :" + Timestamp(System.currentTimeMillis()))

                broadcastUpdate("SENSOR_CONNECTED")
                mBluetoothGatt = gatt

                // Discovery is posted to the main looper instead of being started inside the
                // callback thread; its result comes back in onServicesDiscovered.
                Handler(Looper.getMainLooper()).post {
                    mBluetoothGatt?.discoverServices()
                }
            }
            BluetoothProfile.STATE_CONNECTING -> {
                broadcastUpdate("SENSOR_CONNECTING")
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                Timber.i("#BlutoothConnection STATE_DISCONNECTED**$status" + "Device" + gatt.device.name + "at :" + Timestamp(System.currentTimeMillis()))
                // Releases the client resources for this link once the peer is gone. The broadcast
                // is sent only after the close.
                mBluetoothGatt?.close()

                broadcastUpdate("SENSOR_DISCONNECTED")
            }
        }
    }

    /**
     * Enables notification and indication where the characteristic supports them, through the
     * queued operations, and sets a write type. The checks run in order, so a later match
     * overwrites the writeType set by an earlier one. Returns the same object it was given.
     */
    private fun setProperties(gattCharacteristic: BluetoothGattCharacteristic) : BluetoothGattCharacteristic
    {
        val properties = gattCharacteristic.properties
        if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
            setCharacteristicNotification(gattCharacteristic, true)
        }
        if (properties and BluetoothGattCharacteristic.PROPERTY_INDICATE > 0) {
            setCharacteristicIndication(gattCharacteristic, true)
        }
        if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE > 0) {
            gattCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        }
        if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0) {
            gattCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        }
        if (properties and BluetoothGattCharacteristic.PROPERTY_READ > 0) {
            gattCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        }
        return gattCharacteristic
    }


    // Implements callback methods for GATT events that the app cares about.  For example,
// connection change and services discovered.
    private val gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {

        // Any non-success status counts as a failure whatever newState says: an error action is
        // broadcast and the handle is closed.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            mBluetoothGatt = gatt
            if (status == BluetoothGatt.GATT_SUCCESS) {
                manageConnectionChanges(newState, status, gatt)

            } else {
                Timber.i("#BlutoothBikeConnection DISCONNECTED **" + status + "at :" + Timestamp(System.currentTimeMillis()))

                when (status) {
                    BluetoothGatt.GATT_FAILURE -> {
                        broadcastUpdate("GATT_GENERIC_ERROR")
                    }
                    // Status 133 gets its own action so receivers can tell it apart; GATT_FAILURE
                    // and all other codes share the generic error action.
                    133 -> {
                        broadcastUpdate("GATT_133_ERROR")
                    }
                    else -> {
                        broadcastUpdate("GATT_GENERIC_ERROR")
                    }
                }

                mBluetoothGatt?.close()
            }
        }

        // New services discovered
        @SuppressLint("MissingPermission")
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            mBluetoothGatt = gatt
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Timber.i("#BlutoothBikeConnection ACTION_SERVICE_DISCOVERED**$status" + "at :" + Timestamp(System.currentTimeMillis()))

                // Only characteristics under the two fixed service UUIDs below are configured.
                // Characteristics of other services are only logged by printGattTable.
                for (i in gatt.services.indices) {
                    if(gatt.services[i].uuid.toString().equals("00010203-0405-0607-0809-0a0b0c0d1910", ignoreCase = true) ||
                            gatt.services[i].uuid.toString().equals("00010203-0405-0607-0809-0a0b0c0d1912", ignoreCase = true))
                    {

                        val list = gatt.services[i].characteristics
                        for (j in list.indices) {
                            val uuid = if (list[j].uuid != null) list[j].uuid.toString() else ""
                            // UUIDs are compared case-insensitively with values from string
                            // resources, and the first matching branch wins. The read-and-notify
                            // characteristic only gets notifications enabled and is not stored
                            // anywhere.
                            if (uuid.equals(applicationContext.resources.getString(R.string.char_uuid_emergency_call), ignoreCase = true)) {
                                var gattCharacteristic = list[j]
                                // The configured characteristic is kept in a BLEConnectionManager
                                // field; the write-without-response and OTA branches do the same
                                // with their own fields.
                                gattCharacteristic = setProperties(gattCharacteristic)
                                BLEConnectionManager.mDataBLEForEmergency = gattCharacteristic
                            }else if (uuid.equals(applicationContext.resources.getString(R.string.char_read_and_notify), ignoreCase = true)) {
                                setCharacteristicNotification(list[j], true)
                            } else if (uuid.equals(applicationContext.resources.getString(R.string.char_read_write_without_response), ignoreCase = true)) {
                                var gattCharacteristic = list[j]
                                gattCharacteristic = setProperties(gattCharacteristic)

                                BLEConnectionManager.mReadWriteNoResponse = gattCharacteristic

                            }else if (uuid.equals(applicationContext.resources.getString(R.string.char_read_write_ota), ignoreCase = true)) {
                                var gattCharacteristic = list[j]
                                gattCharacteristic = setProperties(gattCharacteristic)
                                BLEConnectionManager.mReadAndWriteOta = gattCharacteristic
                            }
                        }
                    }
                }
                // Sent once per successful discovery, even when none of the expected
                // characteristics was found.
                broadcastUpdate("ACTION_GATT_SERVICES_DISCOVERED")
            } else {
                Timber.i(" #BlutoothBikeConnection onServicesDiscovered received: $status" + "at :" + Timestamp(System.currentTimeMillis()))
                mBluetoothGatt?.close()

            }

            // Runs for both outcomes, including after the handle was closed on failure; it only
            // reads the services list of the gatt argument.
            printGattTable(gatt)
        }

        // Result of a characteristic read operation
        @SuppressLint("MissingPermission")
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            val data = characteristic.value

            // 0xFF does not fit a signed Byte literal, so toByte() wraps it to -1 while keeping
            // the bit pattern 11111111.
            val mCheckStatusFlag = 0xFF.toByte()
            if (data != null && data.isNotEmpty()) {
                Timber.i("#BlutoothBikeConnection ACTION_DATA_READ VALUE: %s", data.size)
                Timber.i("#BlutoothBikeConnection ACTION_DATA_READ VALUE: " + (data[0].toInt() and mCheckStatusFlag.toInt()).toByte() + "at :" + Timestamp(System.currentTimeMillis()))

            }
            // The emergency characteristic always receives 0xFF after a read
            BLEConnectionManager.writeEmergencyGatt(byteArrayOf(mCheckStatusFlag))

            // Only a successful read is forwarded to receivers; not-permitted and other statuses
            // are just logged.
            when (status) {

                BluetoothGatt.GATT_SUCCESS -> {
                    Timber.i("#BlutoothBikeConnection **ACTION_DATA_READ SUCCESS **$characteristic" + "at :"
                            + Timestamp(System.currentTimeMillis()))
                    broadcastUpdate("ACTION_DATA_AVAILABLE", characteristic)
                }
                BluetoothGatt.GATT_READ_NOT_PERMITTED -> {
                    Timber.i("#BlutoothConnection GATT_READ_NOT_PERMITTED" + "at :" + Timestamp(System.currentTimeMillis()))
                }
                else -> {
                    Timber.i("#BlutoothConnection ACTION_DATA_READ: Error$status")
                }
            }
        }


        // Hands the current adapter and handle to bleOperations.processNextOperation after every
        // descriptor write, whatever the status, because notification and indication setups were
        // queued there.
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            bleOperations.processNextOperation(mBluetoothAdapter , mBluetoothGatt)
        }



        // The result of requestMTU arrives here. The new mtu value is not stored; only the status
        // is logged.
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            Timber.d("MTUUUUUU$status")
        }

        // Result of a characteristic write operation
        @SuppressLint("MissingPermission")
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            // The queue is advanced before the status is checked, so this also happens for failed
            // writes.
            bleOperations.processNextOperation(mBluetoothAdapter , mBluetoothGatt)
            Timber.d("characteristic write status$status")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Timber.e("#BlutoothConnection **ACTION_DATA_WRITTEN**" + gatt.device.name + "at :" + Timestamp(System.currentTimeMillis()))
                broadcastUpdate("ACTION_DATA_WRITTEN", characteristic)
            } else {
                Timber.e("#BlutoothConnection **ACTION_DATA_WRITTEN FAILED **" + gatt.device.name + status + "at :" + Timestamp(System.currentTimeMillis()))
            }
        }

        @SuppressLint("MissingPermission")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic?) {
            Timber.d("#BlutoothConnection " + characteristic?.uuid)
            // Compares the whole properties mask with 16, so a characteristic with any further
            // property bit set skips this branch. When it matches, another notification setup is
            // queued on every change.
            if(characteristic != null && characteristic.properties == 16) {
                setCharacteristicNotification(characteristic, true)
                Timber.e("#BlutoothConnection **THIS IS A NOTIFY MESSAGE of device : " + gatt.device.name + "at :" +
                        Timestamp(System.currentTimeMillis()))
            }
            // Every change with a non-null characteristic is forwarded under
            // ACTION_DATA_AVAILABLE, the same action as a successful read. Receivers can tell the
            // two apart only through EXTRA_UUID.
            characteristic?.let {
                broadcastUpdate("ACTION_DATA_AVAILABLE", it)
            }
        }

    }

    /**
     * Sends an Intent that carries only the action string, with no extras.
     */
    private fun broadcastUpdate(action: String) {
        val notifyIntent = Intent(action)
        notifier?.sendBroadcast(notifyIntent)
    }

    /**
     * Asks for a 512-byte MTU. Throws NullPointerException through the !! when no handle has been
     * opened yet.
     */
    @SuppressLint("MissingPermission")
    fun requestMTU() {
        mBluetoothGatt!!.requestMtu(512)
    }

    /**
     * Puts the characteristic value as an uppercase hex string in EXTRA_DATA and its UUID in
     * EXTRA_UUID; when the value is null, nothing is sent at all. For bytes 0x01 and 0xFE,
     * EXTRA_DATA is "01FE".
     */
    private fun broadcastUpdate(action: String, characteristic: BluetoothGattCharacteristic) {
        val intent = Intent(action)

        val data = characteristic.value
        if (data != null) {
            val mislistValue = toHex(data)
            var message = ""
            var messageData=""
            for (i in data.indices) {
                val charx = String.format(Locale.ENGLISH, "%02X", data[i] )
                message = (message + "\t0x" + charx).replace(",", ".")
                messageData += " " + data[i].toInt()
            }
            val uuidK = characteristic.uuid.toString()
            Timber.i("MESSAGE Response Array Normal===> $mislistValue UUID $uuidK")

            intent.putExtra("EXTRA_DATA", mislistValue)
            intent.putExtra("EXTRA_UUID", uuidK)
            notifier?.sendBroadcast(intent)
        }
    }

    /**
     * Queues an indication setup tagged OperationType.IndicateCharacteristic. Without an adapter,
     * or before any handle exists, it returns without queuing. Exceptions are caught and logged.
     */
    @SuppressLint("MissingPermission")
    fun setCharacteristicIndication(characteristic: BluetoothGattCharacteristic, enabled: Boolean) {
        try {
            if (mBluetoothAdapter == null || mBluetoothGatt == null) {
                Timber.i("BluetoothAdapter not initialized")
                return
            }

            // Like notifications, the indication setup is queued so that its write to the client
            // configuration descriptor is serialized with the other GATT operations.
            bleOperations.queueSetNotificationForCharacteristic(mBluetoothAdapter, mBluetoothGatt, characteristic, enabled, OperationType.IndicateCharacteristic)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("#Bluetooth error setting characteristic Notification" + Unit)
        }
    }
    /**
     * Queues a write on a given [BluetoothGattCharacteristic] if it supports writing.
     *
     * @param characteristic represent a characteristic.
     */
    @SuppressLint("MissingPermission")
    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic) {
            try {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return
        }
                val properties = characteristic.properties
                // The characteristic needs at least one of the two write bits; with neither set,
                // the method returns and nothing is queued.
                if (properties and (BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or
                            BluetoothGattCharacteristic.PROPERTY_WRITE) == 0
                )
                    return
               // Only queues the write. The result is reported later through
               // onCharacteristicWrite, which also advances the queue.
               bleOperations.queueWriteDataToCharacteristic(mBluetoothAdapter, mBluetoothGatt , characteristic , null)
    }catch (e : Exception){ Timber.i(e.message)
    }
    }


    /**
     * Only requests a disconnect. The close and the SENSOR_DISCONNECTED broadcast follow when the
     * callback reports the disconnected state.
     */
    @SuppressLint("MissingPermission")
    fun disconnect() {
        if (mBluetoothAdapter != null && mBluetoothGatt != null) {
            mBluetoothGatt?.disconnect()
    }
    }

    /**
     * Fetches the system BluetoothManager once and reads its adapter on each call, returning false
     * when either is unavailable. The init block ignores this result, so a failure only shows up
     * later when connectDevice returns false.
     */
    @SuppressLint("MissingPermission")
    private fun initialize(): Boolean {
        if (mBluetoothManager == null) {
            mBluetoothManager =
                applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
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
     * Queues a notification setup without the operation type argument that
     * setCharacteristicIndication passes. Returns early when there is no adapter or handle, and
     * logs any exception.
     */
    @SuppressLint("MissingPermission")
    fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enabled: Boolean) {
        try {

            if (mBluetoothAdapter == null || mBluetoothGatt == null) {
                Timber.i("BluetoothAdapter not initialized")
                return
            }
            bleOperations.queueSetNotificationForCharacteristic(mBluetoothAdapter , mBluetoothGatt , characteristic , enabled)
        }catch(e : Exception){
            Timber.i(e.message)
        }


    }

    /**
     * @param bytes byte array to be converted to hex string
     * @return String version of the hex value
     */
    fun toHex(bytes: ByteArray): String {
        // Builds two hex digits per byte, high nibble first, with no separators. An empty array
        // gives an empty string.
        val result = StringBuffer()

        bytes.forEach {
            val octet = it.toInt()
            // The byte is sign-extended to Int, so the masks are needed. Byte 0xA5 becomes -91:
            // -91 and 0xF0 is 0xA0, which shifted right by 4 gives 10, or 'A'. Then -91 and 0x0F
            // gives 5, so the output is "A5".
            val firstIndex = (octet and 0xF0).ushr(4)
            val secondIndex = octet and 0x0F
            result.append(HEX_CHARS[firstIndex])
            result.append(HEX_CHARS[secondIndex])
        }
        return result.toString()
    }

    /**
     * Logs one entry per service: its UUID, then each characteristic UUID on a line starting with
     * "|--". An empty service list logs a hint and returns.
     */
    private fun printGattTable(gatt: BluetoothGatt) {
        if (gatt.services.isEmpty()) {
            Timber.i("printGattTable No service and characteristic available, call discoverServices() first?")
            return
        }
        gatt.services.forEach { service ->
            val characteristicsTable = service.characteristics.joinToString(
                separator = "\n|--",
                prefix = "|--"
            ) { it.uuid.toString() }
            Timber.i(
                "printGattTable  " +
                        "\nService ${service.uuid}" +
                        "\nCharacteristics:\n" +
                        characteristicsTable
            )
        }
    }

    /**
     * Declared after every property initializer, so gattCallback and HEX_CHARS already exist when
     * initialize runs during construction.
     */
    init {
        initialize()
    }
}
