/*
 * Pairs a bike AttributeId with its decoded value, kept as text.
 */
package com.quamerel.bluetoothmodule.bluetooth.datamodels

import com.quamerel.bluetoothmodule.bluetooth.datamodels.bike.AttributeId

class SensorData(var attribute: AttributeId, var value: String)
