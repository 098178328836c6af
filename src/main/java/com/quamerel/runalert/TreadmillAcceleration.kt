/*
 * Holds one speed reading together with the timestamp it was taken at.
 */
package com.quamerel.runalert

data class TreadmillAcceleration(
    val actualSpeed: Double,
    val actualTimeStamp: Long
)
