/*
 * Pairs a profile id with a session id as request data.
 */
package com.quamerel.entities.request

data class CountOnMeRequest(
    val profileId: String,
    val sessionId: String
)
