/*
 * Wraps a single email address as an immutable data value.
 */
package com.quamerel.entities.boxing

data class RememberPassword(
    val email: String
)
