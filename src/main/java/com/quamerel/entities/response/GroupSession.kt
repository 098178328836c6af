/*
 * Bundles a titled list of Session items with a Criteria value.
 */
package com.quamerel.entities.response

data class GroupSession(
    val criteria: Criteria,
    val items: List<Session>,
    val title: String
)
