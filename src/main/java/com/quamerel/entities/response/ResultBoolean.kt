/*
 * Wraps a single boolean result returned by a request.
 */
package com.quamerel.entities.response

data class ResultBoolean(val result: Boolean)
