/*
 * Holds filters; the list defaults to empty when omitted from a Kotlin constructor call.
 */
package com.quamerel.entities.response

data class ConfigurationResponse(
    val filters: List<Filter> = listOf()
    )
