/*
 * Marker error; getLocalizedMessage maps it to common_password_complexity_text.
 */
package com.common.network.exceptions

class FieldPasswordWrongComplexity : BaseException()
