/*
 * Holds bike readings as strings, each one empty until it is set.
 */
package com.lorvitix.connectsensors

class BikeMetrics {
    var cadence = ""
    var resistance = ""
    var power = ""
    var distance = ""
    var charge = ""
}
