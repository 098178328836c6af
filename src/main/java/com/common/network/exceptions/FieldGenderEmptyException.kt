/*
 * Marker error; getLocalizedMessage maps it to common_field_sex_empty_text.
 */
package com.common.network.exceptions

class FieldGenderEmptyException : BaseException()
