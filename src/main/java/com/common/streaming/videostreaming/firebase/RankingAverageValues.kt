/*
 * Accumulates a user's workout totals and turns them into a RankingFirebase record. Callers add
 * into the total fields. Cadence, resistance, speed, power and HR are divided by a fixed 15
 * samples, while calories, distance and energy pass through as totals. The active mapper also
 * sends reps and puts energy in the cal field.
 */
package com.common.streaming.videostreaming.firebase

import com.quamerel.entities.response.RankingFirebase

class RankingAverageValues {
    var totalCadence: Double = 0.0
    var totalResistance: Double = 0.0
    var totalSpeed: Double = 0.0
    var totalPower: Double = 0.0
    var totalHR: Int = 0
    var totalCalories: Double = 0.0
    private val defaultHrZone = -1
    var totalDistance: Double = 0.0
    var totalEnergy : Double = 0.0

    var currentReps : Int = 0


    /**
     * The divisor is fixed rather than a count of the samples added, so totalSpeed 300.0 gives
     * averageSpeed 20.0 however many samples were summed.
     */
    private val meanSamples = 15

    var lastFirebaseTimestamp: Int = 0

    var userName: String = ""
    var userId: String = ""
    /**
     * It is sent as -1 until a zone is assigned.
     */
    var hrZone: Int = defaultHrZone

    private val averageCadence
        get() = totalCadence / meanSamples

    private val averageResistance
        get() = totalResistance / meanSamples

    private val averageSpeed
        get() = totalSpeed / meanSamples

    private val averagePower
        get() = totalPower / meanSamples

    /**
     * This is integer division, so totalHR 100 yields 6 and the remainder is dropped.
     */
    val averageHR
        get() = totalHR / meanSamples

    fun mapToRankingFirebaseValues(): RankingFirebase {
        return RankingFirebase(
                cad = averageCadence,
                cal = totalCalories,
                data = totalEnergy,
                dist = totalDistance,
                name = userName,
                pot = averagePower,
                res = averageResistance,
                speed = averageSpeed,
                hrZone = hrZone,
                userId = userId,
                timestamp = lastFirebaseTimestamp
        )
    }

    fun mapToRankingFirebaseValuesActive(): RankingFirebase{
        return RankingFirebase(
                cad = averageCadence,
                cal = totalEnergy,
                data = totalEnergy,
                dist = totalDistance,
                reps = currentReps,
                name = userName,
                pot = averagePower,
                res = averageResistance,
                speed = averageSpeed,
                hrZone = hrZone,
                userId = userId,
                timestamp = lastFirebaseTimestamp
        )
    }

}
