/*
 * Holds a session's delay, id, users and sections keyed at two string levels; it has no parcel
 * support.
 */
package com.quamerel.entities.response

import java.util.HashMap

data class PreRecordedSession(
    val delay: Int,
    val sessionId: String,
    val users: List<User>,
    val data: Map<String, HashMap<String, SessionSection>>
)
