/*
 * Groups email, locale and password strings into one immutable data value.
 */
package com.quamerel.entities.boxing

data class Login(
    val email: String,
    val locale: String,
    val password: String
)
