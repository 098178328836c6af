/*
 * Tracks a live heart-rate session and publishes its results through LiveData. Each call to
 * calculateHRMetrics stores a timestamped reading and updates HRInfo through updateBPMs. It then
 * adds calories for the minutes since the previous reading and sets the zone and the percentage of
 * 220 minus age. Readings also gather in a window whose integer average zone is published once the
 * window spans 15 seconds. resetHrMetrics, also run at construction, clears every piece of this
 * state. Values are set with LiveData.value, which must be called on the main thread.
 */
package com.quamerel.bluetoothmodule.heartrate

import androidx.lifecycle.MutableLiveData
import com.quamerel.bluetoothmodule.common.Utils
import timber.log.Timber

/*
* In this class we want to abstract the heartRate computation in an easy facade
* YOU MUST NOT use information from this class without using the facade!
*
*/
class HeartRateManager {

    /**
     * Per-reading state kept by updateBPMs; hrCount starts at 1 so the first average divides by
     * one.
     */
    data class InfoHeartRate(
        var hrLastUpdate: Long = 0,
        var hrAverage: Float = 0f,
        var hrValue: Float = 0f,
        var hrPercentageValue: Float = 0f,
        var hrZone: Int = 0,
        var hrCount: Int = 1
    ) {
        fun calculateAverage() {
            // Incremental mean: with average 100 and count 2, a reading of 120 gives (1*100+120)/2
            // = 110, then count becomes 3.
            hrAverage = ((hrCount - 1) * hrAverage + hrValue) / hrCount
            hrCount++
        }
    }


    /**
     * Parallel lists for the current averaging window; they are always added to and cleared
     * together.
     */
    private val elapsedTimeCollection = arrayListOf<Long>()
    private val heartRateCollection = arrayListOf<Int>()

    var HRInfo: InfoHeartRate = InfoHeartRate()
        private set
    /**
     * Returns the same instance as HRInfo, whose fields stay writable by callers.
     */
    val hrInfo: InfoHeartRate get() = HRInfo

    /**
     * Holds calculateZoneBMP values 0 to 5, or -1 after a reset.
     */
    val hrZone: MutableLiveData<Int> = MutableLiveData()
    val hrPercentage: MutableLiveData<Int> = MutableLiveData()
    val totalCalories: MutableLiveData<Float> = MutableLiveData()
    /**
     * Stays -1 until the first 15-second window completes.
     */
    val averageHrZoneLastFifteenSeconds: MutableLiveData<Int> = MutableLiveData()

    companion object {

        const val CALORIES_FACTOR = 0.000292F

        const val heartRateLimit: Int = 220
        const val firebaseAverageTime = 15

        // Working areas
        const val defaultZone = 50
        const val warmingZone = 60
        const val resistanceRecoveryZone = 70
        const val fatBurningZone = 80
        const val anaerobicThresholdZone = 90
        const val dangerZone = 100
        const val defaultHrZone = -1
    }

    init {
        resetHrMetrics()
    }

    fun resetHrMetrics() {
        hrZone.value = defaultHrZone
        hrPercentage.value = 0
        totalCalories.value = 0F
        averageHrZoneLastFifteenSeconds.value = defaultHrZone

        HRInfo = InfoHeartRate()
        elapsedTimeCollection.clear()
        heartRateCollection.clear()
    }

