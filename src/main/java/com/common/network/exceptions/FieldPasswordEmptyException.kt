/*
 * Marker error; getLocalizedMessage maps it to common_field_pass_text.
 */
package com.common.network.exceptions

class FieldPasswordEmptyException : BaseException()
