/*
 * Collects the live treadmill metrics of one session and turns them into request payloads. Callers
 * push metric objects through the setters and public vars, call saveData on each tick to record
 * samples, and call sumUpRankingValues to build running ranking totals. At the end,
 * mapToRequestData fills and returns the held SessionData, while mapToTreadmillSessionData builds
 * a new TreadmillSessionData. Both read the values map that saveData fills.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import com.common.streaming.videostreaming.firebase.RankingAverageValues
import com.quamerel.bluetoothmodule.common.Utils
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Distance
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Energy
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Power
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.getAveragePower
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Rhythm
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Speed
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.getAverageSpeed
import com.quamerel.entities.request.RunningAnalyticsRequest
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.request.TreadmillSessionValues
import com.quamerel.entities.response.Profile
import com.quamerel.runningtechniquesdialog.RatingTechniques

class TreadmillSessionHelperData(
    val sessionId: String,
    val profile: Profile,
    val heartRateManager: HeartRateManager,
) {
    /**
     * Holds the sampled values and is wrapped by sessionData when the object is built. A null
     * profile id falls back to an empty string.
     */
    private val treadmillSaveData =
        TreadmillSessionData(
            profile = profile.id ?: "",
            session = sessionId,
            values = HashMap()
        )

    /**
     * Every mapToRequestData call edits and returns this same instance.
     */
    private val sessionData = SessionData(null, treadmillSaveData)

    var currentTime: Long = 0
    var currentHeartRate: Int = 0
    var currentCadence: Int = 0

    // Speed
    var speed = Speed()
        /**
         * Changed only through setSpeed, which puts a default Speed() in place when the data is
         * not valid.
         */
        private set

    // Rhythm
    private var rhythm = Rhythm()

    // Distance
    private var distance = Distance()

    // Energy
    private var energy = Energy()

    // Power
    var power = Power()
        private set

    var totalCalories: Float = 0f

    fun getCalories() = totalCalories

    fun getSessionTrainingData(): TreadmillSessionData = treadmillSaveData

    fun getTotalEnergy() = energy.totalEnergy

    var averageHeartRateSession: Int = 0
    var totalSteps: Int = 0

    /**
     * Stores a sample only when the time is divisible by 4 and its key is not yet present. For
     * calls at 3, 4, 4, 5 and 8 the keys are "4" and "8", and the second call at 4 is ignored. The
     * Long is cut to Int before the modulo.
     */
    fun saveData(time: Long) {
        if (!treadmillSaveData.values.containsKey(time.toString()) && time.toInt() % 4 == 0) {
            treadmillSaveData.values[time.toString()] = mapToTreadmillSessionValues()
        }
    }

    /**
     * Builds a new object from the current averages and totals and leaves sessionData as it is.
     * Id, difficulty and valuation come from treadmillSaveData. Float totals are truncated, so
     * 12.9 calories becomes 12.
     */
    fun mapToTreadmillSessionData(): TreadmillSessionData {
        return TreadmillSessionData(
            profile = profile.id ?: "",
            session = sessionId,
            id = treadmillSaveData.id,
            difficulty = treadmillSaveData.difficulty,
            valuation = treadmillSaveData.valuation,
            avgPower = power.getAveragePower(),
            avgSpeed = speed.getAverageSpeed(),
            totalCalories = getCalories().toInt(),
            avgHeartRate = averageHeartRateSession,
            totalDistance = distance.totalDistance,
            totalEnergy = getTotalEnergy().toInt(),
            avgRhythm = with(Utils) { rhythm.getAverageRhythm() },
            totalSteps = totalSteps,
            values = treadmillSaveData.values
        )
    }

    /**
     * Records the current metrics as one sample. Calories, power and energy are truncated to Int,
     * and cadence is widened to Double.
     */
    private fun mapToTreadmillSessionValues(): TreadmillSessionValues {
        return TreadmillSessionValues(
            calories = getCalories().toInt(),
            power = power.currentPower.toInt(),
            pulsations = currentHeartRate,
            energy = energy.totalEnergy.toInt(),
            speed = speed.currentSpeed,
            distance = distance.totalDistance,
            pace = rhythm.currentRhythm,
            stepCadence = currentCadence.toDouble()
        )
    }

    /**
     * Overwrites the summary fields on each call and always sets difficulty to 0 and valuation to
     * false. If treadmillSessionData is null, the safe calls skip every field, but sessionData is
     * still returned.
     */
    fun mapToRequestData(ratingTechniques: RatingTechniques): SessionData {
        sessionData.treadmillSessionData?.difficulty = 0
        sessionData.treadmillSessionData?.valuation = false
        sessionData.treadmillSessionData?.avgHeartRate = averageHeartRateSession
        sessionData.treadmillSessionData?.avgPower = power.getAveragePower()
        sessionData.treadmillSessionData?.avgRhythm = with(Utils) { rhythm.getAverageRhythm() }
        sessionData.treadmillSessionData?.avgSpeed = speed.getAverageSpeed()
        sessionData.treadmillSessionData?.totalCalories = getCalories().toInt()
        sessionData.treadmillSessionData?.totalDistance = distance.totalDistance
        sessionData.treadmillSessionData?.totalSteps = totalSteps
        sessionData.treadmillSessionData?.totalEnergy = getTotalEnergy().toInt()
        sessionData.treadmillSessionData?.runAnalytics = mapToRunningAnalyticsRequest(ratingTechniques)
        return sessionData
    }

    /**
     * When the condition is false, the given value is dropped for a default Speed(). Later
     * averages and ranking sums then read that default.
     */
    fun setSpeed(speed: Speed, validSafeDataCondition: Boolean) {
        if (validSafeDataCondition) {
            this.speed = speed
        } else {
            this.speed = Speed()
        }
    }

    /**
     * Same rule as setSpeed: a false condition stores a default Power() instead of the argument.
     */
    fun setPower(power: Power, validSafeDataCondition: Boolean) {
        if (validSafeDataCondition) {
            this.power = power
        } else {
            this.power = Power()
        }
    }

    fun setRhythm(rhythm: Rhythm) {
        this.rhythm = rhythm
    }

    fun setDistance(distance: Distance) {
        this.distance = distance
    }

    fun setEnergy(energy: Energy) {
        this.energy = energy
    }

    var rankingAverageValues = RankingAverageValues()

    /**
     * Speed and power add up only while the user is present, while heart rate adds up on every
     * call. For two calls at 120 and 130 bpm, totalHR goes from 0 to 120 to 250. Distance,
     * calories and energy are overwritten with the current totals. The zone uses the stored
     * averageHR, not the totalHR updated here.
     */
    fun sumUpRankingValues(userPresence: Boolean) {
        if (userPresence) {
            rankingAverageValues.totalSpeed += speed.currentSpeed
            rankingAverageValues.totalPower += power.currentPower
        }
        rankingAverageValues.totalDistance = distance.totalDistance
        rankingAverageValues.totalCalories = getCalories().toDouble()
        rankingAverageValues.totalHR += currentHeartRate
        rankingAverageValues.totalEnergy = energy.totalEnergy
        rankingAverageValues.hrZone = heartRateManager.computeHrZone(
            profile.age.toFloat(),
            rankingAverageValues.averageHR.toFloat()
        )
    }

    /**
     * Passes the six ratings by position, so their order must match the parameter order of
     * RunningAnalyticsRequest.
     */
    private fun mapToRunningAnalyticsRequest(ratingTechniques: RatingTechniques) =
        RunningAnalyticsRequest(
            ratingTechniques.ratingCadence,
            ratingTechniques.ratingImpact,
            ratingTechniques.ratingBraking,
            ratingTechniques.ratingSymmetry,
            ratingTechniques.ratingBouncing,
            ratingTechniques.ratingTotal
        )
}
