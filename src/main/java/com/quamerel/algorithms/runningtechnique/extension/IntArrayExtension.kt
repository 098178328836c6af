/*
 * Integer element-wise helpers plus a standard deviation that returns Float.
 */
package com.quamerel.algorithms.runningtechnique.extension

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * zip truncates to the shorter length, e.g. [5,7,9] minus [1,2] gives [4,5].
 */
fun IntArray.subtractArrays(values2: IntArray): IntArray {
    return this.zip(values2).map { (a,b) -> a - b }.toIntArray()
}

fun IntArray.sum(array2: IntArray): IntArray = this.zip(array2).map { (a, b) ->
    a + b
}.toIntArray()

/**
 * Same population SD as the DoubleArray version, computed in Double and narrowed to Float at the
 * end; an empty array yields NaN.
 */
fun IntArray.calculateSD(): Float {
    var sum = 0.0
    for (i in this.indices) {
        sum += this[i]
    }
    val mean: Double = sum / this.size
    sum = 0.0
    for (i in this.indices) {
        sum += (this[i] - mean).pow(2.0)
    }

    return sqrt(sum / this.size).toFloat()
}
