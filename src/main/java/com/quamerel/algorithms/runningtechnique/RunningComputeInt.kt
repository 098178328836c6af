/*
 * Declares what a running-technique calculator exposes, from a filter that returns AccValues
 * records, through step index arrays and left/right start arrays, to single metric values,
 * per-metric rule checks and KPI maps. Only signatures are fixed here, so any call order or shared
 * state comes from implementations.
 */
package com.quamerel.algorithms.runningtechnique

import com.quamerel.algorithms.runningtechnique.model.AccValues

interface RunningComputeInt {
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
    fun checkMetricsRules(metric:String,value:Double):Double
    /**
     * Same parameters and return type as checkMetricsRules, so callers choose between the two only
     * by name.
     */
    fun checkMetricsRulesLegacy(metric:String,value:Double):Double
    fun getAllMetrics():Map<String,Any>
    fun getAllKpis():Pair<Map<String,Double>,Double>
    fun getBounceKpi(bounceMetric:Double):Double
    fun getBodyImpact(speed:Double,bodyImpactMetric:Double):Double
    fun getBrakeSpeedKpi(speed: Double, brakeSpeedMetric: Double):Double

    @Throws(CloneNotSupportedException::class)
    fun getLeftSteps():DoubleArray
}
