/*
 * Wraps the list of calendar sessions in a single domain value.
 */
package com.quamerel.app.feature.calendar.domain

data class CalendarData(val listSession: List<CalendarSession>)
