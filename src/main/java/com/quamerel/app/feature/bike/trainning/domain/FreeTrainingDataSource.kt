/*
 * Defines the suspending backend contract that the free-training use cases call: two methods open
 * a bike or treadmill session from an auth token, and two upload finished session data.
 */
package com.quamerel.app.feature.bike.trainning.domain

import com.github.michaelbull.result.Result
import com.quamerel.entities.request.BikeSessionData
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.FreeTrainingResponse
import com.quamerel.entities.response.SegmentsSession

interface FreeTrainingDataSource {
    suspend fun startBikeFreeTrainingSession(authToken: String): Result<SegmentsSession, String>

    /**
     * Treadmill start returns a FreeTrainingResponse, not the SegmentsSession that the bike start
     * returns.
     */
    suspend fun startTreadmillFreeTrainingSession(authToken: String): Result<FreeTrainingResponse, String>

    suspend fun sendBikeFreeSession(authToken: String, bikeSessionData: BikeSessionData): Result<DetailSession, String>

    suspend fun sendTreadmillFreeSession(authToken: String, treadmillSessionData: TreadmillSessionData): Result<DetailSession, String>
}
