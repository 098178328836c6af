/*
 * Carries one required boolean result, with no default value.
 */
package com.quamerel.entities.response

data class RegisterResponse(
    val result: Boolean
)
