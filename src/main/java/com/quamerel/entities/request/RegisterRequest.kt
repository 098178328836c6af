/*
 * Bundles a full name, an email and a password into one immutable value.
 */
package com.quamerel.entities.request

data class RegisterRequest(val fullName: String, val email: String, val password: String)
