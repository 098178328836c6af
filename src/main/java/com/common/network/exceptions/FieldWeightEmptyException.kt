/*
 * Marker error; getLocalizedMessage maps it to common_field_weight_empty_text.
 */
package com.common.network.exceptions

class FieldWeightEmptyException : BaseException()
