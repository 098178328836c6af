/*
 * Holds the old and new password strings together as one immutable data value.
 */
package com.quamerel.entities.boxing

data class ChangePassword(
    val oldPassword: String,
    val newPassword: String
)
