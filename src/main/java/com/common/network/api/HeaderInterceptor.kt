package com.common.network.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The JSON headers of every call to the app's gateways.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .build()
        )
}
