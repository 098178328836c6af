/*
 * Turns response sessions into calendar domain sessions, copying each field and flagging each
 * session whose date differs from the one tracked from earlier sessions.
 */
@file:JvmName("CalendarDataKt")

package com.quamerel.app.feature.calendar.domain

import com.quamerel.entities.response.Session
import com.quamerel.utils.Utils
import java.util.Date

/**
 * Keeps the input order and never sorts, so isTop marks date changes only as they occur in the
 * given order; an empty list gives an empty result.
 */
fun List<Session>.mapToDomain(): MutableList<CalendarSession> {
    val calendarSessions: MutableList<CalendarSession> = mutableListOf()
    // Starts as the current instant, then holds the Utils.getOnlyDate value taken from an earlier
    // session.
    var dateLoop = Date()
    this.forEach {  session ->
        calendarSessions.add(CalendarSession(
            id = session.id,
            title = session.title,
            description = session.description,
            photo = session.photo,
            timeStart = session.timeStart,
            length = session.length,
            isLive = session.isLive,
            trainerName = session.trainerName,
            trainerPhoto = session.trainerPhoto,
            difficulty = session.difficulty,
            peoplePointed = session.peoplePointed,
            liveStreamId = session.liveStreamId,
            countOnMe = session.countOnMe,
            // flags a session whose day differs from the previous one
            isTop = Utils.getOnlyDate(session.timeStart) != dateLoop,
            locale = session.locale,
            isEncore = session.isEncore
        )
        )
        if(session.timeStart != dateLoop) dateLoop = Utils.getOnlyDate(session.timeStart)
    }
    return  calendarSessions
}
