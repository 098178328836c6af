/*
 * Runs a suspending Retrofit call and turns every handled outcome into a Result whose error side
 * is a localized message string. A successful response with a body becomes Ok. A 401 gives the
 * not-authenticated message. Other failing codes, a missing body or a thrown BaseException give
 * their own localized message. Host lookup and other IO failures give the no-network message.
 */
package com.common.network.api

import android.content.Context
import com.common.network.exceptions.BaseException
import com.common.network.exceptions.NoNetworkException
import com.common.network.exceptions.NotAuthenticatedException
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import java.io.IOException
import java.net.UnknownHostException
import retrofit2.Response

class BaseApiCall(private val applicationContext: Context) {

    private val unauthorizedCode = 401

    suspend operator fun <T> invoke(call: suspend () -> Response<T>): Result<T, String> {
        return try {
            val response = call.invoke()
            if (response.isSuccessful)
                computeResponse(response)
            else {
                // Only 401 is singled out; codes such as 403 or 500 all get the generic
                // BaseException message.
                if (response.code() == unauthorizedCode)
                    Err(NotAuthenticatedException().getLocalizedMessage(applicationContext))
                else
                    Err(BaseException().getLocalizedMessage(applicationContext))
            }
        } catch (e: BaseException) {
            Err(e.getLocalizedMessage(applicationContext))
        } catch (e: UnknownHostException) {
            Err(NoNetworkException().getLocalizedMessage(applicationContext))
        } catch (e: IOException) {
            Err(NoNetworkException().getLocalizedMessage(applicationContext))
        }
    }

    private fun <T> computeResponse(response: Response<T>): Result<T, String> {
        val body = response.body()
        return if (body != null) {
            Ok(body)
        } else {
            Err(BaseException().getLocalizedMessage(applicationContext))
        }
    }
}
