/*
 * Describes one workout segment: its start and end times as strings, plus cadence, speed, slope,
 * resistance and target values. Every field has a default, so the class can be built with no
 * arguments.
 */
package com.quamerel.entities.response

import com.quamerel.utils.Utils

data class Segment(
    val startSegment: String = "",
    val endSegment: String = "",
    val startCadence: String = "",
    val startSpeed: Int = 0,
    val endSpeed: Int = 0,
    val startSlope: String = "",
    val endSlope: String = "",
    val endCadence: String = "",
    val startResistance: String = "",
    val endResistance: String = "",
    val objectiveValue: Int = 0,
    val actions: String = "",
    val order: Int = 0,
    val workingArea: Int = 0,
    var durationOfThisSegment: Int = 0,
    var acumulateTimeInThisSegment: Int = 0,
    val actionsId: String = "",
    val songName: String = "",
    val trackId: String = "",
    val releaseId: String = ""
){
    /**
     * Recomputed through Utils.getTimeFromSegment on every read and never cached.
     */
    val startAt: Long get() = Utils.getTimeFromSegment(startSegment)
    val endAt: Long get() = Utils.getTimeFromSegment(endSegment)
}
