package com.quamerel.storage.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents a history of what was played
 */

@Entity(tableName = "playLog")
data class PlayLog(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "songId") val trackId: Int,
    val releaseId: Int,
    val formatId: Int,
    val playMode: String,
    val dateTimePlayed: String,
    var totalTimePlayed: Long,
    val userAgent: String,
    val userId: String
)
