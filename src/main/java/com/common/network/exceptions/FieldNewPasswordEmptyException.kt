/*
 * Marker error; getLocalizedMessage maps it to common_field_new_pass_text.
 */
package com.common.network.exceptions

class FieldNewPasswordEmptyException : BaseException()
