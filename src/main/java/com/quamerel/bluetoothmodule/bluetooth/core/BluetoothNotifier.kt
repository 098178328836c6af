package com.quamerel.bluetoothmodule.bluetooth.core

import android.content.Intent

/**
 * Receives broadcast Intents, and the argument may be null.
 */
interface BluetoothNotifier{
    fun sendBroadcast(intent: Intent?)
}
