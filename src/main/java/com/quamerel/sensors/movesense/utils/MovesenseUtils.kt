/*
 * Maps sensor names to a side tag by substring match, and extracts the numeric part of the name of
 * the sensor stored for a given side.
 */
package com.quamerel.sensors.movesense.utils

import com.quamerel.sensors.movesense.MovesenseDevice

object MovesenseUtils {
    const val VLVRIGHT = "VLV-RIGHT"
    const val VLVLEFT = "VLV-LEFT"
    const val VLVBAG = "VLV-BAG"
    const val VLVHEART = "VLV-HEART"

    const val SIDE_RIGHT = "right"
    const val SIDE_LEFT = "left"
    const val SIDE_BAG = "bag"
    const val SIDE_PULSOMETER = "pulsometer"

    /**
     * Checks in a fixed order, so a name holding both VLV-RIGHT and VLV-BAG yields right. A name
     * with no match yields null.
     */
    fun isValidMovesense(name: String): String? {
        var side: String? = null

        if(name.contains(VLVRIGHT)) {
            side = SIDE_RIGHT
        } else if (name.contains(VLVLEFT)) {
            side = SIDE_LEFT
        } else if (name.contains(VLVBAG)) {
            side = SIDE_BAG
        } else if (name.contains(VLVHEART)) {
            side = SIDE_PULSOMETER
        }

        return side
    }

    fun getNumberOfDevice(sensors: ArrayList<MovesenseDevice>, side: String): String {
        val sensor = sensors.firstOrNull { it.side == side } ?: return ""

        // Keeps only digits and dots, so "VLV-LEFT 012" gives "012".
        val number = sensor.name.replace("[^\\d.]".toRegex(), "")
        return number
    }
}
