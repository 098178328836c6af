/*
 * Carries the auth token and login request body into the data source.
 */
package com.quamerel.app.feature.common.login.data

import com.quamerel.entities.request.LoginRequest

data class LoginParams(
    val token: String,
    val loginData: LoginRequest
)
