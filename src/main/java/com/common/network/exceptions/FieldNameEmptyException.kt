/*
 * Marker error; getLocalizedMessage maps it to common_field_name_empty_text.
 */
package com.common.network.exceptions

class FieldNameEmptyException : BaseException()
