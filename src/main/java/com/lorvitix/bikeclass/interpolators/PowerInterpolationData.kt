package com.lorvitix.bikeclass.interpolators

import kotlin.math.PI

/**
 * Grid for Linear2DInterpolator: power in watts by raw resistance (x, the same points as
 * LinearInterpolatorData.x) and cadence in rpm (y). Power is brake torque times crank speed, and
 * the torque grows linearly with the displayed resistance (LinearInterpolatorData.y), from 3 Nm at
 * 0 to 48 Nm at 100. E.g. displayed 50 at 90 rpm gives 25.5 Nm * 9.42 rad/s, about 240 W.
 */
object PowerInterpolationData {
    private const val MIN_TORQUE = 3.0
    private const val TORQUE_PER_RESISTANCE = 0.45

    val x: DoubleArray = LinearInterpolatorData.x.toDoubleArray()
    val y: DoubleArray = doubleArrayOf(0.0, 20.0, 40.0, 60.0, 80.0, 100.0, 120.0, 140.0, 160.0, 180.0, 200.0)
    val f: List<List<Double>> = LinearInterpolatorData.y.map { resistance ->
        y.map { cadence -> (MIN_TORQUE + TORQUE_PER_RESISTANCE * resistance) * cadence * 2 * PI / 60 }
    }
}
