/*
 * Boolean result of adding a repetition, plus a nullable error message.
 */
package com.quamerel.entities.response

data class AddRepetitionResponse(
    val result: Boolean,
    val error: String?
)
