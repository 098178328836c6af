/*
 * Declares the backend operations for resuming sessions: reading one session's info and uploading
 * a finished session, with one upload method per session data type. Each call takes an auth string
 * and a sport type, and reports failure as a String inside a Result.
 */
package com.quamerel.app.feature.common.sessionResume.domain

import com.github.michaelbull.result.Result
import com.quamerel.entities.request.ActiveSessionData
import com.quamerel.entities.request.BikeSessionData
import com.quamerel.entities.request.BoxingSessionData
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.InfoSession

interface SessionResumeDataSource {

    /**
     * Looks up a session by its session and profile ids, returning InfoSession on success.
     */
    suspend fun getSessionInfo(
        auth: String,
        sessionId: String,
        profileId: String,
        currentSportType: String
    ) : Result<InfoSession, String>

    /**
     * The four upload methods share the same shape and differ only in the session data type they
     * accept, and all of them return DetailSession.
     */
    suspend fun sendNewActiveSession(
        auth: String,
        currentSportType: String,
        sessionData: ActiveSessionData
    ): Result<DetailSession, String>

    suspend fun sendNewTreadmillSession(
        auth: String,
        currentSportType: String,
        sessionData: TreadmillSessionData
    ): Result<DetailSession, String>

    suspend fun sendNewBikeSession(
        auth: String,
        currentSportType: String,
        sessionData: BikeSessionData
    ): Result<DetailSession, String>

    suspend fun sendNewBoxingSession(
        auth: String,
        currentSportType: String,
        sessionData: BoxingSessionData
    ): Result<DetailSession, String>
}
