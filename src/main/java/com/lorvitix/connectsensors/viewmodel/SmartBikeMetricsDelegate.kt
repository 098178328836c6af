/*
 * Callback for pushing smart-bike cadence, resistance and power readings as strings.
 */
package com.lorvitix.connectsensors.viewmodel

interface SmartBikeMetricsDelegate {
    fun updateCurrentCadence(cadence : String)
    fun updateCurrentResistance(resistance : String)
    fun updateCurrentPower(power : String)
}
