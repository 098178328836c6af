/*
 * Three-axis sample with a numeric timestamp that ThresholdCounter interpolates before counting.
 */
package com.quamerel.algorithms.repcounting

data class Data(var timestamp: Double, val x: Double, val y: Double, val z: Double)
