/*
 * Shared helpers: a Bluetooth-on check, hyphen stripping, a device-name test and View extensions
 * that switch a button's enabled state and look.
 */
package com.quamerel.app.utils

import android.bluetooth.BluetoothAdapter
import android.view.View
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidSmartBike
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidTreadMill
import com.quamerel.utils.Utils.isBagMovesenseDevice
import com.quamerel.utils.Utils.isSuntoHrDevice

object Utils {
    fun isBlutoothEnabled(): Boolean {
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        // A null adapter, meaning no Bluetooth hardware, gives false.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled
    }
    
    fun deleteHyphen(action: String?): String {
        // Null gives "", and "a-b-c" gives "abc".
        return action?.replace("-", "") ?: ""
    }
    fun String.quamerelDevice(): Boolean{
        // True if any of the four checks accepts the string; later checks are skipped once one
        // matches.
        return isBagMovesenseDevice()
                || isValidTreadMill()
                || isValidSmartBike()
                || isSuntoHrDevice()
    }

    fun View.disableButton(){
        this.isEnabled = false
        this.isClickable = false
        // Dims the background to 108 of 255; the background must not be null.
        this.background.alpha = 108
    }

    fun View.enableButton(){
        this.isEnabled = true
        this.isClickable = true
        this.background.alpha = 255
    }

}
