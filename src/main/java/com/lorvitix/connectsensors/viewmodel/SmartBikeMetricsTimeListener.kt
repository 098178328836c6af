/*
 * Feeds random metrics to the delegate on each TimerHelper tick and ignores the time value:
 * cadence and power are 0 to 99, resistance is from 0.0 up to 100.0.
 */
package com.lorvitix.connectsensors.viewmodel

import com.quamerel.utils.TimerHelper

import kotlin.random.Random

class SmartBikeMetricsTimeListener(private val smartBikeMetricsDelegate: SmartBikeMetricsDelegate?) : TimerHelper.OnTimeChange {
    override fun onTimeChange(time: Long) {
        smartBikeMetricsDelegate?.updateCurrentCadence(Random.nextInt(0, 100).toString())
        smartBikeMetricsDelegate?.updateCurrentResistance(Random.nextDouble(0.0, 100.0).toString())
        smartBikeMetricsDelegate?.updateCurrentPower(Random.nextInt(0, 100).toString())
    }
}
