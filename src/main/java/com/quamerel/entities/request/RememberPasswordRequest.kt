/*
 * Wraps a single email address as one immutable value.
 */
package com.quamerel.entities.request

data class RememberPasswordRequest(val email: String)
