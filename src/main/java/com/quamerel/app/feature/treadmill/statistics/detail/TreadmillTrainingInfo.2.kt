package com.quamerel.app.feature.treadmill.statistics.detail

import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.RunningAnalyticsResponse
import com.quamerel.entities.response.TreadmillSessionResponseData

/**
 * Null title, trainer name, trainer photo and training id become empty strings. All other fields
 * pass through unchanged.
 */
fun DetailSession.toDomain(): TreadmillTrainingDetail {
    return TreadmillTrainingDetail(
        difficulty = difficulty,
        length = length,
        publishedInStrava = publishedInStrava,
        rewards = rewards,
        title = title ?: "",
        totalSessions = totalSessions,
        trainerName = trainerName ?: "",
        trainerPhoto = trainerPhoto ?: "",
        trainingId = trainingId ?: "",
        urlShareActivity = urlShareActivity,
        valuation = valuation
    )
}

/**
 * The first argument is always an empty string. A missing id also becomes an empty string.
 */
fun TreadmillSessionData.toDomain(): TreadmillTrainingInfo {
    return TreadmillTrainingInfo(
        "",
        id = id ?: "",
        profileId = profile,
        session = session,
        avgPower = avgPower,
        avgSpeed = avgSpeed,
        avgHeartRate = avgHeartRate,
        totalCalories = totalCalories,
        totalSteps = totalSteps,
        totalDistance = totalDistance,
        totalEnergy = totalEnergy,
        avgRhythm = avgRhythm,
        difficulty = difficulty,
        valuation = valuation,
        runAnalytics = toRunningAnalytic(this.runAnalytics),
        values = values
    )
}

/**
 * The response uses different field names: avgPulses feeds avgHeartRate, totalKcal feeds
 * totalCalories, and avgPace feeds avgRhythm. Because of the safe call, missing analytics stay
 * null here instead of becoming zeros.
 */
fun TreadmillSessionResponseData.toDomain(): TreadmillTrainingInfo {
    return TreadmillTrainingInfo(
        "",
        id = id ?: "",
        profileId = profile,
        session = session,
        avgPower = avgPower,
        avgSpeed = avgSpeed,
        avgHeartRate = avgPulses,
        totalCalories = totalKcal,
        totalSteps = totalSteps,
        totalDistance = totalDistance,
        totalEnergy = totalEnergy,
        avgRhythm = avgPace,
        difficulty = difficulty,
        valuation = valuation,
        runAnalytics = runningAnalyticsResponse?.mapToDomain(),
        values = values
    )
}

/**
 * A null receiver or any null metric yields 0F, so this always returns a RunningAnalytic.
 */
fun RunningAnalyticsResponse?.mapToDomain() =
    RunningAnalytic(
        cadence = this?.cadence ?: 0F,
        impact = this?.impact ?: 0F,
        braking = this?.braking ?: 0F,
        symmetry = this?.symmetry ?: 0F,
        oscillation = this?.oscillation ?: 0F,
        average = this?.average ?: 0F
    )
