/*
 * Receives each hand's punch number together with its force and g-force.
 */
package com.example.punchdetection.tensorflow

interface PunchCallback {
    fun leftPunchDetected(punchNumber: Int, newtons : Double, gForce : Double)
    fun rightPunchDetected(punchNumber: Int, newtons : Double, gForce : Double)
}
