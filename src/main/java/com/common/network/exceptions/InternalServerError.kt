/*
 * Marker error; getLocalizedMessage has no branch, so it yields common_error_text.
 */
package com.common.network.exceptions

class InternalServerError : BaseException()
