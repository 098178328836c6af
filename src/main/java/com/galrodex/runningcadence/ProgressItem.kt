package com.galrodex.runningcadence

//color and its size in percentage
data class ProgressItem(
    var color: Int,
    var progressItemPercentage: Float,
    val zone: Zone
)
