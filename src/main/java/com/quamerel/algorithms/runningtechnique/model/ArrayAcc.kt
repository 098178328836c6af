/*
 * An x/y/z triple without time; Acc keeps these in a list.
 */
package com.quamerel.algorithms.runningtechnique.model

data class ArrayAcc(
    val x: Double,
    val y: Double,
    val z: Double
)
