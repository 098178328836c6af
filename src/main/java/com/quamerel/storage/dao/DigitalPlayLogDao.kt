/*
 * Room DAO reading, deleting and updating play-log rows.
 */
package com.quamerel.storage.dao

import androidx.room.Dao
import androidx.room.Query
import com.quamerel.storage.entities.PlayLog

@Dao
interface DigitalPlayLogDao : BaseDao<PlayLog> {
    @Query("DELETE FROM playLog WHERE id in (:ids)")
    suspend fun deleteByIds(ids:  Array<Int>)

    /**
     * Overwrites rather than adds to the total, for every row sharing that songId; no match
     * changes nothing.
     */
    @Query("UPDATE playLog set totalTimePlayed = :totalTimePlayed WHERE songId = :songId")
    suspend fun updateTimeSongHeard(totalTimePlayed: Long, songId: Long)

    @Query("SELECT * FROM playLog")
    suspend fun getAllPlayLog(): List<PlayLog>

    @Query("DELETE FROM playLog")
    suspend fun deleteAll()
}
