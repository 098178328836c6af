/*
 * Immutable counters of optimal-band cadence readings for each activity, plus their combined
 * total.
 */
package com.galrodex.runningcadence

data class OptimalZoneIntervals(
    val walkingZoneSeconds: Int = 0,
    val joggingZoneSeconds: Int = 0,
    val runningZoneSeconds: Int = 0,
    val sprintZoneSeconds: Int = 0,
    val totalOptimalZoneSeconds: Int = 0,
)
