/*
 * A flat record of workout totals with name, user id and timestamp, where every field has a
 * default.
 */
package com.example.punchdetection.domain

data class BoxingRanking(
    val cal: Int = 0,
    val data: Int = 0,
    val energy: Int = 0,
    val force: Int = 0,
    val ppm: Int = 0,
    val punches: Int = 0,
    val reps: Int = 0,
    val name: String = "",
    val hrZone: Int = 0,
    val userId: String = "",
    val timestamp: Int = 0
)
