/*
 * Sends calendar requests to one of four sport-specific API services, chosen by the sport of the
 * given modality. Each call is wrapped by the injected BaseApiCall, so callers get a Result whose
 * error side is a String. Boxing, running and active go to their own services, and every other
 * sport goes to the bike service.
 */
package com.quamerel.app.feature.calendar.data

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Result
import com.quamerel.api.ActiveService
import com.quamerel.api.BoxingService
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import com.quamerel.app.feature.calendar.domain.CalendarDataSource
import com.quamerel.entities.request.CountOnMeRequest
import com.quamerel.entities.response.CountOnMeResponse
import com.quamerel.entities.response.Session
import com.quamerel.selectmodality.Modality
import com.quamerel.selectmodality.Sport

class CalendarDataSourceImpl(
    private val apiBike: Service,
    private val apiBoxing: BoxingService,
    private val apiActive: ActiveService,
    private val apiTreadmill: TreadmillService,
    private val retrofit: BaseApiCall
) : CalendarDataSource {

    override suspend fun getCalendarSessions(
        authToken: String,
        profileId: String,
        modality: Modality
    ): Result<List<Session>, String> {
        // The else branch catches every sport other than BOXING, RUNNING and ACTIVE, so those
        // sports all list sessions through the bike service.
        return when (modality.sport) {
            Sport.BOXING -> retrofit { apiBoxing.getCalendarSessions(authToken, profileId) }
            Sport.RUNNING -> retrofit {
                // Only the running and active services receive modality.uuid; boxing and the
                // fallback list sessions by token and profile alone.
                apiTreadmill.getCalendarSessions(authToken, profileId, modality.uuid)
            }
            Sport.ACTIVE -> retrofit {
                apiActive.getCalendarSessions(authToken, profileId, modality.uuid)
            }
            else -> retrofit { apiBike.getCalendarSessions(authToken, profileId) }
        }
    }

    override suspend fun signUpUser(
        authToken: String,
        profileId: String,
        sessionID: String,
        modality: Modality
    ): Result<CountOnMeResponse, String> {
        // The sport dispatch matches getCalendarSessions, and every branch sends the same
        // CountOnMeRequest(profileId, sessionID) with the token, so only the receiving service
        // differs.
        return when (modality.sport) {
            Sport.BOXING -> retrofit {
                apiBoxing.signUpUserToTheClass(
                    authToken,
                    CountOnMeRequest(profileId, sessionID)
                )
            }
            Sport.RUNNING -> retrofit {
                apiTreadmill.signUpUserToTheClass(
                    authToken,
                    CountOnMeRequest(profileId, sessionID)
                )
            }
            Sport.ACTIVE -> retrofit {
                apiActive.signUpUserToTheClass(
                    authToken,
                    CountOnMeRequest(profileId, sessionID)
                )
            }
            else -> retrofit {
                apiBike.signUpUserToTheClass(
                    authToken,
                    CountOnMeRequest(profileId, sessionID)
                )
            }
        }
    }
}
