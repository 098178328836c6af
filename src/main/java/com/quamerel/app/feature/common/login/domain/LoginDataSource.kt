/*
 * Lets the use case request a login without knowing the network layer. Failures come back as a
 * String.
 */
package com.quamerel.app.feature.common.login.domain

import com.github.michaelbull.result.Result
import com.quamerel.app.feature.common.login.data.LoginParams
import com.quamerel.entities.response.LoginResponse

interface LoginDataSource {
    suspend fun doLogin(params: LoginParams): Result<LoginResponse, String>
}
