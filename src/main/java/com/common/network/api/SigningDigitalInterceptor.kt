/*
 * Re-signs POST requests whose URL path contains user/unlimitedStreaming, so the OAuth signature
 * travels in the query string instead of the Authorization header. Every other request is passed
 * on as an unchanged copy. A fresh consumer is built for each matching request from the injected
 * consumer's key, secret, token and token secret. The shared consumer's signing strategy is
 * therefore never altered.
 */
package com.common.network.api

import java.io.IOException
import oauth.signpost.exception.OAuthException
import oauth.signpost.signature.QueryStringSigningStrategy
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer

class SigningDigitalInterceptor(private val consumer: OkHttpOAuthConsumer) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlPath: String = request.url().uri().path
        return if (urlPath.contains("user/unlimitedStreaming") && request.method() == "POST") {
            try {
                //If the request is POST  and its path is "user/unlimitedStreaming"
                //then we have to sign the URL query parameter instead of header
                val signer = OkHttpOAuthConsumer(consumer.consumerKey, consumer.consumerSecret)
                signer.setTokenWithSecret(consumer.token, consumer.tokenSecret)
                signer.setSigningStrategy(
                    QueryStringSigningStrategy()
                )
                // The header signature added by SigningInterceptor earlier in the chain is
                // removed, so the request carries only the query-string signature.
                val unsigned = request.newBuilder().removeHeader("Authorization").build()
                chain.proceed(signer.sign(unsigned).unwrap() as Request)
            } catch (e: OAuthException) {
                throw IOException("[7Digital] Could not sign request", e)
            }
        } else
            chain.proceed(chain.request().newBuilder().build())
    }
}
