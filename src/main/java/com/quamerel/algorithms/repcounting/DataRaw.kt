/*
 * Raw three-axis sample whose timestamp string may be empty; ThresholdCounter then interpolates
 * it.
 */
package com.quamerel.algorithms.repcounting

data class DataRaw(val timestamp:String, val x: Double, val y: Double, val z: Double)
