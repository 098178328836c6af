/*
 * Serves free-training requests by forwarding each one to one of two API services: bike calls go
 * to Service and treadmill calls go to TreadmillService. Every service call runs inside the
 * BaseApiCall wrapper, so each method returns a Result whose error side is a String. The class
 * keeps no state of its own, and each auth token is passed to the service unchanged.
 */
package com.quamerel.app.feature.bike.trainning.data

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Result
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import com.quamerel.app.feature.bike.trainning.domain.FreeTrainingDataSource
import com.quamerel.entities.request.BikeSessionData
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.FreeTrainingResponse
import com.quamerel.entities.response.SegmentsSession

class FreeTrainingDataSourceImpl(
    private val api: Service,
    private val apiTreadmill: TreadmillService,
    private val retrofit: BaseApiCall
) : FreeTrainingDataSource {

    override suspend fun startBikeFreeTrainingSession(authToken: String): Result<SegmentsSession, String> {
        // retrofit is invoked like a function and takes the suspending service call as a lambda.
        return retrofit { api.getFreeTraining(authToken) }
    }

    override suspend fun sendBikeFreeSession(
        authToken: String, bikeSessionData: BikeSessionData
    ): Result<DetailSession, String> {
        return retrofit {
            api.addNewBikeSession(authToken, bikeSessionData)
        }

    }

    /**
     * Unlike the bike start call, this one yields a FreeTrainingResponse rather than a
     * SegmentsSession.
     */
    override suspend fun startTreadmillFreeTrainingSession(authToken: String): Result<FreeTrainingResponse, String> {
        return retrofit { apiTreadmill.getFreeTraining(authToken) }
    }

    /**
     * Both send methods yield a DetailSession for the session that was posted.
     */
    override suspend fun sendTreadmillFreeSession(
        authToken: String, treadmillSessionData: TreadmillSessionData
    ): Result<DetailSession, String> {
        return retrofit {
            apiTreadmill.addNewTreadmillSession(authToken, treadmillSessionData)
        }

    }
}
