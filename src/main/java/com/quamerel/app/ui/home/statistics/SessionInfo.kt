/*
 * Holds per-sport session totals, and one instance fills one row of the statistics list.
 */
package com.quamerel.app.ui.home.statistics

data class SessionInfo(
    val id : Int = 0,
    val sport: String = "",
    val modality : String = "",
    val numOfSessions : Int = 0,
    val energy : Int = 0,
    val distance : Int = 0,
    val totalDuration : Int = 0,
    val totalCalories : Int = 0
)
