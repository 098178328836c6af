/*
 * Declares a second Retrofit contract for the treadmill screens. The calendar, dashboard,
 * filter-search, month-summary and historical calls go to Modality paths, and the calendar,
 * dashboard and month-summary calls add a modalityId query parameter. Session detail, ranking,
 * class sign-up, favourites and training calls use the same paths as Service. The header name
 * comes from the Authorization constant in Service.kt. As with Service, the caller passes the
 * header value on every call and must check each Response for success.
 */
package com.quamerel.api

import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.request.CountOnMeRequest
import com.quamerel.entities.request.Favourite
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.response.ConfigurationResponse
import com.quamerel.entities.response.CountOnMeResponse
import com.quamerel.entities.response.Dashboard
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.FilterPageHistorical
import com.quamerel.entities.response.FreeTrainingResponse
import com.quamerel.entities.response.InfoSession
import com.quamerel.entities.response.PreRecordedSession
import com.quamerel.entities.response.ResponseFilter
import com.quamerel.entities.response.ResultBoolean
import com.quamerel.entities.response.SegmentsSession
import com.quamerel.entities.response.Session
import com.quamerel.entities.response.TreadmillTrainingData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface TreadmillService {

    /**
     * Both ids are appended as query parameters, so profileId "7" and modalityId "2" give
     * ?profileId=7&modalityId=2.
     */
    @GET("Dashboard/Modality/GetCalendarSessions")
    suspend fun getCalendarSessions(
        @Header(Authorization) authToken: String,
        @Query(value = "profileId") profileId: String,
        @Query(value = "modalityId") modalityId: String
    ): Response<List<Session>>

    @GET("Dashboard/Modality/GetAsync")
    suspend fun getTreadmillAsync(
        @Header(Authorization) authToken: String,
        @Query(value = "profileId") profileId: String,
        @Query(value = "modalityId") modalityId: String
    ): Response<Dashboard>

    /**
     * Decodes into the same ConfigurationResponse as Service.getFilters but calls a different
     * path.
     */
    @GET("session/GetFilters")
    suspend fun getTreadmillFilters(
        @Header(Authorization) authToken: String
    ): Response<ConfigurationResponse>

    @GET("Session/Modality/GetByFilter")
    suspend fun getFilter(
        @Header(Authorization) authToken: String,
        @QueryMap filter: Map<String, @JvmSuppressWildcards Any>
    ): Response<ResponseFilter>


    /**
     * Uses the same path as Service.getFreeTraining, but decodes the reply as FreeTrainingResponse
     * instead of SegmentsSession.
     */
    @GET("Session/GetFreeTraining")
    suspend fun getFreeTraining(
        @Header(Authorization) authToken: String
    ): Response<FreeTrainingResponse>

    /**
     * Same path and parameters as Service.getScenic; no modality parameter is sent.
     */
    @GET("Dashboard/GetScenic")
    suspend fun getScenic(
        @Header(Authorization) authToken: String,
        @Query(value = "profileId") profileId: String
    ): Response<List<Session>>

    /**
     * A null sessionId is left out of the query string by Retrofit.
     */
    @GET("Session/GetPreRecorded")
    suspend fun getPreRecordedSession(
        @Header(Authorization) authToken: String,
        @Query(value = "sessionId") sessionId: String?
    ): Response<PreRecordedSession>

    @GET("Session/GetById")
    suspend fun getSessionById(
        @Header(Authorization) authToken: String,
        @Query(value = "sessionId") sessionId: String,
        @Query(value = "profileId") profileId: String
    ): Response<SegmentsSession>

    /**
     * The Int bounds are sent as decimal text, so 0 and 120 give timeStart=0&timeEnd=120.
     */
    @GET("Session/GetPreRecorderByTime")
    suspend fun getSegmentSessionRanking(
        @Header(Authorization) authToken: String,
        @Query(value = "sessionId") sessionId: String,
        @Query(value = "timeStart") timeStart: Int,
        @Query(value = "timeEnd") timeEnd: Int
    ): Response<PreRecordedSession>

    @GET("Session/GetPreRecorderUsers")
    suspend fun getUserInSessionPreRecorder(
        @Header(Authorization) authToken: String,
        @Query(value = "sessionId") sessionId: String,
        @Query(value = "timeStart") timeStart: Int,
        @Query(value = "timeEnd") timeEnd: Int,
    ): Response<PreRecordedSession>

    @GET("Session/GetInfoSession")
    suspend fun getInfoSession(
        @Header(Authorization) authToken: String,
        @Query(value = "sessionId") sessionId: String,
        @Query(value = "profileId") profileId: String
    ): Response<InfoSession>

    /**
     * Same request as Service.signUpUserToTheClass.
     */
    @POST("Session/CountOnMe")
    suspend fun signUpUserToTheClass(
        @Header(Authorization) authToken: String,
        @Body body: CountOnMeRequest
    ): Response<CountOnMeResponse>

    @POST("Profile/AddFavourite")
    suspend fun addFavourite(
        @Header(Authorization) authToken: String,
        @Body favourite: Favourite
    ): Response<ResultBoolean>

    @POST("Profile/RemoveFavourite")
    suspend fun removeFavourite(
        @Header(Authorization) authToken: String,
        @Body favourite: Favourite
    ): Response<ResultBoolean>

    /**
     * Posts to the same Training/Add path as the Service session calls; only the
     * TreadmillSessionData body sets the fields sent.
     */
    @POST("Training/Add")
    suspend fun addNewTreadmillSession(
        @Header(Authorization) authToken: String,
        @Body treadmillSessionData: TreadmillSessionData
    ): Response<DetailSession>

    /**
     * Calls the Training/Get path also used by the Service training calls, but decodes the reply
     * as TreadmillTrainingData.
     */
    @GET("Training/Get")
    suspend fun getTreadmillTrainingDetail(
        @Header(Authorization) authToken: String,
        @Query(value = "trainingId") trainingId: String
    ): Response<TreadmillTrainingData>

    /**
     * Like the calendar call, this narrows the summary with modalityId next to profileId.
     */
    @GET("Profile/Modality/GetMonthSummary")
    suspend fun getMonthSummary(
        @Header(Authorization) authToken: String,
        @Query(value = "profileId") profileId: String,
        @Query(value = "modalityId") modalityId: String,
    ): Response<List<DaysHistorial>>

    /**
     * Each map entry becomes a query parameter, and any modality filter has to travel as one of
     * the entries.
     */
    @GET("Profile/Modality/GetHistorical")
    suspend fun getHistoricalProfile(
        @Header(Authorization) authToken: String,
        @QueryMap map: Map<String, String>
    ): Response<FilterPageHistorical>

}
