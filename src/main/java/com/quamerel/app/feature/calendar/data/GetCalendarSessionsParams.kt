/*
 * Holds the token, profile and modality used to fetch calendar sessions.
 */
package com.quamerel.app.feature.calendar.data

import com.quamerel.selectmodality.Modality

data class GetCalendarSessionsParams(val sessionToken: String, val profileId: String, val modality: Modality)
