/*
 * Holds display strings for mean, current and max force, each defaulting to "0".
 */
package com.example.punchdetection.domain

data class Force(
    val meanForce: String = "0",
    val currentForce: String = "0",
    val maxForce: String = "0"
)
