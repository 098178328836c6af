/*
 * Immutable counters of normal-band cadence readings for each activity, plus their combined total.
 */
package com.galrodex.runningcadence

data class NormalZoneIntervals(
    val walkingZoneSeconds: Int = 0,
    val joggingZoneSeconds: Int = 0,
    val runningZoneSeconds: Int = 0,
    val sprintZoneSeconds: Int = 0,
    val totalNormalZoneIntervals: Int = 0,
)
