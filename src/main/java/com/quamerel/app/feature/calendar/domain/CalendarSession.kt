/*
 * A serializable calendar session for display. Every field except isTop has a default, and
 * peoplePointed, countOnMe, isTop and locale can change after creation.
 */
package com.quamerel.app.feature.calendar.domain

import java.io.Serializable
import java.util.Date

data class CalendarSession(
    val id: String= "",
    val title: String= "",
    val description: String = "",
    val photo: String? = "",
    val timeStart: Date = Date(),
    val length: Int = 0,
    val isLive: Boolean = false,
    val trainerName: String? = "",
    val trainerPhoto: String? = "",
    val difficulty: Float = 0f,
    var peoplePointed: Int = 0,
    val liveStreamId: String? = "",
    var countOnMe: Boolean = false,
    var isTop: Boolean,
    var locale: String? = "",
    val isEncore: Boolean = false,
) : Serializable
