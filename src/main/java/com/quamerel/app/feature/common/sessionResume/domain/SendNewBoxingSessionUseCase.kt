/*
 * Uploads a finished boxing session through the data source, adding the stored auth token and
 * current sport type to the caller's data, and returns the created session details.
 */
package com.quamerel.app.feature.common.sessionResume.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.entities.request.BoxingSessionData
import com.quamerel.entities.response.DetailSession
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager

class SendNewBoxingSessionUseCase(
    private val sessionManager: SessionManager,
    private val sportManager: SportManager,
    private val dataSource: SessionResumeDataSource
) : UseCase<BoxingSessionData, Result<DetailSession, String>> {

    /**
     * Nothing is validated here; any error arrives as the data source's String inside an Err.
     */
    override suspend fun invoke(params: BoxingSessionData): Result<DetailSession, String> =
        dataSource.sendNewBoxingSession(
            auth = sessionManager.token,
            currentSportType = sportManager.currentType,
            sessionData = params
        )
}
