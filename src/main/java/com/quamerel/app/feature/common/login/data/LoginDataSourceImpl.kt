/*
 * Performs the login network call for the use case, forwarding the token and request body from the
 * params to the service.
 */
package com.quamerel.app.feature.common.login.data

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Result
import com.quamerel.api.Service
import com.quamerel.app.feature.common.login.domain.LoginDataSource
import com.quamerel.entities.response.LoginResponse

class LoginDataSourceImpl(
    private val api: Service,
    private val retrofit: BaseApiCall
) : LoginDataSource {

    override suspend fun doLogin(params: LoginParams): Result<LoginResponse, String> {
        // The call runs inside the wrapper, whose Result holds either the raw response or a String
        // error.
        return retrofit {
            api.login(authToken = params.token, login = params.loginData)
        }
    }
}
