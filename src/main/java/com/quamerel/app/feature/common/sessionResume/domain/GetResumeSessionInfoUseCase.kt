/*
 * Fetches info about one session by passing the caller's session and profile ids to the data
 * source, together with the stored auth token and the current sport type.
 */
package com.quamerel.app.feature.common.sessionResume.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.common.sessionResume.data.SessionInfoParams
import com.quamerel.entities.response.InfoSession
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager

class GetResumeSessionInfoUseCase(
    private val dataSource: SessionResumeDataSource,
    private val sessionManager: SessionManager,
    private val sportManager: SportManager,
) : UseCase<SessionInfoParams, Result<InfoSession, String>> {

    /**
     * The token and sport type are read on every call rather than captured at construction, so
     * each request uses whatever the managers hold at that moment; failures come back as an Err
     * carrying a String.
     */
    override suspend operator fun invoke(
        params: SessionInfoParams
    ): Result<InfoSession, String> =
        dataSource.getSessionInfo(
            auth = sessionManager.token,
            sessionId = params.sessionId,
            profileId = params.profileId,
            currentSportType = sportManager.currentType
        )
}
