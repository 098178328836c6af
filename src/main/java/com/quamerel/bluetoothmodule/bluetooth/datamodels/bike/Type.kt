/*
 * Value widths picked by ordinal; positions counts hex characters, two per byte.
 */
package com.quamerel.bluetoothmodule.bluetooth.datamodels.bike

enum class Type(val positions: Int) {BOOL(2), INT8(2), UINT8(2), INT16(4), UINT16(4)}
