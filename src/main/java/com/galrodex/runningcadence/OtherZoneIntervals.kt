/*
 * Immutable counters of cadence readings below the normal band for each activity, plus their
 * combined total.
 */
package com.galrodex.runningcadence

data class OtherZoneIntervals(
    val walkingZoneSeconds: Int = 0,
    val joggingZoneSeconds: Int = 0,
    val runningZoneSeconds: Int = 0,
    val sprintZoneSeconds: Int = 0,
    val totalOtherZoneIntervals: Int = 0,
)
