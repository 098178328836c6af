/*
 * Element-wise arithmetic helpers for DoubleArray; each builds a new array through map or zip and
 * leaves the receiver unchanged.
 */
package com.quamerel.algorithms.runningtechnique.extension

import kotlin.math.pow
import kotlin.math.sqrt

infix fun DoubleArray.subtractArray(value: Double): DoubleArray {
    return this.map { it - value }.toDoubleArray()
}

/**
 * Population standard deviation, dividing by size rather than size-1, e.g. [1,3] has mean 2 and SD
 * sqrt((1+1)/2) = 1.
 */
fun DoubleArray.calculateSD(): Double {
    var sum = 0.0
    for (i in this.indices) {
        sum += this[i]
    }
    // An empty receiver gives 0.0/0, so the mean and the result are NaN.
    val mean: Double = sum / this.size
    sum = 0.0
    for (i in this.indices) {
        sum += (this[i] - mean).pow(2.0)
    }

    return sqrt(sum / this.size)
}

/**
 * zip stops at the shorter array, here and in sum(array2), so extra elements of the longer operand
 * are dropped.
 */
infix fun DoubleArray.multiplicationArray(array2: DoubleArray): DoubleArray =
    zip(array2).map { (a, b) ->
        a * b
    }.toDoubleArray()

fun DoubleArray.multiplication(value:Int): DoubleArray{
    return this.map { it * value }.toDoubleArray()
}

fun DoubleArray.sum(array2: DoubleArray): DoubleArray =
    zip(array2).map { (a, b) ->
        a + b
    }.toDoubleArray()

fun DoubleArray.sum(value: Double): DoubleArray = this.map { it + value }.toDoubleArray()
