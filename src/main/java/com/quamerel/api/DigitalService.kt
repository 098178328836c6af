/*
 * Declares Retrofit endpoints for creating a user, writing and reading the unlimited-streaming
 * subscription, and reporting a PlayLogRequest. None of these calls takes an Authorization header;
 * every call identifies the user by userId and country.
 */
package com.quamerel.api

import com.quamerel.entities.response.DigitalResponse
import com.quamerel.entities.response.DigitalSubscripStatusResponse
import com.quamerel.entities.response.PlayLogRequest
import com.quamerel.entities.response.ReportResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DigitalService {

    /**
     * Sends the fields form-encoded in the POST body, with recurringFee written as a decimal
     * string. The GET at the same path reads the status into the same response type.
     */
    @FormUrlEncoded
    @POST("user/unlimitedStreaming")
    suspend fun  createUpdateSubscription(
        @Field("userId") userId: String,
        @Field("country") country: String,
        @Field("planCode") planCode: String,
        @Field("status") status: String,
        @Field("currency") currency: String,
        @Field("recurringFee") recurringFee: Int,
        @Field("activatedAt") activatedAt: String,
        @Field("currentPeriodStartDate") currentPeriodStartDate: String,
        @Field("expiryDate") expiryDate: String): Response<DigitalSubscripStatusResponse>

    @GET("user/create")
    suspend fun  createUser(
        @Query("userId") userId: String,
        @Query("country") country: String): Response<DigitalResponse>

    /**
     * userId and country go in the query string, while the play log item is serialized as the
     * body.
     */
    @POST("user/subscription/log")
    suspend fun reportSubscriber(
        @Query("userId") userId: String,
        @Query("country") country: String,
        @Body playLogItem: PlayLogRequest): Response<ReportResponse>

    @GET("user/unlimitedStreaming")
    suspend fun  subscriptionStatus(
        @Query("userId") userId: String,
        @Query("country") country: String): Response<DigitalSubscripStatusResponse>
}
