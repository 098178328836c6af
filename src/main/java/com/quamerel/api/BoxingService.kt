/*
 * Declares the Retrofit endpoints for accounts, profiles and the boxing modality. These cover
 * login, registration and password calls; profile creation, update and deletion; subscription
 * receipts; and boxing sessions, trainings, history and favourites under the Boxing path prefix.
 * Calls are suspend functions returning Retrofit's Response wrapper, so callers check the status
 * before using the body. Every call except getAsync takes the Authorization header value as an
 * argument.
 */
package com.quamerel.api

import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.boxing.ChangePassword
import com.quamerel.entities.boxing.CreateProfile
import com.quamerel.entities.boxing.Login
import com.quamerel.entities.boxing.PremiumReceipt
import com.quamerel.entities.boxing.Register
import com.quamerel.entities.boxing.RememberPassword
import com.quamerel.entities.boxing.UpdateProfile
import com.quamerel.entities.request.BoxingSessionData
import com.quamerel.entities.request.CountOnMeRequest
import com.quamerel.entities.request.Favourite
import com.quamerel.entities.response.BoxingTrainingData
import com.quamerel.entities.response.ConfigurationResponse
import com.quamerel.entities.response.CountOnMeResponse
import com.quamerel.entities.response.Dashboard
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.FilterPageHistorical
import com.quamerel.entities.response.InfoSession
import com.quamerel.entities.response.LoginResponse
import com.quamerel.entities.response.PreRecordedSession
import com.quamerel.entities.response.PremiumResponse
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.ResponseFilter
import com.quamerel.entities.response.ResultBoolean
import com.quamerel.entities.response.SegmentsSession
import com.quamerel.entities.response.Session
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BoxingService {
    /**
     * Login also requires the caller to pass an Authorization header value.
     */
    @POST("Account/Login")
    suspend fun login(
        @Header("Authorization") authToken: String,
        @Body login: Login
    ): Response<LoginResponse>

    /**
     * The reply body is decoded into the same Register type that was sent.
     */
    @POST("Account/Register")
    suspend fun register(
        @Header("Authorization") authToken: String,
        @Body login: Register
    ): Response<Register>

    /**
     * Create and update both decode the reply as Profile; only the body type differs.
     */
    @POST("Profile/Create")
    suspend fun createProfile(
        @Header("Authorization") authToken: String,
        @Body login: CreateProfile
    ): Response<Profile>

    @POST("Profile/Update")
    suspend fun updateProfile(
        @Header("Authorization") authToken: String,
        @Body login: UpdateProfile
    ): Response<Profile>

    @GET("Profile/GetById")
    suspend fun getProfileById(
        @Header("Authorization") authToken: String,
        @Query("profileId") profileId: String
    ):  Response<Profile>

    /**
     * Uses the same query keys as getSessionById in ActiveService, but on the Boxing path.
     */
    @GET("Boxing/Session/BoxingGetById")
    suspend fun getSessionById(
        @Header("Authorization") authToken: String, @Query("sessionId") sessionId:
        String, @Query("profileId") profileId: String
    ):  Response<SegmentsSession>

    /**
     * Unlike the modality summary, this one is keyed only by profileId, with no modalityId.
     */
    @GET("Profile/GetMonthSummary")
    suspend fun getMonthSummary(
        @Header("Authorization") authToken: String,
        @Query("profileId") profileId: String
    ): Response<List<DaysHistorial>>

    /**
     * The only call here with no Authorization header and no parameters, so Retrofit sends a bare
     * GET to this path.
     */
    @GET("Boxing/Dashboard/GetAsync")
    suspend fun getAsync(): Response<Dashboard>

    /**
     * The filter configuration comes from an Account path rather than a Session path.
     */
    @GET("Account/GetFilters")
    suspend fun getFilters( @Header("Authorization") authToken: String): Response<ConfigurationResponse>

    /**
     * Each map entry becomes a query parameter from the string form of its value; a null key or
     * value makes Retrofit throw while building the request.
     */
    @GET("Boxing/Session/GetByFilter")
    suspend fun getFilter(
        @Header("Authorization") authToken: String,
        @QueryMap filter: MutableMap<String, Any>
    ):  Response<ResponseFilter>

    @GET("Boxing/Dashboard/GetCalendarSessions")
    suspend fun getCalendarSessions(
        @Header("Authorization") authToken: String,
        @Query("profileId") profileId: String
    ):  Response<List<Session>>

    /**
     * The body is serialized by the Retrofit converter, and the reply uses the same DetailSession
     * type as the modality add.
     */
    @POST("Boxing/Training/BoxingAdd")
    suspend fun addNewSession(
        @Header("Authorization") authToken: String,
        @Body sessionData: BoxingSessionData
    ):  Response<DetailSession>

    @GET("Boxing/Training/BoxingGet")
    suspend fun getTrainingDetail(
        @Header("Authorization") authToken: String,
        @Query("trainingId") trainingId: String
    ):  Response<BoxingTrainingData>

    /**
     * Takes no profile id and decodes a list of Profile.
     */
    @GET("Profile/Get")
    suspend fun getProfiles(@Header("Authorization") authToken: String): Response<List<Profile>>

    /**
     * Password change and reminder both answer with ResultBoolean, so the outcome comes from that
     * body as well as the HTTP status.
     */
    @POST("Account/ChangePassword")
    suspend fun changePassword(
        @Header("Authorization") authToken: String,
        @Body passwords: ChangePassword
    ): Response<ResultBoolean>

    @POST("Account/RememberPassword")
    suspend fun rememberPassword(
        @Header("Authorization") authToken: String,
        @Body email: RememberPassword
    ): Response<ResultBoolean>

    @GET("Boxing/Session/BoxingGetPreRecorded")
    suspend fun getPreRecordedSession(
        @Header("Authorization") authToken: String,
        @Query("sessionId") sessionId: String
    ): Response<PreRecordedSession>

    /**
     * Add and remove send the same Favourite body and differ only in the path.
     */
    @POST("Boxing/Profile/AddFavourite")
    suspend fun addFavourite(
        @Header("Authorization") authToken: String,
        @Body favourite: Favourite
    ):  Response<ResultBoolean>


    @POST("Boxing/Profile/RemoveFavourite")
    suspend fun removeFavourite(
        @Header("Authorization") authToken: String,
        @Body favourite: Favourite
    ):  Response<ResultBoolean>

    @GET("Boxing/Profile/GetHistorical")
    suspend fun getHistoricalProfile(
        @Header("Authorization") authToken: String,
        @QueryMap map: Map<String, String>
    ): Response<FilterPageHistorical>

    @GET("Boxing/Session/GetInfoSession")
    suspend fun getInfoSession(
        @Header("Authorization") authToken: String,
        @Query("sessionId") sessionId: String,
        @Query("profileId") profileId: String
    ): Response<InfoSession>

    /**
     * timeStart and timeEnd are sent as decimal integers; getUserInSessionPreRecorder sends the
     * same parameters to a different path.
     */
    @GET("Boxing/Session/GetPreRecorderByTime")
    suspend fun getSegmentSessionRanking(
        @Header("Authorization") authToken: String,
        @Query("sessionId") sessionId: String,
        @Query("timeStart") timeStart: Int,
        @Query("timeEnd") timeEnd: Int
    ): Response<PreRecordedSession>

    @POST("Boxing/Session/CountOnMe")
    suspend fun signUpUserToTheClass(
        @Header("Authorization") authToken: String,
        @Body body: CountOnMeRequest
    ): Response<CountOnMeResponse>

    @GET("Boxing/Session/GetPreRecorderUsers")
    suspend fun getUserInSessionPreRecorder(
        @Header("Authorization") authToken: String,
        @Query("sessionId") sessionId: String,
        @Query("timeStart") timeStart: Int,
        @Query("timeEnd") timeEnd: Int
    ): Response<PreRecordedSession>

    /**
     * Needs only the header and decodes a SegmentsSession, like getSessionById.
     */
    @GET("Boxing/Session/GetFreeTraining")
    suspend fun getFreeTraining(
        @Header("Authorization") authToken: String
    ): Response<SegmentsSession>

    /**
     * checkPremium and addPremium declare the same method, path, header, body type and reply type,
     * so both send identical requests; only the name tells them apart at the call site.
     */
    @POST("Subscription")
    suspend fun checkPremium(
        @Header("Authorization") authToken: String,
        @Body receipt: PremiumReceipt
    ): Response<PremiumResponse>

    @POST("Subscription")
    suspend fun addPremium(
        @Header("Authorization") authToken: String,
        @Body receipt: PremiumReceipt
    ): Response<PremiumResponse>

    /**
     * A DELETE with the profile id in the query string and no body.
     */
    @DELETE("Profile/Delete")
    suspend fun removeProfile(
        @Header("Authorization") authToken: String,
        @Query("profileId") profileId: String
    ): Response<ResultBoolean>
}
