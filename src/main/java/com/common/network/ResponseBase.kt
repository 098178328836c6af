/*
 * Server reply envelope with an optional error and an optional data payload.
 */
package com.common.network

data class ResponseBase<T>(
    val error: ResponseError? = null,
    val data: T? = null
)
