/*
 * Lists bike attributes; DataRecived picks one by ordinal, so reordering them changes decoding.
 */
package com.quamerel.bluetoothmodule.bluetooth.datamodels.bike

enum class AttributeId {ELECTRIC, POWER, RPM, RESISTANCE, CALORIES, DISTANCE, ADRESISTANCE, PCB, STATUS, ERROR, TIME, HR}
