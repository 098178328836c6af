package com.quamerel.app.feature.calendar.ui

import android.content.ContentResolver
import android.content.ContentValues
import android.provider.CalendarContract
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quamerel.app.feature.calendar.domain.CalendarSession
import com.quamerel.utils.Utils
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val REMINDER_MINUTES = 15

/**
 * countOnMe is the flag before sign-up toggles it: true means the user is leaving the
 * class, so its reminder event is deleted; false adds an event with an alert
 * REMINDER_MINUTES before the start to the first visible calendar of the device. With no
 * visible calendar nothing is written.
 */
fun ViewModel.addOrDeleteNotification(
    session: CalendarSession,
    title: String,
    description: String,
    contentResolver: ContentResolver,
    modality: String,
    profileName: String,
    countOnMe: Boolean
) {
    val eventTitle = "$title ${session.title}"
    // Start times are stored in GMT, so the offset is added as the calendar screen does.
    val start = Utils.addOfssetGmtDate(session.timeStart).time
    viewModelScope.launch(Dispatchers.IO) {
        if (countOnMe) {
            contentResolver.delete(
                CalendarContract.Events.CONTENT_URI,
                "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTSTART} = ?",
                arrayOf(eventTitle, start.toString())
            )
        } else {
            val calendarId = contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID),
                "${CalendarContract.Calendars.VISIBLE} = 1",
                null,
                null
            )?.use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else null }
                ?: return@launch
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, eventTitle)
                put(CalendarContract.Events.DESCRIPTION, "$description\n$modality - $profileName")
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DTEND, start + TimeUnit.MINUTES.toMillis(session.length.toLong()))
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.HAS_ALARM, 1)
            }
            val eventId = contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
                ?.lastPathSegment?.toLongOrNull() ?: return@launch
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, REMINDER_MINUTES)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            })
        }
    }
}
