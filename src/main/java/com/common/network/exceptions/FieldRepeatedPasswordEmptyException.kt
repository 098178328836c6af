/*
 * Marker error; getLocalizedMessage maps it to common_field_repeat_pass_text.
 */
package com.common.network.exceptions

class FieldRepeatedPasswordEmptyException : BaseException()
