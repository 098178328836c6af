/*
 * Holds an email, a locale and a password as one immutable value.
 */
package com.quamerel.entities.request

data class LoginRequest(val email: String, val locale:String, val password: String)
