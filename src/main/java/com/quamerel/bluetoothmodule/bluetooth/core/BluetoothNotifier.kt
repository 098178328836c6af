package com.quamerel.bluetoothmodule.bluetooth.core

import android.content.Intent

/**
 * Receives broadcast Intents; the senders never pass null.
 */
interface BluetoothNotifier{
    fun sendBroadcast(intent: Intent)
}
