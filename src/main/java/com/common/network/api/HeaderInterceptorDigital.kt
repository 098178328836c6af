package com.common.network.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the music API for JSON instead of its default XML.
 */
class HeaderInterceptorDigital : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
