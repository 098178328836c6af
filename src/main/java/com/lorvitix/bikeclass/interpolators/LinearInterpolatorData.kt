/*
 * Holds a fixed table of 21 paired breakpoints whose x values rise from 0 to 100, in the
 * Array<Double> shape that LinearInterpolator takes.
 */
package com.lorvitix.bikeclass.interpolators

object LinearInterpolatorData {
    val x: Array<Double> = arrayOf<Double>(0.0, 1.0, 2.0, 3.0, 7.0, 30.0, 34.0, 37.0, 50.0, 60.0, 65.0, 78.0, 87.0, 91.0, 93.0, 94.0, 95.0, 97.0, 98.0, 99.0, 100.0)
    val y: Array<Double> = arrayOf<Double>(0.0, 10.0, 15.0, 20.0, 25.0, 28.125, 30.0, 31.25, 34.375, 37.5, 40.0, 43.75, 46.875, 50.0, 53.125, 55.0, 56.25, 60.0, 70.0, 80.0, 100.0)
}
