package com.quamerel.bluetoothmodule.bluetooth.extensions

import com.quamerel.sensors.movesense.getMovesenseSide
import com.quamerel.utils.Utils

fun String?.isValidSmartBike(): Boolean = with(Utils) { this@isValidSmartBike.isValidSmartBike() }

fun String?.isValidTreadMill(): Boolean = with(Utils) { this@isValidTreadMill.isValidTreadMill() }

/**
 * The app's own Movesense sensors: the boxing gloves (left, right), the bag sensor and the
 * heart-rate band.
 */
fun String.isQuamerelMovesenseSensor(): Boolean = getMovesenseSide().isNotEmpty()

/**
 * "0A1B" gives [0x0A, 0x1B].
 */
fun hexStringToByteArray(hex: String): ByteArray =
    ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
