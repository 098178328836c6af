/*
 * Holds one ranking entry's numeric metrics, name, user id and timestamp, all defaulted so the
 * class can be built without arguments.
 */
package com.quamerel.entities.response

data class RankingFirebase(
    val cad: Double = 0.0,
    val cal: Double = 0.0,
    val data: Double = 0.0,
    val dist: Double = 0.0,
    val reps: Int = 0,
    val name: String = "",
    val pot: Double = 0.0,
    val res: Double = 0.0,
    val speed: Double = 0.0,
    val hrZone: Int = 0,
    val userId: String = "",
    val timestamp: Int = 0
)