    fun calculateHRMetrics(currentHR: Int, weight: Float, isMale: Boolean, age: Int) {
        // Bad input is only logged; the reading is still recorded and used.
        if(currentHR <=0 || weight<=0 || age<=0) {
            Timber.w("Some heart rate metric input vale is wrong")
        }
        elapsedTimeCollection.add(System.currentTimeMillis())
        heartRateCollection.add(currentHR)

        // The window check runs after the current reading is added, so the reading that closes a
        // window is counted in it.
        calculateFirebaseHeartRateAverage(age.toFloat(), elapsedTimeCollection.toList(), heartRateCollection.toList())

        // updateBPMs runs first as an argument and returns 0 minutes on the first reading after a
        // reset, so that reading adds no calories.
        val calories = getCaloriesWithHRSensor(isMale, currentHR.toFloat(), weight, age,
            updateBPMs(currentHR.toFloat(), weight, isMale, age))
        val perc = calculatePercentatgeBMP(age.toFloat(), currentHR.toFloat()).toInt()

        // A null total counts as 0.
        totalCalories.value = (totalCalories.value ?: 0F) + calories
        hrZone.value = calculateZoneBMP(age.toFloat(), currentHR.toFloat())
        hrPercentage.value = perc

    }

    private fun calculateFirebaseHeartRateAverage(age: Float, elapsedTime: List<Long>, hrCollection: List<Int>) {
        if (elapsedTime.isNotEmpty() && hrCollection.isNotEmpty()) {
            // Readings 100, 102 and 108 average to 310/3 = 103 by integer division; both lists are
            // then cleared to start a new window.
            if (Utils.getSecondsSinceNow(elapsedTime.first()) >= firebaseAverageTime) {
                val average = hrCollection.sum() / hrCollection.size
                averageHrZoneLastFifteenSeconds.value = calculateZoneBMP(age, average.toFloat())
                heartRateCollection.clear()
                elapsedTimeCollection.clear()
            }
        }
    }

    fun calculateMaxMHR(age: Float): Float {
        return heartRateLimit - age
    }

    fun calculateExtSupMHR(age: Float): Float {
        return calculateMaxMHR(age) * .85f
    }

    fun calculateExtInfMHR(age: Float): Float {
        return calculateMaxMHR(age) * .7f
    }

    fun calculatePercentatgeBMP(age: Float, pulsations: Float): Float {
        // For age 30 the denominator is 190, so 152 bpm gives 80%; age 220 gives 0 and returns 0
        // rather than dividing by zero.
        val denominator = Math.abs(heartRateLimit - age)
        if (denominator == 0f) return 0f
        val percentage = (pulsations / denominator) * 100f
        if (percentage > 100f) return 100f
        return percentage
    }

    /**
     * Uses a -1 to 4 scale, one lower than calculateZoneBMP for the same input.
     */
    fun computeHrZone(userAge: Float, averageHeartRate: Float): Int {
        val percentageOfMaxHR = calculatePercentatgeBMP(userAge, averageHeartRate)
        return when {
            percentageOfMaxHR < defaultZone -> -1
            percentageOfMaxHR < warmingZone -> {
                0
            }
            percentageOfMaxHR < resistanceRecoveryZone -> {
                1
            }
            percentageOfMaxHR < fatBurningZone -> {
                2
            }
            percentageOfMaxHR < anaerobicThresholdZone -> {
                3
            }
            else -> 4
        }
    }

    /**
     * Age 30 at 152 bpm gives 80%, which fails every test below 80 and 90's test passes, so the
     * result is 4.
     */
    fun calculateZoneBMP(age: Float, pulsations: Float /*pulse*/): Int {
        return when {
            calculatePercentatgeBMP(age, pulsations) < defaultZone -> 0
            calculatePercentatgeBMP(age, pulsations) < warmingZone -> {
                1
            }
            calculatePercentatgeBMP(age, pulsations) < resistanceRecoveryZone -> {
                2
            }
            calculatePercentatgeBMP(age, pulsations) < fatBurningZone -> {
                3
            }
            calculatePercentatgeBMP(age, pulsations) < anaerobicThresholdZone -> {
                4
            }
            else -> 5
        }
    }

