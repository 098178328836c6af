/*
 * Runs a login through the data source and turns a successful response into the domain Login.
 */
package com.quamerel.app.feature.common.login.domain

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.common.login.data.LoginParams
import com.quamerel.app.feature.common.login.data.mapToDomain

class LoginUseCase(
    private val dataSource: LoginDataSource
): UseCase<LoginParams, Result<Login, String>> {

    override suspend fun invoke(params: LoginParams): Result<Login, String> {
        // Only Ok is mapped. An Err is passed on unchanged, so the caller sees the data source's
        // String message.
        return when (val result = dataSource.doLogin(params)) {
            is Ok -> Ok(result.value.mapToDomain())
            is Err -> result
        }
    }
}
