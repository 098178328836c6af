/*
 * Interpolates piecewise-linearly through (x, y) breakpoints, using one slope per segment that is
 * computed once at construction.
 */
package com.lorvitix.bikeclass.interpolators

class LinearInterpolator(
        private val x: Array<Double>,
        private val y: Array<Double>
    ) {
        /**
         * The list is first filled with zeros to x.size entries so that indexed set works. Entry i
         * then holds the slope from point i to point i+1, and the last entry stays 0.0.
         */
        private val slope: ArrayList<Double> = ArrayList<Double>().also {
            x.forEach { _ ->
                it.add(0.0)
            }

            for (i in 0 until x.size - 1) {
                val numerator = y[i + 1] - y[i]
                val denominator = x[i + 1] - x[i]
                it[i] = numerator / denominator
            }
        }

        fun interpolate(paramX: Double): Double {
            var index = x.indexOfFirst {
                it >= paramX
            }
            // With the data table and paramX = 5, the first x at or above 5 is 7 at index 4, so
            // index becomes 3. The result is 20 + (5 - 3) * 1.25 = 22.5. A paramX at or below
            // x[0], or above the last x, is returned unchanged.
            index = if (index != -1) index else 0
            index--
            if (index < 0) {
                return paramX
            } else {
                return y[index] + (paramX - x[index]) * slope[index]
            }
        }
    }
