package com.quamerel.bluetoothmodule.bluetooth.datamodels.treadmill

/**
 * Order matters, because TreadmillDataReceived uses the wire byte as an index into these entries.
 * Speed comes in tenths of km/h and steps as a running count.
 */
enum class TreadmillAttributeId {CURRENTSPEED, SLOPE, STEPS}
