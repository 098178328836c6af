/*
 * Declares the suspending calendar backend, which fetches sessions and signs a profile up for one,
 * each returning either a value or an error string.
 */
package com.quamerel.app.feature.calendar.domain

import com.github.michaelbull.result.Result
import com.quamerel.entities.response.CountOnMeResponse
import com.quamerel.entities.response.Session
import com.quamerel.selectmodality.Modality

interface CalendarDataSource {
    suspend fun getCalendarSessions(authToken: String,profileId: String, modality: Modality):
            Result<List<Session>, String>
    suspend fun signUpUser(authToken: String,profileId: String, sessionID: String, modality: Modality):
            Result<CountOnMeResponse,String>
}
