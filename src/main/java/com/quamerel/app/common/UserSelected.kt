package com.quamerel.app.common

/**
 * Wraps a chosen user's id; as a plain class, instances compare by reference.
 */
class UserSelected(val userId: String)
