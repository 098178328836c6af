/*
 * Declares a smaller contract with the same filter, step, metric and KPI signatures as
 * RunningComputeInt, minus the legacy rule check and the three per-KPI getters. The two interfaces
 * are unrelated types.
 */
package com.quamerel.algorithms.runningtechnique

import com.quamerel.algorithms.runningtechnique.model.AccValues

interface RunningComputeIntPPM {
    fun applyFilter():Array<AccValues>
    fun computeMaxAndSteps():IntArray
    fun computeLeftAndRightStart():Pair<Array<Double>,Array<Double>>
    @Throws(CloneNotSupportedException::class)
    fun correctSteps():IntArray
    fun computeBadSteps():IntArray
    fun computeFootSymmetry():Double
    fun computeBrakingSpeed():Double
    fun computePpm():Pair<Double,Double>
    fun computeBodyImpact():Double
    fun computeBouncing():Double
    fun computeGlobalCoeffs():DoubleArray
    fun checkMetricsRules(metric:String, value:Double):Double
    fun getAllMetrics():Map<String,Any>
    fun getAllKpis():Pair<Map<String,Double>,Double>

    @Throws(CloneNotSupportedException::class)
    fun getLeftSteps():DoubleArray
}
