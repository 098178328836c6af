/*
 * Accumulates live bike readings during a session and exposes them as a SessionData request.
 * Callers push readings through the cadence, power, resistance, speed, distance and heart-rate
 * hooks, and call computeEnergy with a power value to integrate it over wall-clock time. saveData
 * snapshots the current fields into a map keyed by the time string, and getRequestData writes the
 * session summary. Heart-rate updates also add calories through HeartRateManager, scaled by the
 * minutes since the previous heart-rate update. sumUpRankingValues folds current values into
 * RankingAverageValues.
 */
package com.quamerel.app.ui.home.session

import com.common.streaming.videostreaming.firebase.RankingAverageValues
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.entities.request.BikeSessionData
import com.quamerel.entities.request.BikeSessionValues
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.Profile
import kotlin.math.abs
import kotlin.math.roundToInt

class BikeSessionHelperData(
    sessionId: String,
    val profile: Profile,
    val heartRateManager: HeartRateManager,
) : BikeSessionHelper() {

    private var bikeSaveData = BikeSessionData(
        profile = profile.id ?: "",
        session = sessionId,
        values = hashMapOf()
    )
    /**
     * getRequestData fills the summary fields on this object's bikeSessionData each time it is
     * called.
     */
    private var sessionData = SessionData(bikeSaveData, null)
    var rankingAverageValues = RankingAverageValues()

    // data variables
    var totalEnergyInKJ = 0
    var totalEnergyWattsHour = 0.0

    var totalCadence = 0
    var currentCadence = 0
    var averageCadence = 0

    var totalResistance = 0
    var currentResistance = 0
    var averageResistance = 0

    var currentHeartRate = 0

    var totalPower = 0
    var currentPower = 0
    var averagePower = 0

    private var averageSpeed = 0.0
    private var totalSpeed = 0.0
    private var speedSamplesCount = 0

    var totalDistance = 0.0

    val hrInfo = InfoHeartRate()
    /**
     * Set at construction, so the first computeEnergy call counts all time since this helper was
     * created.
     */
    private var powerLastUpdateTimestamp = System.currentTimeMillis()

    override fun updateBMP(bpm: Float, hasHRSensor: Boolean) {
        hrInfo.hrValue = bpm
        currentHeartRate = bpm.toInt()
        // The running average takes the new bpm before the zone and calories are computed.
        hrInfo.calculateAverage()
        val now = System.currentTimeMillis()
        // The first reading gives a zero interval. Otherwise, for example, 30,000 ms between
        // readings gives 0.5 minutes.
        val timeSinceLastUpdate = if (hrInfo.hrLastUpdate == 0L) 0F else (now - hrInfo.hrLastUpdate) / 1000F / 60 // In minutes
        hrInfo.hrZone = heartRateManager.calculateZoneBMP(
            age = profile.age.toFloat(),
            pulsations = bpm
        )
        hrInfo.hrPercentageValue = heartRateManager.calculatePercentatgeBMP(profile.age.toFloat(), bpm)
        caloriesValue += heartRateManager.getCaloriesSmartBike(
            pulsations = bpm,
            male = profile.isMale(),
            weight = profile.weight.toFloat(),
            age = profile.age,
            intervalMinute = timeSinceLastUpdate,
            hasHRSensor = hasHRSensor,
            power = currentPower
        )
        // Stored last, so the next call measures its interval from this reading.
        hrInfo.hrLastUpdate = now
    }

    /**
     * Energy is summed in Wh and then converted, so small steps are not lost to rounding. For
     * example, 200 W over 1,800 ms is 0.0005 h, giving 0.1 Wh, which is 0.36 kJ and rounds to 0
     * until more energy accumulates. abs keeps each step non-negative.
     */
    fun computeEnergy(interpolatedPower : Int) : Int {
        val timeNowAfterAddition = System.currentTimeMillis()
        val totalElapsed = abs(abs(powerLastUpdateTimestamp - timeNowAfterAddition).toDouble() / 1000 / 3600)
        totalEnergyWattsHour += abs(interpolatedPower * totalElapsed)
        powerLastUpdateTimestamp = System.currentTimeMillis()
        totalEnergyInKJ = (totalEnergyWattsHour * CONVERSION_WH_TO_KJ).roundToInt()
        return totalEnergyInKJ
    }

    fun getDisplayEnergy(): Int {
        return totalEnergyInKJ
    }

    /**
     * The timestamp is not reset, so the next computeEnergy still counts the time since the last
     * call.
     */
    fun resetTotalEnergy() {
        totalEnergyWattsHour = 0.0
        totalEnergyInKJ = 0
    }

    fun getCalories() : Float {
        return caloriesValue
    }

    override fun saveData(time: Long) {
        // Only time values divisible by 4 are kept, and only the first write per key. For example,
        // 8 is stored, 9 is skipped, and a second call with 8 is ignored.
        if (!bikeSaveData.values.containsKey(time.toString()) && time.toInt() % 4 == 0){
            bikeSaveData.values[time.toString()] = BikeSessionValues(
                energy = totalEnergyInKJ,
                heartRate = hrInfo.hrValue.toInt(),
                calories = caloriesValue.toInt(),
            cadence = currentCadence,
            resistance = currentResistance,
            power = currentPower,
            ecg = 0,
            distance = totalDistance)
        }
    }

    fun getAverageSpeed(): Double {
        return averageSpeed
    }

    /**
     * Overrides the running average only until the next updateAverageSpeed call, which recomputes
     * it from the totals.
     */
    fun setAverageSeed(averageSpeed: Double) {
        this.averageSpeed = averageSpeed
    }

    /**
     * Linear speed is cadence times 0.4. For example, a cadence of 80 gives 32.0, and the default
     * of 0 gives 0.
     */
    fun getCurrentSpeed(currentCadence: Float = 0.0F): Double {
        return (currentCadence * BIKE_ANGULAR_TO_LINEAR_RATIO)
    }

    /**
     * For example, a timeDifference of 1800 at a speed of 30 gives (1800 × 30) / 3600 = 15.0.
     */
    fun getDistance(timeDifference: Double, speed: Double): Double {
        return (timeDifference * speed) / 3600
    }

    override fun getRequestData(): SessionData {
        sessionData.bikeSessionData?.averagePower = averagePower
        sessionData.bikeSessionData?.averageCadence = averageCadence
        sessionData.bikeSessionData?.totalCalories = caloriesValue.toInt()
        sessionData.bikeSessionData?.averageSpeed = averageSpeed
        sessionData.bikeSessionData?.averageHeartRate = hrInfo.hrAverage.toInt()
        sessionData.bikeSessionData?.totalEnergy = totalEnergyInKJ
        sessionData.bikeSessionData?.totalDistance = totalDistance
        sessionData.bikeSessionData?.averageResistance = averageResistance
        // Difficulty and valuation are cleared to null on every call.
        sessionData.bikeSessionData?.difficulty = null
        sessionData.bikeSessionData?.valuation = null

        return sessionData
    }

    override fun setCadence(currentCadence: Int, averageCadence: Int) {
        this.currentCadence = currentCadence
        this.averageCadence = averageCadence
        // Only cadence updates advance the shared sample counter.
        numberOfSamples++
    }

    override fun setPower(currentPower: Int, averagePower: Int) {
        this.currentPower = currentPower
        this.averagePower = averagePower
    }

    override fun setResistance(currentResistance: Int, averageResistance: Int) {
        this.currentResistance = currentResistance
        this.averageResistance = averageResistance
    }

    override fun addDistance(distance: Double) {
        totalDistance += distance
    }
    override fun updateAverageSpeed(currentSpeed: Double) {
        speedSamplesCount++
        totalSpeed += currentSpeed
        // The rounded total is integer-divided by the count, so the fraction is dropped. For
        // example, 25.6 over 2 samples gives 26 / 2 = 13.0, while 25.0 over 2 gives 12.0.
        averageSpeed = (totalSpeed.roundToInt() / speedSamplesCount).toDouble()
    }

    /**
     * Cadence, power, resistance and heart rate are added on every call, while calories, energy
     * and distance overwrite their totals with current values. The zone is computed from the
     * ranking object's averageHR.
     */
    fun sumUpRankingValues() {
        rankingAverageValues.totalCadence += currentCadence
        rankingAverageValues.totalPower += currentPower
        rankingAverageValues.totalResistance += currentResistance
        rankingAverageValues.totalCalories = getCalories().toDouble()
        rankingAverageValues.totalEnergy = totalEnergyInKJ.toDouble()
        rankingAverageValues.totalHR += currentHeartRate
        rankingAverageValues.totalDistance = totalDistance
        rankingAverageValues.hrZone = heartRateManager.computeHrZone(
            userAge = profile.age.toFloat(),
            averageHeartRate = rankingAverageValues.averageHR.toFloat()
        )
    }

    /**
     * hrCount starts at 1, so the first average equals the first reading. For example, readings of
     * 60 and then 80 give 60, then (60 × 1 + 80) / 2 = 70.
     */
    data class InfoHeartRate(
        var hrLastUpdate: Long = 0L,
        var hrAverage: Float = 0.0f,
        var hrValue: Float = 0.0f,
        var hrPercentageValue: Float = 0.0f,
        var hrZone: Int = 0,
        var hrCount: Int = 1
    ) {
        fun calculateAverage() {
            hrAverage = (hrAverage * (hrCount-1) + hrValue) / hrCount
            hrCount++
        }
    }

    companion object {
        /**
         * One Wh equals 3.6 kJ.
         */
        private const val CONVERSION_WH_TO_KJ = 3.6
        private const val BIKE_ANGULAR_TO_LINEAR_RATIO = 0.4
    }
}
