/*
 * Callback for pushing treadmill speed, step and slope readings as strings.
 */
package com.lorvitix.connectsensors.viewmodel

interface TreadmillMetricsDelegate {
    fun updateSpeed(speed: String)
    fun updateSteps(steps: String)
    fun updateSlope(slope: String)
}
