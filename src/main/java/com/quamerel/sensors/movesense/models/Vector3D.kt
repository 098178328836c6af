package com.quamerel.sensors.movesense.models


/**
 * One sample of a three-axis sensor.
 */
class Vector3D(xAxis: Double, yAxis: Double, zAxis: Double) {
    val x = xAxis
    val y = yAxis
    val z = zAxis
}
