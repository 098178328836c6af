/*
 * Signs a user up for a class session by unpacking CountOnMeParams into the data source's
 * signUpUser call and returning its Result, whose error side is a String.
 */
package com.quamerel.app.feature.calendar.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.calendar.data.CountOnMeParams
import com.quamerel.entities.response.CountOnMeResponse

class SignUpUserToTheClassUseCase(private val dataSource: CalendarDataSource): UseCase<CountOnMeParams, Result<CountOnMeResponse, String>> {
    override suspend fun invoke(params: CountOnMeParams): Result<CountOnMeResponse, String> {
        return dataSource.signUpUser(params.sessionToken, params.profileId,params.sessionId, params.modality)
    }
}
