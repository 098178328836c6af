/*
 * Holds a Boolean result paired with a nullable error string.
 */
package com.quamerel.entities.response

data class CountOnMeResponse(
    val result: Boolean,
    val error: String?
)
