/*
 * Groups the inputs of the finish use case: sessionToken is sent as the auth token, and the other
 * fields are mapped into request data.
 */
package com.quamerel.app.feature.boxing.freeTraining.data

import com.example.punchdetection.domain.BoxingTrainingIntervalInfo
import com.example.punchdetection.domain.BoxingTrainingSession

data class FinishBoxingFreeTrainingParams(
    val sessionToken: String,
    val profileId: String,
    val sessionId: String,
    val boxingTrainingSession: BoxingTrainingSession,
    val intervalInfo: List<BoxingTrainingIntervalInfo>
)
