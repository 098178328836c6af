/*
 * Fixed side labels for sensors, defined as plain string constants.
 */
package com.quamerel.sensors.movesense

object MovesenseIdentifiers {
    const val SIDE_LEFT = "VLV-LEFT"
    const val SIDE_RIGHT = "VLV-RIGHT"
    const val SIDE_BAG = "VLV-BAG"
    const val SIDE_PULSOMETER = "VLV-HEART"
}
