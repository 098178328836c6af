/*
 * Pairs a session token with the bike session data it belongs to, as one value.
 */
package com.quamerel.app.feature.bike.trainning.data

import com.quamerel.entities.request.BikeSessionData

data class FinishBikeFreeTrainingParams(
    val sessionToken: String,
    val bikeSessionData: BikeSessionData
)