    /**
     * Returns the [lower, upper] percent bounds of a calculateZoneBMP zone; any value outside 0 to
     * 4, negatives included, yields 90 to 100.
     */
    @Deprecated("should use calculateHRMetrics facade ")
    fun workingAreaNumberToPercent(workingArea: Int): List<Int> {
        val workingAreaList = arrayListOf<Int>()
        when (workingArea) {
            0 -> {
                workingAreaList.add(0)
                workingAreaList.add(defaultZone)
            }
            1 -> {
                workingAreaList.add(defaultZone)
                workingAreaList.add(warmingZone)
            }
            2 -> {
                workingAreaList.add(warmingZone)
                workingAreaList.add(resistanceRecoveryZone)
            }
            3 -> {
                workingAreaList.add(resistanceRecoveryZone)
                workingAreaList.add(fatBurningZone)
            }
            4 -> {
                workingAreaList.add(fatBurningZone)
                workingAreaList.add(anaerobicThresholdZone)
            }
            else -> {
                workingAreaList.add(anaerobicThresholdZone)
                workingAreaList.add(dangerZone)
            }
        }
        return workingAreaList.toList()
    }

    fun workingArea(workingArea: List<Int>): String {
        // [60, 70] becomes "60-70%"; fewer than two bounds give an empty string.
        if (workingArea.size < 2) return ""
        return "${workingArea[0]}-${workingArea[1]}%"
    }

    fun getCaloriesSmartBike(pulsations: Float, male: Boolean, weight: Float, age: Int, intervalMinute: Float, hasHRSensor: Boolean, power: Int): Float{
        if (hasHRSensor){
            return getCaloriesWithHRSensor(male, pulsations, weight, age, intervalMinute)
        } else {
            // Without a sensor, intervalMinute is ignored and the power band picks a multiplier:
            // 120 W at 70 kg gives 5.5 * 70 * 0.000292 ≈ 0.112. The 0..50 band is reached only for
            // 1 to 50.
            if (power <= 0) return 0f
            return when (power) {
                in 0..50 -> 3f * (weight * CALORIES_FACTOR)
                in 51..99 -> 3.5f * (weight * CALORIES_FACTOR)
                in 100..149 -> 5.5f * (weight * CALORIES_FACTOR)
                in 150..199 -> 7f * (weight * CALORIES_FACTOR)
                in 200..249 -> 10.5f * (weight * CALORIES_FACTOR)
                in 250..299 -> 12.5f * (weight * CALORIES_FACTOR)
                else -> 18f * (weight * CALORIES_FACTOR)
            }
        }
    }

    fun getCaloriesWithHRSensor(male: Boolean, bpms: Float, weight: Float, age: Int, intervalMinute: Float): Float {
        // A male of 150 bpm, 70 kg and age 30 over 1 minute gives 59.505 / 4.184 ≈ 14.22; the
        // result scales linearly with intervalMinute.
        val calories: Float = if (male) // calculation for Males
                {
            ((0.6309f * bpms - 55.0969f + 0.1988f * weight + 0.2017f * age) / 4.184f) * intervalMinute

        } else         // calculation for Females
        {
            ((0.4472f * bpms - 20.4022f - 0.1263f * weight + 0.074f * age) / 4.184f) * intervalMinute
        }
        // Low bpm can drive the formula negative, and that is clamped to zero.
        return Math.max(calories, 0f)
    }

    fun updateBPMs(bpm: Float, weight: Float, isMale: Boolean, age: Int): Float {
        // Set before calculateAverage so the running average includes this reading.
        HRInfo.hrValue = bpm

        HRInfo.calculateAverage()

        var intervalMinute = 0F

        val time = System.currentTimeMillis()
        // A zero hrLastUpdate means no earlier reading, so the interval stays 0; a 30000 ms gap
        // gives 0.5 minutes.
        if (HRInfo.hrLastUpdate != 0L) {
            intervalMinute = (((time - HRInfo.hrLastUpdate) / (1000f)) / 60f)
        }

        HRInfo.hrZone = calculateZoneBMP(age.toFloat(), bpm)
        HRInfo.hrPercentageValue = calculatePercentatgeBMP(age.toFloat(), bpm)
        // Stored only after the interval is computed, so the next call measures from this reading.
        HRInfo.hrLastUpdate = time

        return intervalMinute
    }
}
