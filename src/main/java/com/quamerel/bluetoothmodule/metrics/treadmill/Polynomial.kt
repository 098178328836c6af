package com.quamerel.bluetoothmodule.metrics.treadmill

class Polynomial(private val coefficients: List<Double>) {
    // Horner's scheme, coefficients from the highest degree down
    fun evaluate(x: Double): Double {
        // Example: [1, 2, 3] at x = 2 gives (1*2 + 2)*2 + 3 = 11; an empty list gives 0.
        var result = 0.0
        for (coefficient in coefficients) {
            result = result * x + coefficient
        }
        return result
    }
}
