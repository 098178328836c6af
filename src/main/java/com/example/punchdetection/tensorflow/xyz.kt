/*
 * Groups three float values in a data class, which gives value-based equals, hashCode, toString
 * and copy.
 */
package com.example.punchdetection.tensorflow

data class xyz(
    val x:Float,
    val y:Float,
    val z: Float
)
