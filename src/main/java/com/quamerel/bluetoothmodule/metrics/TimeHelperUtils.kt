/*
 * Gives the current wall-clock time in milliseconds, read again on every access.
 */
package com.quamerel.bluetoothmodule.metrics

class TimeHelperUtils {

    val systemTimeInMillis: Long
        get() = System.currentTimeMillis()
}
