/*
 * Robolectric tests for the network layer's response envelope. A MockWebServer serves JSON bodies,
 * and a Retrofit client with DataConverter around Gson parses them into Profile. Each test queues
 * one response per call, because the server answers requests in the order they were queued. It
 * then drives the raw suspend call, BaseApiCall or callForResult. The expectations are that
 * envelope data unwraps to Ok, that error ids 1000 and 1002 surface as CredentialsException and
 * FreeSubscriptionException, and that a 401 ends as NotAuthenticatedException inside
 * ResultNetwork.Failure. JUnit creates a new instance for each test, so each test starts its own
 * server and shuts it down afterwards.
 */
package com.common.network

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.common.network.api.BaseApiCall
import com.common.network.converters.DataConverter
import com.common.network.exceptions.CredentialsException
import com.common.network.exceptions.FreeSubscriptionException
import com.common.network.exceptions.NotAuthenticatedException
import com.example.network.R
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkEnvelopeTest {

    /**
     * Only name is read from the envelope's data object.
     */
    data class Profile(val name: String)

    /**
     * Both methods hit the same path. profile returns the bare body, so envelope errors must
     * surface as thrown exceptions, while profileResponse keeps the Response for the wrappers
     * under test.
     */
    interface Api {
        @GET("profile")
        suspend fun profile(): Profile

        @GET("profile")
        suspend fun profileResponse(): Response<Profile>
    }

    /**
     * Used to build BaseApiCall and to resolve the expected error strings.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start() }
    // Same converter set-up as BaseNetworkModule, pointed at the mock server.
    private val api = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(DataConverter(GsonConverterFactory.create()))
        .build()
        .create(Api::class.java)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Defaults to HTTP 200, so only the tests that need another status pass a code.
     */
    private fun enqueue(body: String, code: Int = 200) =
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    /**
     * Sends an envelope with null data and an error object whose id selects the exception. The
     * description is never checked.
     */
    private fun enqueueError(id: Int) =
        enqueue("""{"data": null, "error": {"id": $id, "description": "e"}}""")

    @Test
    fun envelopeDataBecomesOk() {
        enqueue("""{"data": {"name": "Ana"}, "error": null}""")
        val result = runBlocking { BaseApiCall(context).invoke { api.profileResponse() } }
        assertEquals(Ok(Profile("Ana")), result)
    }

    @Test
    fun errorIdsMapToTheirExceptions() {
        // Queued one at a time: each response is consumed by the call that follows it.
        enqueueError(1000)
        assertThrows(CredentialsException::class.java) { runBlocking { api.profile() } }
        enqueueError(1002)
        assertThrows(FreeSubscriptionException::class.java) { runBlocking { api.profile() } }
    }

    @Test
    fun unauthorizedBecomesNotAuthenticated() {
        enqueue("""{"data": null, "error": null}""", code = 401)
        val live = MutableLiveData<ResultNetwork<Profile>>()
        runBlocking { callForResult(live) { api.profileResponse() } }
        // Runs pending main-looper tasks so that a value posted to live is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if live holds a success or nothing at all.
        val failure = live.value as ResultNetwork.Failure
        assertTrue(failure.error is NotAuthenticatedException)
    }

    // Fails while BaseApiCall's catch maps every BaseException to a new BaseException().
    @Test
    fun baseApiCallReportsTheErrorKind() {
        enqueueError(1000)
        val result = runBlocking { BaseApiCall(context).invoke { api.profileResponse() } }
        assertEquals(Err(context.getString(R.string.common_bad_credentials_text)), result)
    }

    // Fails while BaseApiCall sends a 401 to computeResponse, whose body() is always null there.
    @Test
    fun baseApiCallReportsUnauthorized() {
        enqueue("", code = 401)
        val result = runBlocking { BaseApiCall(context).invoke { api.profileResponse() } }
        assertEquals(Err(context.getString(R.string.common_unauthorized_text)), result)
    }
}
