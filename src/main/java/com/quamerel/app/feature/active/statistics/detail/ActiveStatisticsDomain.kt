/*
 * Converts request-side session data into the detail screen model by copying fields by name;
 * trainingId and detailSession keep their defaults because this mapping passes neither.
 */
package com.quamerel.app.feature.active.statistics.detail

import com.quamerel.entities.request.ActiveSessionData

fun ActiveSessionData.mapToDomain(): ActiveTrainingDetailSessionData {
    return (ActiveTrainingDetailSessionData(
        profile = profile,
        session = session,
        difficulty = difficulty,
        valuation = valuation,
        reps = reps,
        avgHeartRate = avgHeartRate,
        totalCalories = totalCalories,
        totalPoints = totalPoints,
        values = values,
    ))
}
