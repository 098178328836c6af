/*
 * Holds mean, current and max acceleration as display strings for LiveData.
 */
package com.example.punchdetection.domain

data class Acceleration(
    val meanAcceleration: String = "0.0",
    val currentAcceleration: String = "0.0",
    val maxAcceleration: String = "0.0"
)
