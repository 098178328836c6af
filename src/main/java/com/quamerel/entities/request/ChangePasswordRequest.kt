/*
 * Pairs the current password with its replacement as request data.
 */
package com.quamerel.entities.request

data class ChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String
)
