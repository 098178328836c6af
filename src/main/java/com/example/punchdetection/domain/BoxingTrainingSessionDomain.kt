/*
 * Extension functions fold each punch and heart-rate reading into an immutable
 * BoxingTrainingSession by returning a modified copy, then map the finished session into ranking
 * and request objects. Callers must keep the returned copy, because the receiver is never changed.
 * Sample counters for heart rate, force and acceleration rise together with the current values, so
 * the mean functions can later divide totals by them.
 */
package com.example.punchdetection.domain

import com.quamerel.entities.boxing.SessionValues
import com.quamerel.entities.request.BoxingSessionData
import com.quamerel.entities.request.SessionData
import kotlin.math.roundToInt

internal fun BoxingTrainingSession.updateTotalCalories(totalCalories: Float) = copy(totalCalories = totalCalories)

/**
 * Keeps a running average from the accumulated sum and the sample count, and ignores readings of
 * zero or below. Example: a sum of 250 over 2 samples plus a reading of 70 gives 320 / 3.
 */
internal fun BoxingTrainingSession.updateAverageHR(hr: Int) = if (hr > 0) copy(
    heartRateAverage = (accumulatedHeartRate + hr) / (heartRateSamples + 1),
    heartRateSamples = heartRateSamples + 1,
    accumulatedHeartRate = accumulatedHeartRate + hr,
) else this

internal fun BoxingTrainingSession.updateTotalScore(totalScore: Int) = copy(totalScore = totalScore)

internal fun BoxingTrainingSession.updateCurrentAcceleration(acceleration: Float) =
    copy(accelerationSamples = accelerationSamples + 1, currentAcceleration = acceleration)

internal fun BoxingTrainingSession.updateMaxAcceleration(currentAcceleration: Float) =
    if (currentAcceleration > maxAcceleration) copy(maxAcceleration = currentAcceleration) else this

/**
 * Divides punches by elapsed minutes, so elapsedTime is in seconds: 30 punches at 90 s gives 30 /
 * 1.5 = 20. A non-positive time keeps the previous rate instead of dividing by zero.
 */
internal fun BoxingTrainingSession.updatePunchesPerMinute(elapsedTime: Float) =
    if (elapsedTime > 0) copy(punchesPerMinute = totalPunches / (elapsedTime / 60F)) else this

internal fun BoxingTrainingSession.updateTotalPunches() = copy(totalPunches = totalPunches + 1)

internal fun BoxingTrainingSession.updateCurrentReps(reps: Int) = copy(currentReps = reps)

internal fun BoxingTrainingSession.updateCurrentForce(force: Int) =
    copy(forceSamples = forceSamples + 1, currentForce = force)

internal fun BoxingTrainingSession.updateTotalForce(force: Int) =
    copy(totalForce = totalForce + force)

internal fun BoxingTrainingSession.updateTotalAcceleration(acceleration: Float) =
    copy(totalAcceleration = totalAcceleration + acceleration)

internal fun BoxingTrainingSession.updateMaxForce(currentForce: Int) =
    if (currentForce > maxForce) copy(maxForce = currentForce) else this

internal fun BoxingTrainingSession.updateTotalRealForce(force: Double) =
    copy(totalRealForce = totalRealForce + calculateRealPunchForce(force))

/**
 * Only updateCurrentForce raises forceSamples, so call it before this divides the accumulated
 * force.
 */
internal fun BoxingTrainingSession.meanForce() =
    copy(meanForce = totalForce / forceSamples)

/**
 * Only updateCurrentAcceleration raises accelerationSamples, so call it before this divides the
 * summed acceleration.
 */
internal fun BoxingTrainingSession.meanAcceleration() =
    copy(meanAcceleration = totalAcceleration / accelerationSamples)

/**
 * Multiplies by 0.4 and divides by 1000: a raw value of 5000 becomes 2.0.
 */
fun calculateRealPunchForce(punchForce: Double) = punchForce * 0.4 / 1000.0

internal fun BoxingTrainingSession.mapToBoxingRanking(
    userName: String,
    userId: String,
    avgHRZone: Int,
    firebaseTimeStamp: Int,
) = BoxingRanking(
    energy = totalPoints,
    data = totalPoints,
    force = meanForce,
    ppm = punchesPerMinute.roundToInt(),
    cal = totalCalories.roundToInt(),
    punches = totalPunches,
    reps = currentReps,
    name = userName,
    userId = userId,
    hrZone = (avgHRZone - 1).takeIf { it >= -1 } ?: -1,
    timestamp = firebaseTimeStamp,
)

internal fun BoxingTrainingSession.mapToRequestData(
    profileId: String,
    sessionId: String,
    boxingIntervalInfo: List<BoxingTrainingIntervalInfo>,
) = BoxingSessionData(
    profileId,
    sessionId,
    heartRateAverage,
    punchesPerMinute.toInt(),
    totalCalories.toInt(),
    totalPunches,
    energy,
    totalPoints,
    null,
    null,
    reps,
    boxingIntervalInfo.mapToRequestData(),
)

/**
 * Keeps only intervals whose time string parses to a multiple of 4 and keys them by that string. A
 * non-numeric time makes toInt throw, and a repeated time keeps the last interval.
 */
internal fun List<BoxingTrainingIntervalInfo>.mapToRequestData(): HashMap<String, SessionValues> {
    val hashMap = HashMap<String, SessionValues>()
    filter { it.time.toInt() % 4 == 0 }
        .forEach { interval ->
            hashMap[interval.time] = SessionValues(
                energy = interval.boxingIntervalDetail.accumulatedEnergy,
                points = interval.boxingIntervalDetail.points,
                heartRate = interval.boxingIntervalDetail.heartRate,
                calories = interval.boxingIntervalDetail.calories
            )
        }
    return hashMap
}

/**
 * Wraps the boxing request data as the fourth argument and leaves the other three null.
 */
fun BoxingTrainingSession.mapToSessionData(
    profileId: String,
    sessionId: String,
    boxingIntervalInfo: List<BoxingTrainingIntervalInfo>,
) = SessionData(
    null,
    null,
    null,
    mapToRequestData(profileId, sessionId, boxingIntervalInfo)
)
