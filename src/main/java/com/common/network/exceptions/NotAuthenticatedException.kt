/*
 * Marker error; getLocalizedMessage maps it to common_unauthorized_text.
 */
package com.common.network.exceptions

class NotAuthenticatedException : BaseException()
