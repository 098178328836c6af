/*
 * Marker error; getLocalizedMessage maps it to common_field_datebirth_empty_text.
 */
package com.common.network.exceptions

class FieldDateBirthEmptyException : BaseException()
