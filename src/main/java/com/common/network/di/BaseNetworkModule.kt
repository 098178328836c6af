/*
 * Builds the app's Retrofit instances once, when the file's top-level properties are initialized,
 * and exposes them through getters and a Koin module. Four JSON gateways share one setup: Gson
 * with a fixed date format wrapped by DataConverter, and a client from getClient. That client has
 * header and logging interceptors and 60-second connect and read timeouts. The music API instead
 * uses scalar and Gson converters and an OAuth-signing client from createClient. Every base URL
 * passes through gateway, so the backend system property can redirect all of them to one server.
 */
package com.common.network.di

import com.common.network.api.BaseApiCall
import com.common.network.api.HeaderInterceptor
import com.common.network.api.HeaderInterceptorDigital
import com.common.network.api.SigningDigitalInterceptor
import com.common.network.converters.DataConverter
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer
import se.akerfeldt.okhttp.signpost.SigningInterceptor

private const val CONNECT_TIMEOUT: Long = 60
private const val READ_TIMEOUT: Long = 60
/**
 * Dates must match this pattern exactly, with no zone or fractional seconds; other shapes fail to
 * parse.
 */
private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

/**
 * Each call builds a separate client, so every gateway gets its own connection pool and
 * dispatcher.
 */
fun getClient(): OkHttpClient {
    return OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(HttpLoggingInterceptor())
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS).build()
}

/**
 * The system property quamerel.backend (e.g. http://127.0.0.1:8090/), read at start, points the
 * four gateways and the music API at that server; without it the given URLs stay.
 */
private val backend: String? = System.getProperty("quamerel.backend")

/**
 * Trailing slashes are trimmed before one slash is added, so a backend with or without a final
 * slash and the path boxing/api/ both give backend/boxing/api/. Every path ends in a slash, as
 * Retrofit requires of base URLs.
 */
private fun gateway(url: String, path: String) = backend?.let { it.trimEnd('/') + "/" + path } ?: url

private val retrofit = Retrofit.Builder()
    .baseUrl(gateway("https://app.example/api/", "api/"))
    .addConverterFactory(DataConverter(GsonConverterFactory.create(gson)))
    .client(getClient())
    .build()
private val treadmillRetrofit = Retrofit.Builder()
    .baseUrl(gateway("https://treadmill-api.example/api/", "treadmill/api/"))
    .addConverterFactory(DataConverter(GsonConverterFactory.create(gson)))
    .client(getClient())
    .build()

private val activeRetrofit = Retrofit.Builder()
    .baseUrl(gateway("https://active-api.example/api/", "active/api/"))
    .addConverterFactory(DataConverter(GsonConverterFactory.create(gson)))
    .client(getClient())
    .build()

private val boxingRetrofit = Retrofit.Builder()
    .baseUrl(gateway("https://boxing-api.example/api/", "boxing/api/"))
    .addConverterFactory(DataConverter(GsonConverterFactory.create(gson)))
    .client(getClient())
    .build()


/**
 * Only the main Retrofit and BaseApiCall are registered here. get() resolves BaseApiCall's Context
 * from elsewhere in the Koin graph, so one must already be registered there.
 */
val retrofitBaseModule: Module = module {

    single {
        getRetrofit()
    }

    single {
        BaseApiCall(get())
    }
}

fun getRetrofit(): Retrofit {
    return retrofit
}

fun getTreadmillRetrofit(): Retrofit {
    return treadmillRetrofit
}

fun getActiveRetrofit(): Retrofit {
    return activeRetrofit
}


fun getBoxingRetrofit(): Retrofit {
    return boxingRetrofit
}

/**
 * Interceptor order matters here. SigningInterceptor first signs in the header, and
 * SigningDigitalInterceptor then strips that header and re-signs in the query string for the
 * streaming POST.
 */
fun createClient(): OkHttpClient {
    val consumer = OkHttpOAuthConsumer(
        "YOUR_CONSUMER_KEY",
        "YOUR_CONSUMER_SECRET"
    )

    return OkHttpClient.Builder()
        .addInterceptor(SigningInterceptor(consumer))
        .addInterceptor(HeaderInterceptorDigital())
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        .addInterceptor(SigningDigitalInterceptor(consumer))
        .build()
}


fun getDigitalRetrofit(): Retrofit {
    return digitalRetrofit
}

/**
 * Although declared after its getter, this property is initialized with the file's other top-level
 * properties, so it exists before any call reads it. Scalars comes first, so String responses stay
 * raw and other types fall through to Gson.
 */
private val digitalRetrofit = Retrofit.Builder()
    .baseUrl(gateway("https://api.7digital.com/1.2/", "7digital/1.2/"))
    .addConverterFactory(ScalarsConverterFactory.create()) // for handling plain response returned by 7digital
    .addConverterFactory(GsonConverterFactory.create(gson))
    .client(createClient())
    .build()
