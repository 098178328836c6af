/*
 * Holds text values for punch count and rate, both defaulting to "0".
 */
package com.example.punchdetection.domain

data class Punches(
    val actualPunches: String = "0",
    val punchesPerMinute: String = "0",
)
