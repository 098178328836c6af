/*
 * Gathers the changing values of a live session and turns them into the request object that is
 * saved at the end. While the session runs, callers update the mutable fields, such as time, heart
 * rate, calories and reps score. Calls to saveData with the elapsed second keep a snapshot for
 * every fourth second, and calls to sumUpRankingValues add the current values to running ranking
 * totals. mapToRequestData then writes the totals and the stored snapshots into one SessionData
 * instance that lasts as long as this object.
 */
package com.quamerel.app.feature.player.ui.active

import com.common.streaming.videostreaming.firebase.RankingAverageValues
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.request.ActiveSessionData
import com.quamerel.entities.request.ActiveSessionValues
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.Profile

/**
 * Small object to hold the data that needs to be updated during the session in order to calculate the
 * data that will be finally saved
 */
class ActiveSessionHelperData(
    val sessionId: String = "",
    val profile: Profile = Profile(),
    val heartRateManager: HeartRateManager = HeartRateManager(),
    val currentModality: String = ""
) {

    /**
     * A profile without an id yields an empty string profile here.
     */
    private val activeSaveData =
        ActiveSessionData(
            profile = profile.id ?: "",
            session = sessionId,
            values = HashMap()
        )

    /**
     * Built once. mapToRequestData fills in and returns this same instance on every call, so a
     * reference returned earlier also shows later changes.
     */
    private val sessionData =
        SessionData(activeSessionData = activeSaveData)

    var rankingAverageValues = RankingAverageValues()
    var reps: List<RepsInfo>? = emptyList()

    var currentTime: Long = 0.toLong()
    var currentHeartRate: Int = 0
    var totalCalories: Float = 0F
    var averageHeartRateSession: Int = 0
    private var totalPoints: Int = 0
    var currentReps = 0
    var repsScore: Int = 0


    private val calories: Int
        get() = totalCalories.toInt()

    /**
     * Calories are cut to a whole number before the reps score is added. For example,
     * totalCalories 12.7 and repsScore 30 give 12 + 30 = 42.
     */
    val points: Int get() = calories + repsScore

    /**
     * Replaces the float total with the given whole number of kilocalories; it does not add to it.
     */
    fun setCalories(kcal: Int) {
        totalCalories = kcal.toFloat()
    }

    /**
     * Snapshots are kept only for seconds that are multiples of four, and only the first snapshot
     * for each second. For example, second 8 is stored under "8", second 9 is skipped, and a
     * second call with 8 changes nothing.
     */
    fun saveData(second: Long) {
        if (activeSaveData.values.containsKey(second.toString()).not() && second.toInt() % 4 == 0) {
            activeSaveData.values[second.toString()] = mapToActiveSessionValues()
        }
    }

    private fun mapToActiveSessionValues() =
        ActiveSessionValues(
            calories = calories,
            pulsations = currentHeartRate,
            totalPoints = points
        )

    /**
     * Difficulty and valuation are always reset to 0 and false. The safe calls mean nothing is
     * written if activeSessionData is null.
     */
    fun mapToRequestData(): SessionData {
        return sessionData.also {
            it.activeSessionData?.difficulty = 0
            it.activeSessionData?.valuation = false
            it.activeSessionData?.totalCalories = totalCalories.toInt()
            it.activeSessionData?.totalPoints = points
            it.activeSessionData?.avgHeartRate = averageHeartRateSession
            it.activeSessionData?.values = activeSaveData.values
            it.activeSessionData?.session = sessionId
            it.activeSessionData?.reps = reps
        }
    }

    /**
     * totalHR grows by the current heart rate on every call, so calling this twice at the same
     * moment counts that reading twice. hrZone is computed from the profile's age and the
     * averageHR held by rankingAverageValues.
     */
    fun sumUpRankingValues() {
        rankingAverageValues.apply {
            currentReps = this@ActiveSessionHelperData.currentReps
            totalEnergy = points.toDouble()
            totalHR = this.totalHR + this@ActiveSessionHelperData.currentHeartRate
            hrZone = heartRateManager.computeHrZone(profile.age.toFloat(), averageHR.toFloat())
        }
    }
}
