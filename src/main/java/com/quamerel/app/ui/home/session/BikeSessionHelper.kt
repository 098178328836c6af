/*
 * Abstract base for a bike session recorder. It holds shared counters for time, calories and
 * sample count, and declares the hooks a concrete helper implements: sample setters feed state,
 * saveData snapshots it, and getRequestData builds the request.
 */
package com.quamerel.app.ui.home.session

import com.quamerel.entities.request.SessionData

abstract class BikeSessionHelper {
    var currentTime = 0L
    var caloriesValue = 0F
    var numberOfSamples = 0
    // --------------------------------------------- SAVE DATA FUNCTION
    abstract fun saveData(time: Long)
    abstract fun getRequestData():SessionData
    abstract fun setCadence(currentCadence: Int, averageCadence: Int)
    abstract fun setPower(currentPower: Int, averagePower: Int)
    abstract fun setResistance(currentResistance: Int, averageResistance: Int)
    abstract fun updateAverageSpeed(currentSpeed:Double)
    abstract fun addDistance(distance: Double)
    abstract fun updateBMP(bpm: Float, hasHRSensor: Boolean)
}
