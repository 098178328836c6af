/*
 * Decodes a bike message held in code as hex text. getIntData parses a character range as hex,
 * method reads the byte at characters 6–7, and returnSensorData walks records from character 8,
 * each made of a Type byte, an AttributeId byte and a value.
 */
package com.quamerel.bluetoothmodule.bluetooth.datamodels.bike

import com.quamerel.bluetoothmodule.bluetooth.datamodels.SensorData

class DataRecived(var code: String) {
    val method: Boolean
        /**
         * Gives information if signal is Input or Output stream: Input(0x00), Output(0x80)
         *
         * @return boolean
         */
        get() {
            // Subtracting one turns 0x80 into 0x7F and 0x00 into -1, so only those two bytes give
            // true.
            val methodByte: Long = getIntData(6, 8) -1
            return (methodByte.toInt() == 0x7F || methodByte.toInt() == -1)
        }

    fun returnSensorData(): Array<SensorData> {
        val sensorDataList: MutableList<SensorData> = ArrayList()
        if (code.length < 4) {
            return sensorDataList.toTypedArray()
        }
        var size: Int = getIntData(2, 4).toInt()
        // The byte count at characters 2–3 becomes an end offset in characters; with 0x0A,
        // (10-1)*2 = 18.
        size = (size - 1) * 2
        var counter = 8
        // For example, with AA0A000003020064 the INT16 RPM value 0064 gives RPM "100" and counter
        // 16, and the loop then stops because the next record is missing.
        do {
            if (counter + 4 > code.length) {
                break
            }
            val typeIndex = getIntData(counter, counter + 2).toInt()
            val attributeIndex = getIntData(counter + 2, counter + 4).toInt()
            if (typeIndex !in Type.values().indices || attributeIndex !in AttributeId.values().indices) {
                break
            }
            val type = Type.values()[typeIndex]
            val attributeId =
                AttributeId.values()[attributeIndex]
            if (counter + 4 + type.positions > code.length) {
                break
            }
            val data =
                getIntData(counter + 4, counter + 4 + type.positions)
            sensorDataList.add(SensorData(attributeId, java.lang.String.valueOf(data)))
            counter += 4 + type.positions
        } while (counter < size)
        return sensorDataList.toTypedArray()
    }

    /**
     * Parses the characters of code from start (inclusive) to end (exclusive) as a hexadecimal number.
     *
     * @return Long value
     */
    fun getIntData(start: Int, end: Int): Long {
        val s1= code.substring(start, end)
        return s1.toLong(16)
    }
}
