/*
 * Fetches sessions from the data source using the params' token, profile and modality, then maps a
 * successful list into calendar sessions that carry date-change flags.
 */
package com.quamerel.app.feature.calendar.domain

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.calendar.data.GetCalendarSessionsParams
import com.quamerel.entities.response.Session

class GetCalendarSessionsUseCase( private val dataSource: CalendarDataSource
) : UseCase<GetCalendarSessionsParams, Result<List<CalendarSession>,String>> {
    override suspend fun invoke(params: GetCalendarSessionsParams): Result<List<CalendarSession>, String> {
        val result:  Result<List<Session>, String> = dataSource.getCalendarSessions(params.sessionToken,
            params.profileId, params.modality)
        // An Err passes through unchanged with its message; only an Ok list goes through
        // mapToDomain.
        return when (result) {
            is Ok -> Ok(result.value.mapToDomain())
            is Err -> result
        }
    }
}
