/*
 * Measures how far a millisecond timestamp lies from now, in seconds.
 */
package com.quamerel.bluetoothmodule.common

fun Long.getSecondsSinceNow(): Float {
    return (Math.abs((this) - System.currentTimeMillis())).toFloat() / 1000
}
