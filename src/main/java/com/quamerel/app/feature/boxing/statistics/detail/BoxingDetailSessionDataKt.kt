/*
 * Maps a BoxingSessionData into BoxingDetailSessionData by copying its figures, values and reps.
 * profile, session and detailSession are not copied, so they keep their defaults. JvmName makes
 * BoxingDetailSessionDataKt the JVM class that holds this function.
 */
@file:JvmName("BoxingDetailSessionDataKt")

package com.quamerel.app.feature.boxing.statistics.detail

import com.quamerel.entities.request.BoxingSessionData

fun BoxingSessionData.mapToDomain(): BoxingDetailSessionData {
    return BoxingDetailSessionData(
        averageHeartRate = averageHeartRate,
        averagePunch = averagePunch,
        totalCalories = totalCalories,
        totalPunches = totalPunches,
        totalEnergy = totalEnergy,
        totalPoints = totalPoints,
        difficulty = difficulty,
        valuation = valuation,
        values = values,
        reps = reps
    )
}
