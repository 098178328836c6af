/*
 * Turns treadmill BLE samples into running metrics held in one shared TreadmillMetrics object.
 * Each compute or update method writes the current value, raises the stored max where it tracks
 * one, adds the value to a total and bumps a sample counter. The average getters divide those
 * totals by the counters. Calorie estimation is separate: it reads only its arguments and changes
 * no state.
 */
package com.quamerel.bluetoothmodule.metrics.treadmill

import kotlin.math.abs

class TreadmillComputations(private val treadmillMetrics: TreadmillMetrics) {
    /**
     * The injected object is used at first; this is a var so that resetMetrics can swap it for a
     * new one.
     */
    private var metrics = treadmillMetrics
    private val cardioFactor = 1.06

    fun getTreadmillMetrics() = metrics

    fun computeCurrentDistance(currentSpeed: String, timeDiff: Float) {
        try {
            // The raw value is in tenths, so "85" gives 8.5.
            metrics.speed.currentSpeed = currentSpeed.toDouble() / 10
        } catch (e: NumberFormatException) {
            // keep the previous speed on unparsable input
        }
        // If parsing fails, the previous speed is still compared, added to the total and counted,
        // so that sample repeats the last value.
        if (metrics.speed.currentSpeed > metrics.speed.maxSpeed) {
            metrics.speed.maxSpeed = metrics.speed.currentSpeed
        }
        // The speed is scaled by timeDiff over 3600, e.g. 8.5 over 2 gives about 0.00472, a
        // per-hour rate turned into a per-second step.
        val distanceStep = metrics.speed.currentSpeed * timeDiff / TreadmillConstants.HOUR_IN_SECONDS
        metrics.speed.totalSpeed += metrics.speed.currentSpeed
        metrics.distance.totalDistance += distanceStep
        // Unlike totalDistance, this holds only the latest step.
        metrics.distance.currentDistance = distanceStep
        metrics.speed.counterSpeedBleSampling += 1
        metrics.distance.counterDistanceBleSampling += 1
    }

    fun computeCurrentEnergy(currentPower: Double, timeDiff: Float) {
        // The net factor is timeDiff/1000, e.g. power 200 over 5 gives 1.0.
        metrics.energy.currentEnergy =
            currentPower * TreadmillConstants.CONVERSION_MS_TO_KMH * timeDiff / TreadmillConstants.HOUR_IN_SECONDS
        metrics.energy.totalEnergy += metrics.energy.currentEnergy
        metrics.energy.counterEnergyBleSampling += 1
    }

    fun getTreadmillCaloriesWithSlope(
        weight: Int,
        distance: Double,
        currentSpeed: Double,
        slope: Double,
        time: Double,
    ): Double{
        // The result is 0 whenever distance is not positive, even in the low-speed branches that
        // never use distance.
        if (distance <= 0){
            return 0.0
        }
        // average calories over a distance in kilometers
        if (currentSpeed > 7.5) {
           // toInt truncates toward zero, so 5.9 uses case 5 and -0.5 uses case 0. Branches match
           // in order, so the ranges only catch -15..-11, -9..-6, 6..10 and 11..15, and anything
           // beyond ±15 gives 0. Example: slope 2, weight 70, distance 3 gives 0.48*70*3*1.06 =
           // 106.848.
           val calories =  when (slope.toInt()) {
                -5 -> 0.04 * slope + 0.95
                -4 -> 0.04 * slope + 0.95
                -3 -> 0.04 * slope + 0.95
                -2 -> 0.04 * slope + 0.95
                -1 -> 0.04 * slope + 0.95
                0 -> 0.04 * slope + 0.95
                1 -> -0.01 * slope + 0.5
                2 -> -0.01 * slope + 0.5
                3 -> -0.01 * slope + 0.5
                4 -> -0.01 * slope + 0.5
                5 -> -0.01 * slope + 0.5
                -10 -> -0.02 * slope + 0.35
                in -15..-11 -> -0.02 * slope + 0.35
                in -10..0 -> 0.04 * slope + 0.95
                in 0..10 -> 0.05 * slope + 0.95
                in 10..15 -> 0.07 * slope + 0.75
                else -> 0.0
            }
            return calories * weight * distance * cardioFactor
        } else{
            // The raw slope is checked here, before truncation. Example: speed 6, slope 10, weight
            // 70, time 1800 gives (100*0.28+3.5)*70*0.5*60*5/1000 = 330.75.
            if (slope >= 6) {
                // steep slopes: oxygen uptake from speed and grade, converted to kcal
                return ((currentSpeed/3.6)*60*(0.1 + (slope/100)*1.8) + 3.5)* weight*(time/3600)*60*5/1000
            }else{
                // kcal per kg and hour as a cubic polynomial of the speed, one per slope from -5 to 5
                val polynomialCoefficients: List<Double> = when (slope.toInt()) {
                    -5 -> listOf(0.0251, -0.2157, 0.7888, 1.2957)
                    -4 -> listOf(0.0244, -0.2079, 0.8053, 1.3281)
                    -3 -> listOf(0.0237, -0.2000, 0.8217, 1.3605)
                    -2 -> listOf(0.0230, -0.1922, 0.8382, 1.3929)
                    -1 -> listOf(0.0222, -0.1844, 0.8546, 1.4253)
                    0 -> listOf(0.0215, -0.1765, 0.8710, 1.4577)
                    1 -> listOf(0.0171, -0.1062, 0.6080, 1.8600)
                    2 -> listOf(0.0184, -0.1134, 0.6566, 1.9200)
                    3 -> listOf(0.0196, -0.1205, 0.7053, 1.9800)
                    4 -> listOf(0.0208, -0.1277, 0.7539, 2.0400)
                    5 -> listOf(0.0221, -0.1349, 0.8025, 2.1000)
                    else -> listOf(0.0)
                }

                val polynomial = Polynomial(polynomialCoefficients)
                // Coefficients run from the cube term down. At slope 0 and speed 5 the polynomial
                // is about 4.0877, so weight 70 and time 1800 give about 143.07. A slope below -5
                // gets [0.0] and returns 0.
                return polynomial.evaluate(currentSpeed) * weight * (time/3600) // we multiply by weight as it's in kgs
            }
        }
    }

