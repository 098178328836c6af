/*
 * Carries an action ID and a repetition count; multiplier falls back to 0.0 when the caller omits
 * it.
 */
package com.quamerel.app.feature.player.data

data class RepsParam(
    val actionId: String,
    val repCount: Int,
    val multiplier: Double = 0.0
)
