/*
 * Marker error; getLocalizedMessage maps it to common_no_internet_text.
 */
package com.common.network.exceptions

class NoNetworkException : BaseException()
