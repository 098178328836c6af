package com.quamerel.bluetoothmodule.bluetooth.extensions

import com.quamerel.utils.Utils

fun String?.isValidSmartBike(): Boolean = with(Utils) { this@isValidSmartBike.isValidSmartBike() }

fun String?.isValidTreadMill(): Boolean = with(Utils) { this@isValidTreadMill.isValidTreadMill() }

/**
 * The app's own Movesense sensors: the boxing bag sensors and the heart-rate band.
 */
fun String.isQuamerelMovesenseSensor(): Boolean = with(Utils) { isBagMovesenseDevice() || isSuntoHrDevice() }

/**
 * "0A1B" gives [0x0A, 0x1B].
 */
fun hexStringToByteArray(hex: String): ByteArray =
    ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
