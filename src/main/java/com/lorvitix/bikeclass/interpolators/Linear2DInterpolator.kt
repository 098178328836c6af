/*
 * Interpolates bilinearly on a rectangular grid, where f[i][j] is the value at (x[i], y[j]) and
 * both axes are searched for the cell that encloses the query point.
 */
package com.lorvitix.bikeclass.interpolators

class Linear2DInterpolator(
        private val x: DoubleArray,
        private val y: DoubleArray,
        private val f: List<List<Double>>
    ) {
        fun interpolate(paramX: Double, paramY: Double): Double {
            val result: Double
            // indexOfFirst finds the first grid value at or above the query, and the step back
            // below picks the cell's lower edge; -1 means no such value exists.
            var xIndex = x.indexOfFirst {
                it >= paramX
            }
            var yIndex = y.indexOfFirst {
                it >= paramY
            }

            xIndex = if (xIndex != -1) xIndex - 1 else xIndex
            yIndex = if (yIndex != -1) yIndex - 1 else yIndex

            // A query at or below the first grid value, or above the last, fails this test and
            // falls through to 0.0. With x = y = [0, 10] and query (5, 5), each corner gets weight
            // 25/100, so the result is the mean of the four corners.
            if (xIndex >= 0 && yIndex >= 0) {
                val xLeft_ = x[xIndex]
                val xRight_ = x[xIndex + 1]
                val yBottom_ = y[yIndex]
                val yTop_ = y[yIndex + 1]

                val f11 = f[xIndex][yIndex]
                val f21 = f[xIndex + 1][yIndex]
                val f12 = f[xIndex][yIndex + 1]
                val f22 = f[xIndex + 1][yIndex + 1]

                result = (f11 * (xRight_ - paramX) * (yTop_ - paramY) +
                        f21 * (paramX - xLeft_) * (yTop_ - paramY) +
                        f12 * (xRight_ - paramX) * (paramY - yBottom_) +
                        f22 * (paramX - xLeft_) * (paramY - yBottom_)) /
                        ((xRight_ - xLeft_) * (yTop_ - yBottom_))
                return result
            }
            return 0.0
        }
    }
