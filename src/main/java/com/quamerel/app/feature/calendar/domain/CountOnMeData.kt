/*
 * Reports whether a count-on-me signup succeeded, with an optional error message.
 */
package com.quamerel.app.feature.calendar.domain

data class CountOnMeData(val result: Boolean, val error: String?)
