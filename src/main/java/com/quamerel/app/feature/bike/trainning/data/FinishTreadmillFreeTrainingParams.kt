/*
 * Pairs a session token with the treadmill session data it belongs to, as one value.
 */
package com.quamerel.app.feature.bike.trainning.data

import com.quamerel.entities.request.TreadmillSessionData

data class FinishTreadmillFreeTrainingParams(
    val sessionToken: String,
    val treadmillSessionData: TreadmillSessionData
)
