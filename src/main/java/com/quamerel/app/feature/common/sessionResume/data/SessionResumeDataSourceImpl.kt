/*
 * Sends session-info lookups and new-session uploads to the API service for each sport, and wraps
 * each call in retrofit.invoke so callers get a Result holding either the response entity or a
 * String error. getSessionInfo picks the service from the sport-type string, while each send
 * method is tied to one service by the type of its session data. Boxing calls get their service
 * from getBoxingService() at call time, not from the constructor.
 */
package com.quamerel.app.feature.common.sessionResume.data

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Result
import com.quamerel.api.ActiveService
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import com.quamerel.app.feature.common.sessionResume.domain.SessionResumeDataSource
import com.quamerel.di.getBoxingService
import com.quamerel.entities.request.ActiveSessionData
import com.quamerel.entities.request.BikeSessionData
import com.quamerel.entities.request.BoxingSessionData
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.InfoSession

class SessionResumeDataSourceImpl(
    private val service: Service,
    private val treadmillService: TreadmillService,
    private val activeService: ActiveService,
    private val retrofit: BaseApiCall,
) : SessionResumeDataSource {
    override suspend fun getSessionInfo(
        auth: String,
        sessionId: String,
        profileId: String,
        currentSportType: String
    ): Result<InfoSession, String> = retrofit.invoke {
        // The match is exact and case-sensitive, so any other value, such as a lowercase "running"
        // or an unknown string, falls through to the general service.
        when (currentSportType) {
            "RUNNING" -> treadmillService.getInfoSession(auth, sessionId, profileId)
            "ACTIVE" -> activeService.getInfoSession(auth, sessionId, profileId)
            "BOXING" -> getBoxingService().getInfoSession(auth, sessionId, profileId)
            else -> service.getInfoSession(auth, sessionId, profileId)
        }
    }

    override suspend fun sendNewBikeSession(
        auth: String,
        currentSportType: String,
        sessionData: BikeSessionData
    ): Result<DetailSession, String> = retrofit.invoke {
        // Bike sessions go to the general Service, the same one getSessionInfo falls back to.
        service.addNewBikeSession(auth, sessionData)
    }

    override suspend fun sendNewTreadmillSession(
        auth: String,
        currentSportType: String,
        sessionData: TreadmillSessionData
    ): Result<DetailSession, String> = retrofit.invoke {
        treadmillService.addNewTreadmillSession(auth, sessionData)
    }

    override suspend fun sendNewActiveSession(
        auth: String,
        currentSportType: String,
        sessionData: ActiveSessionData
    ): Result<DetailSession, String> = retrofit.invoke {
        activeService.addNewTraining(auth, sessionData)
    }

    override suspend fun sendNewBoxingSession(
        auth: String,
        currentSportType: String,
        sessionData: BoxingSessionData
    ): Result<DetailSession, String> = retrofit.invoke {
        // The boxing service is fetched again on every call, just as in the BOXING branch of
        // getSessionInfo.
        getBoxingService().addNewSession(auth, sessionData)
    }
}
