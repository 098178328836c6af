/*
 * Holds one exercise's settings as plain values, with nullable id and name but non-null counts,
 * coefficients and factors.
 */
package com.quamerel.entities.response

data class ExerciseParam(val id: String?,
                         val name: String?,
                         val cooldown: Int,
                         val nPeaks: Int,
                         val axisCoefs:IntArray,
                         val maleFactor: Double,
                         val femaleFactor: Double) {
}
