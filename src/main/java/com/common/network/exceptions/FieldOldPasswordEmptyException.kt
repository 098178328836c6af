/*
 * Marker error; getLocalizedMessage maps it to common_field_old_pass_text.
 */
package com.common.network.exceptions

class FieldOldPasswordEmptyException : BaseException()
