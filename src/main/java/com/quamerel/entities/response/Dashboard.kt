/*
 * Holds nextSession, nextSessions and groups, all nullable but with non-null defaults.
 */
package com.quamerel.entities.response

data class Dashboard(
    val nextSession: Session? = Session(),
    val nextSessions: List<Session>? = listOf(),
    val groups: List<GroupSession>? = listOf()
    )
