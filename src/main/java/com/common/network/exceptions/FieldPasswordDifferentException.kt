/*
 * Marker error; getLocalizedMessage maps it to common_different_password_text.
 */
package com.common.network.exceptions

class FieldPasswordDifferentException : BaseException()