    /**
     * Example: speed 10, weight 70, slope 0 gives 0.98*70*10/3.6 ≈ 190.56; slope 5 adds about
     * 95.38.
     */
    fun computePower(currentSpeed: Double, userWeight: Int, currentSlope: Double) {
        // Computing the power generated when running on the treadmill
        // Firstly, we compute the friction force, depending on user's mass
        // Secondly, we compute the gravitational force of lifting the user
        // Lastly, we update the max and total power
        metrics.power.currentPower =
            0.98 * userWeight * currentSpeed / 3.6 +
                    currentSlope / 100 * userWeight * TreadmillConstants.GRAVITY_ATTRACTION * currentSpeed / 3.6

        if (metrics.power.currentPower > metrics.power.maxPower) {
            metrics.power.maxPower = metrics.power.currentPower
        }

        metrics.power.totalPower += metrics.power.currentPower
        metrics.power.counterPowerBleSampling += 1
    }

    /**
     * Unlike the other metrics, slope keeps no counter or max, and a failed parse adds the
     * previous slope again.
     */
    fun updateSlope(currentSlope: String) {
        try {
            metrics.slope.currentSlope = currentSlope.toDouble()
        } catch (e: NumberFormatException) {
            // keep the previous slope on unparsable input
        }
        metrics.slope.totalSlope += metrics.slope.currentSlope
    }

    fun computeRhythm(currentSpeed: Double) {
        // The counter goes up before the speed check, so zero-speed samples also count toward the
        // average.
        metrics.rhythm.counterRhythmBleSampling += 1
        if (currentSpeed > 0) {
            // Speed 10 gives 6.0.
            metrics.rhythm.currentRhythm =
                abs(TreadmillConstants.HOUR_IN_MINUTES / currentSpeed)
            // A stored 0.0 or infinity counts as unset, so the first moving sample seeds it.
            if (metrics.rhythm.maxRhythm == 0.0 || metrics.rhythm.maxRhythm == Double.POSITIVE_INFINITY) {
                metrics.rhythm.maxRhythm = metrics.rhythm.currentRhythm
            } else {
                // "Max" keeps the smallest value, which is the fastest pace.
                if (metrics.rhythm.currentRhythm <= metrics.rhythm.maxRhythm) {
                    metrics.rhythm.maxRhythm = metrics.rhythm.currentRhythm
                }
            }
        } else {
            // The 99.9 sentinel is also added to totalRhythm, which raises the average.
            metrics.rhythm.currentRhythm = TreadmillConstants.MAX_RHYTHM_VALUE
        }
        metrics.rhythm.totalRhythm += metrics.rhythm.currentRhythm
    }

    fun resetMetrics() {
        // Any caller still holding the object from getTreadmillMetrics keeps the old values.
        metrics = TreadmillMetrics()
    }

    @Deprecated("Will be removed when trainer apps will be migrated to kotlin")
    fun getAverageSpeed(): Double {
        // A zero counter returns 0.0 instead of dividing by zero; the power and rhythm averages do
        // the same.
        return if (metrics.speed.counterSpeedBleSampling == 0) {
            0.0
        } else {
            metrics.speed.totalSpeed / metrics.speed.counterSpeedBleSampling
        }
    }

    @Deprecated("Will be removed when trainer apps will be migrated to kotlin")
    fun getAveragePower(): Double {
        return if (metrics.power.counterPowerBleSampling == 0) {
            0.0
        } else {
            metrics.power.totalPower / metrics.power.counterPowerBleSampling
        }
    }

    @Deprecated("Will be removed when trainer apps will be migrated to kotlin")
    fun getAverageRhythm(): Double {
        return if (metrics.rhythm.counterRhythmBleSampling == 0) {
            0.0
        } else {
            metrics.rhythm.totalRhythm / metrics.rhythm.counterRhythmBleSampling
        }
    }
}
