/*
 * Pairs a TreadmillAttributeId with its value, kept as a string.
 */
package com.quamerel.bluetoothmodule.bluetooth.datamodels

import com.quamerel.bluetoothmodule.bluetooth.datamodels.treadmill.TreadmillAttributeId

class TreadmillData(var attribute: TreadmillAttributeId, var value: String)
