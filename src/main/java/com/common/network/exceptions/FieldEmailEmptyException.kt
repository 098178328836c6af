/*
 * Marker error; getLocalizedMessage maps it to common_field_email_empty_text.
 */
package com.common.network.exceptions

class FieldEmailEmptyException : BaseException()
