/*
 * Generic Room insert and update operations that entity-specific DAOs inherit; inserts return new
 * row IDs.
 */
package com.quamerel.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Update

@Dao
interface BaseDao<T> {
    @Insert
    suspend fun insert(item: T) : Long

    @Insert
    suspend fun insert(items: List<T>) : List<Long>

    @Update
    suspend fun update(obj: T)
}
