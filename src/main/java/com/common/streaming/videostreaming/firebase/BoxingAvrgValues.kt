/*
 * Mutable holder for a user's boxing calories, heart-rate zone, name and timestamp.
 */
package com.common.streaming.videostreaming.firebase

class BoxingAvrgValues(
        var userId: String = "",
        var cal: Double = 0.0,
        var hrZone: Int = 0,
        var name: String = "",
        var timestamp: Int = 0
) {
}
