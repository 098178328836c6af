/*
 * An id and description pair whose selected flag is a transient field, left out of serialization.
 */
package com.quamerel.entities.response

data class Option(
    val description: String,
    val id: String,
    @Transient var selected: Boolean = false
)
