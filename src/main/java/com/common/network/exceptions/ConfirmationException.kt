/*
 * Marker error; getLocalizedMessage maps it to common_confirmation_text.
 */
package com.common.network.exceptions

class ConfirmationException : BaseException()
