/*
 * Unwraps the ResponseBase envelope produced by the delegate converter into its payload, or turns
 * the envelope's error into a typed exception chosen by the error id. Retrofit callers therefore
 * see either the bare body or a thrown exception.
 */
package com.common.network.converters

import com.common.network.ResponseBase
import com.common.network.exceptions.BikeNotFoundException
import com.common.network.exceptions.ConfirmationException
import com.common.network.exceptions.CredentialsException
import com.common.network.exceptions.FreeSubscriptionException
import com.common.network.exceptions.InternalServerError
import com.common.network.exceptions.ResponseException
import com.common.network.exceptions.SubscriptionNotValidException
import okhttp3.ResponseBody
import retrofit2.Converter

class ResponseConverter<T : Any>(private val converter: Converter<ResponseBody, ResponseBase<T>>) :
    Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        // If the delegate returns null, the !! throws a NullPointerException here instead of
        // passing null on.
        val base = converter.convert(value)!!
        // Destructuring reads the first component as the error and the second as the payload, so
        // their declaration order in ResponseBase matters.
        val (responseError, body) = base
        if (responseError == null) return body as T
        // Ids 1000 and 1004 both throw CredentialsException, and 4001 throws
        // BikeNotFoundException. An unlisted id such as 2000 falls to the else branch, which keeps
        // the id and description.
        return when (responseError.id) {
            1000 -> {
                //wrong email or password
                throw CredentialsException()
            }
            1002 -> {
                //user provided does not have a premium subscription
                throw FreeSubscriptionException()
            }
            1003 -> {
                //the subscription provided is not confirmed
                throw ConfirmationException()
            }
            1004 -> {
                //wrong user id
                throw CredentialsException()
            }
            1800 -> {
                //the subscription is not valid
                throw SubscriptionNotValidException()
            }
            4001 -> {
                //bike not found
                throw BikeNotFoundException()
            }
            5000 -> {
                // Something went wrong on the server
                throw InternalServerError()
            }
            else -> {
                throw ResponseException(responseError.id, responseError.description)
            }
        }
    }
}
