/*
 * Carries id and description privately; data-class equality compares both; message is generic.
 */
package com.common.network.exceptions

data class ResponseException(private val id: Int, private val description: String): BaseException()
