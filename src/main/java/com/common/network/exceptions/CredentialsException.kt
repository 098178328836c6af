/*
 * Marker error; getLocalizedMessage maps it to common_bad_credentials_text.
 */
package com.common.network.exceptions

class CredentialsException : BaseException()
