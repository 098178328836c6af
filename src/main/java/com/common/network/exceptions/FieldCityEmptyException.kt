/*
 * Marker error; getLocalizedMessage maps it to common_field_location_empty_text.
 */
package com.common.network.exceptions

class FieldCityEmptyException : BaseException()
