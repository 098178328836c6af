/*
 * Holds a session id and a profile id as one immutable value.
 */
package com.quamerel.app.feature.common.sessionResume.data

data class SessionInfoParams(
    val sessionId: String,
    val profileId: String
)
