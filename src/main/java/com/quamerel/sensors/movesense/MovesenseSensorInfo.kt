/*
 * Holds an immutable snapshot of one sensor, implementing SensorDeviceInfo, and maps a device name
 * to a side tag.
 */
package com.quamerel.sensors.movesense

import com.quamerel.sensors.movesense.models.Vector3D

/**
 * Every field has a default, so MovesenseSensorInfo() is a DISCONNECTED entry with empty strings
 * and no acceleration samples.
 */
data class MovesenseSensorInfo(
        val name: String = "",
        val state: String = SensorStates.DISCONNECTED,
        val mac: String = "",
        val error: String = "",
        val timestamp: Long = 0,
        val acceleration: List<Vector3D> = emptyList(),
        val hr: String = "",
        val side: String = "",
        val battery: String = ""
): SensorDeviceInfo

// Maps a device name to the side tag it contains (case-insensitive), or "" if none matches.
fun String.getMovesenseSide(): String {
        // Tags are tested in order, so "vlv-bag-vlv-left" yields "VLV-LEFT", not "VLV-BAG".
        return if (this.contains("VLV-LEFT", true))
                "VLV-LEFT"
        else if(this.contains("VLV-RIGHT", true))
                "VLV-RIGHT"
        else if(this.contains("VLV-BAG", true))
                "VLV-BAG"
        else if(this.contains("VLV-HEART", true))
                "VLV-HEART"
        else ""
}
