/*
 * Server error carrying a numeric id and description, throwable as an exception.
 */
package com.common.network

class ResponseError(
    val id: Int,
    val description: String
) : Throwable()
