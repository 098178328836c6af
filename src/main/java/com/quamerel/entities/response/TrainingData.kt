/*
 * Pairs one session's detail with the user's session data in a single value.
 */
package com.quamerel.entities.response

data class TrainingData(
    val detailSession: DetailSession,
    val infoUserSession: SessionData
)
