package com.quamerel.bluetoothmodule.bluetooth.core

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager

/**
 * Tells whether the device can use Bluetooth LE and whether Bluetooth is switched on.
 */
object BLEDeviceManager {

    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * False when the device has no Bluetooth LE or no adapter; the other members then report
     * Bluetooth as off. Safe to call again, e.g. on every resume.
     */
    fun init(context: Context): Boolean {
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false
        }
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        bluetoothAdapter = bluetoothManager?.adapter
        return bluetoothAdapter != null
    }

    /**
     * Read live from the adapter, so it follows the user switching Bluetooth on or off.
     */
    @get:JvmName("isEnabledValue")
    val isEnabled: Boolean
        get() = bluetoothAdapter?.isEnabled == true

    fun isEnabled(): Boolean = isEnabled
}
