/*
 * Ends a bike free-training session by delegating to the injected data source and returning its
 * result unchanged, with errors carried as Strings.
 */
package com.quamerel.app.feature.bike.trainning.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.bike.trainning.data.FinishBikeFreeTrainingParams
import com.quamerel.entities.response.DetailSession

class FinishBikeFreeTrainingUseCase(
    private val dataSource: FreeTrainingDataSource
) : UseCase<FinishBikeFreeTrainingParams, Result<DetailSession, String>> {

    override suspend fun invoke(params: FinishBikeFreeTrainingParams): Result<DetailSession, String> {
        // The params' session token is passed in as the data source's authToken argument.
        return dataSource.sendBikeFreeSession(params.sessionToken, params.bikeSessionData)
    }

}
