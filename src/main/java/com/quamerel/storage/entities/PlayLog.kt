package com.quamerel.storage.entities

/**
 * Represents a history of what was played
 */

data class PlayLog(
    val id: Int = 0,
    val trackId: Int,
    val releaseId: Int,
    val formatId: Int,
    val playMode: String,
    val dateTimePlayed: String,
    var totalTimePlayed: Long,
    val userAgent: String,
    val userId: String
)
