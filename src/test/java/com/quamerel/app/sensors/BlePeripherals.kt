package com.quamerel.app.sensors

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Device stand-ins for the BLE peripherals the app talks to (heart-rate band, smart bike,
 * treadmill), on Robolectric's Bluetooth shadows. Each one advertises to the scans the app has
 * started, accepts the GATT connection the app opens, answers its writes and sends, as
 * notifications in the formats the app parses, the values a test gives it. Everything reaches the
 * app on the main looper, as the system's Bluetooth callbacks do.
 */
abstract class BlePeripheral(val address: String, val name: String, private val advertisedService: UUID?) {
    val device: BluetoothDevice = adapter().getRemoteDevice(address)
    var gatt: BluetoothGatt? = null
        private set
    private var appCallback: BluetoothGattCallback? = null
    private val subscribed = mutableSetOf<UUID>()
    private val main = Handler(Looper.getMainLooper())

    init {
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> accept(gatt) }
    }

    /** The GATT services the peripheral exposes. */
    abstract fun services(): List<BluetoothGattService>

    /** What the peripheral does with a value the app wrote to one of its characteristics. */
    open fun onWrite(characteristic: BluetoothGattCharacteristic, value: ByteArray) {}

    /** Hands one advertisement to every scan the app is running whose filters let it through. */
    fun advertise() {
        val scanner = shadowOf(adapter().bluetoothLeScanner)
        val result = ScanResult(device, scanRecord(), -60, System.nanoTime())
        for (scan in scanner.activeScans) {
            val filters = scan.scanFilters()
            if (filters.isNullOrEmpty() || filters.any { it.matches(result) }) {
                scan.scanCallback()?.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
            }
        }
    }

    /** Sends a notification on that characteristic, if the app has switched its notifications on. */
    fun notify(characteristic: UUID, value: ByteArray): Boolean {
        val g = gatt ?: return false
        if (characteristic !in subscribed) return false
        val ch = g.services.flatMap { it.characteristics }.first { it.uuid == characteristic }
        ch.value = value
        appCallback?.onCharacteristicChanged(g, ch)
        return true
    }

    fun isSubscribed(characteristic: UUID) = characteristic in subscribed

    private fun accept(newGatt: BluetoothGatt) {
        gatt = newGatt
        val shadow = shadowOf(newGatt)
        val callback = shadow.gattCallback
        appCallback = callback
        for (service in services()) {
            shadow.addDiscoverableService(service)
            service.characteristics.forEach { shadow.allowCharacteristicNotification(it) }
        }
        // Sees the app's writes before handing each result back to the app's own callback.
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) =
                callback.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = callback.onServicesDiscovered(g, status)
            @Deprecated("") override fun onCharacteristicRead(g: BluetoothGatt, ch: BluetoothGattCharacteristic, status: Int) =
                callback.onCharacteristicRead(g, ch, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, ch: BluetoothGattCharacteristic, status: Int) {
                val value = ch.value?.copyOf() ?: ByteArray(0)
                callback.onCharacteristicWrite(g, ch, status)
                main.post { onWrite(ch, value) }
            }
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
                if (d.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) ||
                    d.value.contentEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) subscribed += d.characteristic.uuid
                else subscribed -= d.characteristic.uuid
                callback.onDescriptorWrite(g, d, status)
            }
            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = callback.onMtuChanged(g, mtu, status)
        })
        // The link comes up a moment later, on the main looper.
        main.post { shadow.notifyConnection(address) }
    }

    private fun scanRecord(): ScanRecord {
        val nameBytes = name.toByteArray()
        val bytes = mutableListOf<Byte>()
        advertisedService?.let {
            // Complete list of 16-bit service UUIDs: the 16 bits of the SIG base form, little-endian.
            val short = (it.mostSignificantBits ushr 32).toInt() and 0xFFFF
            bytes += listOf(3, 0x03, short and 0xFF, short shr 8).map { b -> b.toByte() }
        }
        bytes += (nameBytes.size + 1).toByte()
        bytes += 0x09.toByte()
        bytes += nameBytes.toList()
        val parse = ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java)
        return parse.invoke(null, bytes.toByteArray()) as ScanRecord
    }

    companion object {
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        fun adapter(): BluetoothAdapter =
            (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        /** Bluetooth on, GPS location on and the location permissions granted, as on a ready phone. */
        fun phoneReady() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(adapter()).setEnabled(true)
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT)
        }

        fun characteristic(uuid: UUID, properties: Int): BluetoothGattCharacteristic =
            BluetoothGattCharacteristic(uuid, properties, BluetoothGattCharacteristic.PERMISSION_READ or
                BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
                if (properties and (BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0)
                    addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
            }

        fun service(uuid: UUID, vararg characteristics: BluetoothGattCharacteristic) =
            BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                characteristics.forEach { addCharacteristic(it) }
            }

        fun hex(bytes: ByteArray) = bytes.joinToString("") { String.format("%02X", it) }
        fun bytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}

