/*
 * Declares suspending operations for PlayLog records, song-log reporting, subscriptions and user
 * creation. Calls returning Result report failures as a String.
 */
package com.quamerel.app.feature.player.data.repository

import com.github.michaelbull.result.Result
import com.quamerel.storage.entities.PlayLog

interface IDigitalRepository {
    /**
     * Success carries a Long value; failure carries a String message.
     */
    suspend fun createSingLog(playLog: PlayLog): Result<Long, String>
    /**
     * Omitting country passes "ES"; both success and failure carry a String.
     */
    suspend fun sendRegisterSongLog(userId: String, subscriptionType: Int, country: String = "ES"): Result<String, String>
    suspend fun updateTimeSongHeard(totalTimePlayed: Long, songId: Long)
    suspend fun clearAllLog()
    suspend fun findAllLog(): List<PlayLog>
    suspend fun subscriptionStatus(userId: String, subscriptionType: Int, country: String = "ES")
    suspend fun createOrUpdateSubscription(userId: String, subscriptionType: Int, country: String = "ES")
    suspend fun createUser(userId: String, country: String = "ES")
}
