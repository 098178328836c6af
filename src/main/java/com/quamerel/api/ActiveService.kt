/*
 * Declares the Retrofit HTTP endpoints for modality-based sessions, dashboards, trainings,
 * history, pre-recorded sessions, class sign-up and favourites. Every method is a suspend call
 * that takes the Authorization header value from the caller and returns Retrofit's Response
 * wrapper. HTTP error statuses therefore arrive as unsuccessful responses rather than exceptions,
 * and callers must check them before reading the body.
 */
package com.quamerel.api

import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.request.ActiveSessionData
import com.quamerel.entities.request.CountOnMeRequest
import com.quamerel.entities.request.Favourite
import com.quamerel.entities.response.ActiveTrainingData
import com.quamerel.entities.response.ConfigurationResponse
import com.quamerel.entities.response.CountOnMeResponse
import com.quamerel.entities.response.Dashboard
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.ExerciseResponse
import com.quamerel.entities.response.FilterPageHistorical
import com.quamerel.entities.response.InfoSession
import com.quamerel.entities.response.PreRecordedSession
import com.quamerel.entities.response.ResponseFilter
import com.quamerel.entities.response.ResultBoolean
import com.quamerel.entities.response.SegmentsSession
import com.quamerel.entities.response.Session
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ActiveService {
    /**
     * Paths are relative to the base URL of the Retrofit instance that builds this interface; the
     * two query values are sent as sessionId and profileId.
     */
    @GET("Session/GetById")
    suspend fun getSessionById(
        @Header("Authorization") authToken: String, @Query("sessionId") sessionId:
        String, @Query("profileId") profileId: String
    ): Response<SegmentsSession>



    /**
     * profileId may be null, in which case Retrofit leaves that query parameter out of the URL.
     */
    @GET("Dashboard/Modality/GetAsync")
    suspend fun getDashboard(
        @Header("Authorization") authToken: String,
        @Query("profileId") profileId: String?,
        @Query("modalityId") modalityId: String
    ): Response<Dashboard>



    @GET("session/GetFilters")
    suspend fun getFilters( @Header("Authorization") authToken: String):  Response<ConfigurationResponse>

    /**
     * Every map entry becomes a query parameter whose value is the string form of the Any value; a
     * null key or value makes Retrofit throw while building the request.
     */
    @GET("Session/Modality/GetByFilter")
    suspend fun getFilter(
        @Header("Authorization") authToken: String,
        @QueryMap filter: MutableMap<String, Any>
    ):  Response<ResponseFilter>

    /**
     * The body is serialized by the converter registered on the Retrofit instance, and the reply
     * is decoded as DetailSession.
     */
    @POST("Training/Add")
    suspend fun addNewTraining(
        @Header("Authorization") authToken: String,
        @Body activeSessionData: ActiveSessionData
    ): Response<DetailSession>


    @GET("Training/Get")
    suspend fun getActiveTrainingDetail(
        @Header("Authorization") authToken: String,
        @Query("trainingId") trainingId: String
    ):  Response<ActiveTrainingData>


    @GET("Dashboard/Modality/GetCalendarSessions")
    suspend fun getCalendarSessions(
        @Header("Authorization") authToken: String,
        @Query("profileId") profileId: String,
        @Query("modalityId") modalityId: String
    ):  Response<List<Session>>

    /**
     * Uses the same profile and modality keys as the calendar call, but the reply is a list of
     * DaysHistorial.
     */
    @GET("Profile/Modality/GetMonthSummary")
    suspend fun getMonthSummary(
        @Header("Authorization") authToken: String,
        @Query("profileId") profileId: String,
        @Query("modalityId") modalityId: String
    ): Response<List<DaysHistorial>>

    @GET("Session/GetExerciseData")
    suspend fun getExerciseData(
        @Header("Authorization") authToken: String
    ): Response<ExerciseResponse>


    /**
     * Unlike getFilter, this map takes only string values, and each one is sent as a query
     * parameter.
     */
    @GET("Profile/Modality/GetHistorical")
    suspend fun getHistoricalProfile(
        @Header("Authorization") authToken: String,
        @QueryMap map: Map<String, String>
    ): Response<FilterPageHistorical>


    @GET("Session/GetPreRecorded")
    suspend fun getPreRecordedSession(
        @Header("Authorization") authToken: String,
        @Query("sessionId") sessionId: String
    ): Response<PreRecordedSession>

    /**
     * timeStart and timeEnd are sent as decimal integers in the query. This call and the next send
     * identical parameters to different paths, and both decode PreRecordedSession.
     */
    @GET("Session/GetPreRecorderByTime")
    suspend fun getSegmentSessionRanking(
        @Header("Authorization") authToken: String,
        @Query("sessionId") sessionId: String,
        @Query("timeStart") timeStart: Int,
        @Query("timeEnd") timeEnd: Int
    ): Response<PreRecordedSession>

    @GET("Session/GetPreRecorderUsers")
    suspend fun getUserInSessionPreRecorder(
        @Header("Authorization") authToken: String,
        @Query("sessionId") sessionId: String,
        @Query("timeStart") timeStart: Int,
        @Query("timeEnd") timeEnd: Int
    ): Response<PreRecordedSession>

    /**
     * A POST whose CountOnMeRequest goes in the body rather than the query.
     */
    @POST("Session/CountOnMe")
    suspend fun signUpUserToTheClass(
        @Header("Authorization") authToken: String,
        @Body body: CountOnMeRequest
    ): Response<CountOnMeResponse>

    @GET("Session/GetInfoSession")
    suspend fun getInfoSession(
        @Header("Authorization") authToken: String,
        @Query("sessionId") sessionId: String,
        @Query("profileId") profileId: String
    ): Response<InfoSession>

    /**
     * Add and remove send the same Favourite body and differ only in the path.
     */
    @POST("Profile/AddFavourite")
    suspend fun addFavourite(
        @Header("Authorization") authToken: String,
        @Body favourite: Favourite
    ):  Response<ResultBoolean>


    @POST("Profile/RemoveFavourite")
    suspend fun removeFavourite(
        @Header("Authorization") authToken: String,
        @Body favourite: Favourite
    ):  Response<ResultBoolean>
}