/** A heart-rate band: service 0x180D with Heart Rate Measurement 0x2A37, and Battery 0x2A19. */
class HeartRateBand(address: String, name: String, var battery: Int = 80) :
    BlePeripheral(address, name, HEART_RATE_SERVICE) {

    override fun services() = listOf(
        service(HEART_RATE_SERVICE, characteristic(MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_NOTIFY)),
        service(BATTERY_SERVICE, characteristic(BATTERY_LEVEL,
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY).apply {
            value = byteArrayOf(battery.toByte())
        }))

    /** One measurement: the flags byte says 8-bit (bit 0 clear) or 16-bit little-endian. */
    fun sendBpm(bpm: Int) = notify(MEASUREMENT,
        if (bpm < 256) byteArrayOf(0x00, bpm.toByte()) else byteArrayOf(0x01, (bpm and 0xFF).toByte(), (bpm shr 8).toByte()))

    companion object {
        val HEART_RATE_SERVICE: UUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")
        val MEASUREMENT: UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb")
        val BATTERY_SERVICE: UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
        val BATTERY_LEVEL: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
    }
}

/**
 * The Quamerel smart bike (XQ02…) or treadmill (XQ01…): service …1910 with the data characteristic
 * …2b10 (notify) and the command characteristic (write without response). It answers the app's
 * handshake with its OK code and, once the app has asked for data, sends frames of records
 * [type][attribute][big-endian value]: for the bike 1 POWER, 2 RPM, 3 RESISTANCE; for the
 * treadmill 0 speed (0.1 km/h), 1 slope, 2 steps.
 */
class QuamerelMachine(address: String, name: String) : BlePeripheral(address, name, null) {
    var streaming = false
        private set
    /** The attributes of the next frame, by attribute id, each sent as UINT16. */
    val values = linkedMapOf<Int, Int>()

    override fun services() = listOf(service(SERVICE,
        characteristic(DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY),
        characteristic(COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE),
        characteristic(EMERGENCY, BluetoothGattCharacteristic.PROPERTY_WRITE),
        characteristic(OTA, BluetoothGattCharacteristic.PROPERTY_WRITE)))

    override fun onWrite(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        if (characteristic.uuid != COMMAND) return
        when (hex(value)) {
            AUTH -> notify(DATA, bytes(AUTH_OK))
            ASK_DATA -> { streaming = true; sendFrame() }
            DISCONNECT -> streaming = false
        }
    }

    /** Sends the current values as one output frame (method 0x80). */
    fun sendFrame(): Boolean {
        if (!streaming) return false
        val records = values.entries.joinToString("") { (attr, v) -> String.format("04%02X%04X", attr, v and 0xFFFF) }
        val length = 4 + records.length / 2
        return notify(DATA, bytes(String.format("AA%02X01%02X", length, 0x80) + records))
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1910")
        val DATA: UUID = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b10")
        val COMMAND: UUID = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")
        val EMERGENCY: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
        val OTA: UUID = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb")
        const val AUTH = "AA0F8A03010502090620503080209D"
        const val AUTH_OK = "AA0A8A03367AB29C1655"
        const val ASK_DATA = "AA0680E10011"
        const val DISCONNECT = "AA058A043D"
        const val POWER = 1
        const val RPM = 2
        const val RESISTANCE = 3
    }
}
