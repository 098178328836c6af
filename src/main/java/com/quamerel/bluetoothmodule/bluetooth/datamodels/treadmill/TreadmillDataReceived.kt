package com.quamerel.bluetoothmodule.bluetooth.datamodels.treadmill

import com.quamerel.bluetoothmodule.bluetooth.datamodels.TreadmillData
import com.quamerel.bluetoothmodule.bluetooth.datamodels.bike.Type

/**
 * Treadmill counterpart of DataRecived: the same frame layout (header, length byte, command, method
 * byte, then records of type byte, attribute byte and value), read into TreadmillData.
 */
class TreadmillDataReceived(var code: String) {
    val method: Boolean
        /**
         * Gives information if signal is Input or Output stream: Input(0x00), Output(0x80)
         *
         * @return boolean
         */
        get() {
            if (code.length < 8) return false
            val methodByte = getIntData(6, 8).toInt()
            return methodByte == 0x00 || methodByte == 0x80
        }

    fun returnSensorData(): Array<TreadmillData> {
        val sensorDataList: MutableList<TreadmillData> = ArrayList()
        // The length byte at characters 2..4 needs at least four characters.
        if (code.length < 4) {
            return sensorDataList.toTypedArray()
        }
        // Turns a byte count into a character offset, e.g. 0x0A gives (10-1)*2 = 18.
        val size = (getIntData(2, 4).toInt() - 1) * 2
        var counter = 8
        do {
            if (counter + 4 > code.length) {
                break
            }
            val typeIndex = getIntData(counter, counter + 2).toInt()
            val attributeIndex = getIntData(counter + 2, counter + 4).toInt()
            // Out-of-range indices end parsing instead of throwing.
            if (typeIndex !in Type.values().indices || attributeIndex !in TreadmillAttributeId.values().indices) {
                break
            }
            val type = Type.values()[typeIndex]
            if (counter + 4 + type.positions > code.length) {
                break
            }
            val data = toSigned(getIntData(counter + 4, counter + 4 + type.positions), type)
            sensorDataList.add(TreadmillData(TreadmillAttributeId.values()[attributeIndex], data.toString()))
            counter += 4 + type.positions
        } while (counter < size)
        return sensorDataList.toTypedArray()
    }

    /**
     * Signed types are two's complement, so a slope of 0xFE reads as -2.
     */
    private fun toSigned(value: Long, type: Type): Long = when (type) {
        Type.INT8 -> value.toByte().toLong()
        Type.INT16 -> value.toShort().toLong()
        else -> value
    }

    /**
     * Parses the characters of code from start (inclusive) to end (exclusive) as a hexadecimal number.
     */
    fun getIntData(start: Int, end: Int): Long {
        // Throws NumberFormatException on non-hex characters.
        return code.substring(start, end).toLong(16)
    }
}
