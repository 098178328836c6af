/*
 * Carries a full name, an email and a password together as one immutable value.
 */
package com.quamerel.entities.boxing

data class Register(
    val fullName: String,
    val email: String,
    val password: String
)
