/*
 * Room DAO that looks up users by uid and rewrites their subscription fields.
 */
package com.quamerel.storage.dao

import androidx.room.Dao
import androidx.room.Query
import com.quamerel.storage.entities.DigitalUser

@Dao
interface DigitalUserDao : BaseDao<DigitalUser> {

    @Query("UPDATE user set subscriptionLevel = :level, subscriptionExpirationDate = :expiryDate WHERE uid = :id")
    suspend fun updateSubscriptionData(id: String, level: String, expiryDate: String)

    /**
     * Runs synchronously, unlike the suspend calls, and returns null when no uid matches.
     */
    @Query("SELECT * FROM user WHERE user.uid = :id")
    fun findUserById(id: String): DigitalUser?
}
