/*
 * Extension functions that add one cadence reading to the jogging, running or sprint counter. Each
 * returns a copy of its receiver with that counter and the class total both raised by one when the
 * steps-per-minute value falls in that class's band. Otherwise it returns the same instance. For
 * one activity, the optimal, normal and other bands cover every integer with no gap or overlap, so
 * applying all three to one reading counts it exactly once. Callers must keep the returned value.
 */
@file:JvmName("OptimalZoneIntervalsKt")

package com.galrodex.runningcadence

/**
 * Strictly above 150, so 151 counts here while 150 goes to the normal band.
 */
fun OptimalZoneIntervals.updateJoggingZones(spm: Int): OptimalZoneIntervals{
    return if (spm > 150) this.copy(
        joggingZoneSeconds = joggingZoneSeconds+1,
        totalOptimalZoneSeconds = totalOptimalZoneSeconds+1
    ) else this
}

fun NormalZoneIntervals.updateJoggingZones(spm: Int): NormalZoneIntervals{
    // The range is inclusive, so both 140 and 150 are counted here.
    return if (spm in 140..150) this.copy(
        joggingZoneSeconds = joggingZoneSeconds+1,
        totalNormalZoneIntervals = totalNormalZoneIntervals+1
    ) else this
}

fun OtherZoneIntervals.updateJoggingZones(spm: Int): OtherZoneIntervals{
    return if (spm < 140) this.copy(
        joggingZoneSeconds = joggingZoneSeconds+1,
        totalOtherZoneIntervals = totalOtherZoneIntervals+1
    ) else this
}
fun OptimalZoneIntervals.updateRunningZone(spm: Int): OptimalZoneIntervals{
    return if (spm > 170) this.copy(
        runningZoneSeconds = runningZoneSeconds+1,
        totalOptimalZoneSeconds = totalOptimalZoneSeconds+1
    ) else this
}

fun NormalZoneIntervals.updateRunningZone(spm: Int): NormalZoneIntervals{
    // The range 150..170 is inclusive, so 171 falls to optimal and 149 to other.
    return if (spm in 150..170) this.copy(
        runningZoneSeconds = runningZoneSeconds+1,
        totalNormalZoneIntervals = totalNormalZoneIntervals+1
    ) else this
}

fun OtherZoneIntervals.updateRunningZone(spm: Int): OtherZoneIntervals{
    return if (spm < 150) this.copy(
        runningZoneSeconds = runningZoneSeconds+1,
        totalOtherZoneIntervals = totalOtherZoneIntervals+1
    ) else this
}

fun OptimalZoneIntervals.updateSprintZone(spm: Int): OptimalZoneIntervals{
    return if (spm > 220) this.copy(
        sprintZoneSeconds = sprintZoneSeconds+1,
        totalOptimalZoneSeconds = totalOptimalZoneSeconds+1
    ) else this
}

fun NormalZoneIntervals.updateSprintZone(spm: Int): NormalZoneIntervals{
    return if (spm in 180..220) this.copy(
        sprintZoneSeconds = sprintZoneSeconds+1,
        totalNormalZoneIntervals = totalNormalZoneIntervals+1
    ) else this
}

fun OtherZoneIntervals.updateSprintZone(spm: Int): OtherZoneIntervals{
    // Only readings below 180 count as other, so 180 itself is normal.
    return if (spm < 180) this.copy(
        sprintZoneSeconds = sprintZoneSeconds+1,
        totalOtherZoneIntervals = totalOtherZoneIntervals+1
    ) else this
}
