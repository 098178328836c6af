package com.lorvitix.bikeclass

/**
 * All fields start at zero, so a new instance holds no readings.
 */
class BikeClassMetrics {
    //INITIAL MODEL FOR THE LIVE STATS OBJECT
    var totalDistance = 0F

    var currentHeartRate = 0F

    var accumulatedResistanceIterator  = 0
    var accumulatedPowerIterator : Int = 0
    var accumulatedCadenceIterator : Int = 0
}
