/*
 * Holds a song ID together with its total time played, both stored as Long.
 */
package com.quamerel.app.feature.player.data

data class SongTimeParam(
    val totalTimePlayed: Long,
    val songId: Long
)
