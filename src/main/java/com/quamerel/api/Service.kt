/*
 * Declares the Retrofit contract for the account, dashboard, session, profile, subscription, bike
 * and training endpoints, and Retrofit generates its implementation. Each suspend method sends one
 * HTTP request. No path begins with a slash, so each path is resolved relative to the base URL's
 * path. Every method takes the Authorization header value as its first argument and sends it
 * unchanged, so the caller needs that value before any call, including login and register. Results
 * come back as Response wrappers, so a non-2xx status does not throw; the caller must check
 * isSuccessful and then read body or errorBody, while network failures still throw.
 */
package com.quamerel.api

import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.request.BikeSessionData
import com.quamerel.entities.request.ChangePasswordRequest
import com.quamerel.entities.request.CountOnMeRequest
import com.quamerel.entities.request.CreateProfile
import com.quamerel.entities.request.Favourite
import com.quamerel.entities.request.LoginRequest
import com.quamerel.entities.request.PremiumReceipt
import com.quamerel.entities.request.RegisterRequest
import com.quamerel.entities.request.RememberPasswordRequest
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.request.UpdateProfile
import com.quamerel.entities.response.BikeTrainingData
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
import com.quamerel.entities.response.RegisterResponse
import com.quamerel.entities.response.ResponseFilter
import com.quamerel.entities.response.ResultBoolean
import com.quamerel.entities.response.ResultRegisterBike
import com.quamerel.entities.response.ResultUnregisterBike
import com.quamerel.entities.response.SegmentsSession
import com.quamerel.entities.response.Session
import com.quamerel.entities.response.Subscription
import com.quamerel.entities.response.TrainingData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Silences unused-declaration warnings for this interface and its members; it has no effect on the
 * requests Retrofit builds.
 */
@Suppress("unused")
interface Service {

    /**
     * The credentials travel in the request body, serialized by the Retrofit converter, yet the
     * Authorization header is still required, so a header value must exist before the user has
     * signed in.
     */
    @POST("Account/Login")
    suspend fun login(
        @Header(Authorization) authToken: String,
        @Body login: LoginRequest
    ): Response<LoginResponse>

    @POST("Account/Register")
    suspend fun register(
        @Header(Authorization) authToken: String,
        @Body login: RegisterRequest
    ): Response<RegisterResponse>

    @POST("Account/ChangePassword")
    suspend fun changePassword(
        @Header(Authorization) authToken: String,
        @Body passwords : ChangePasswordRequest
    ): Response<ResultBoolean>

    @POST("Account/RememberPassword")
    suspend fun rememberPassword(
        @Header(Authorization) authToken: String,
        @Body email : RememberPasswordRequest
    ): Response<ResultBoolean>

    /**
     * The profile id goes into the query string, so profileId "42" produces
     * Dashboard/GetCalendarSessions?profileId=42.
     */
    @GET("Dashboard/GetCalendarSessions")
    suspend fun getCalendarSessions(
        @Header(Authorization) authToken: String,
        @Query(value = "profileId") profileId: String
    ): Response<List<Session>>

    @GET("Dashboard/GetAsync")
    suspend fun getAsync(
        @Header(Authorization) authToken: String,
        @Query(value = "profileId") profileId: String
    ): Response<Dashboard>

    @GET("Dashboard/GetScenic")
    suspend fun getScenic(
        @Header(Authorization) authToken: String,
        @Query(value = "profileId") profileId: String
    ): Response<List<Session>>

    @GET("Session/GetByFilter")
    suspend fun getFilter(
        @Header(Authorization) authToken: String,
        @QueryMap filter: Map<String, @JvmSuppressWildcards Any>
    ): Response<ResponseFilter>

    @GET("Account/GetFilters")
    suspend fun getFilters(
        @Header(Authorization) authToken: String
    ): Response<ConfigurationResponse>

    @GET("Session/GetFreeTraining")
    suspend fun getFreeTraining(
        @Header(Authorization) authToken: String
    ): Response<SegmentsSession>

    /**
     * Both ids are appended in declaration order: sessionId first, then profileId.
     */
    @GET("Session/GetById")
    suspend fun getSessionById(
        @Header(Authorization) authToken: String,
        @Query(value = "sessionId") sessionId: String,
        @Query(value = "profileId") profileId: String
    ): Response<SegmentsSession>

    /**
     * The id is nullable, and Retrofit leaves a null query value out, so a null sessionId requests
     * Session/GetPreRecorded with no query string at all.
     */
    @GET("Session/GetPreRecorded")
    suspend fun getPreRecordedSession(
        @Header(Authorization) authToken: String,
        @Query(value = "sessionId") sessionId: String?,
    ): Response<PreRecordedSession>

    /**
     * The Int bounds are sent as decimal text, so sessionId "s1" with 30 and 60 gives
     * ?sessionId=s1&timeStart=30&timeEnd=60. The next method takes the same three parameters but
     * calls a different path.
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
     * Sends the sign-up payload as the request body and decodes the reply into CountOnMeResponse,
     * not ResultBoolean.
     */
    @POST("Session/CountOnMe")
    suspend fun signUpUserToTheClass(
        @Header(Authorization) authToken: String,
        @Body body: CountOnMeRequest
    ): Response<CountOnMeResponse>

    @GET("Profile/Get")
    suspend fun getProfiles(
        @Header(Authorization) authToken: String
    ): Response<List<Profile>>


    @GET("Profile/GetById")
    suspend fun getProfileById(
        @Header(Authorization) authToken: String,
        @Query(value = "profileId") profileId: String
    ): Response<Profile>

    @POST("Profile/Create")
    suspend fun createProfile(
        @Header(Authorization) authToken: String,
        @Body login: CreateProfile
    ): Response<Profile>

    @POST("Profile/Update")
    suspend fun updateProfile(
        @Header(Authorization) authToken: String,
        @Body login: UpdateProfile
    ): Response<Profile>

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

    @DELETE("Profile/Delete")
    suspend fun removeProfile(
        @Header(Authorization) authToken: String,
        @Query(value = "profileId") profileId: String
    ): Response<ResultBoolean>

    @GET("Subscription/checkSubscription")
    suspend fun checkSubscription(
        @Header(Authorization) authToken: String
    ): Response<Subscription>

    /**
     * This request is identical to the one checkPremium sends: same method, path, header and body
     * type.
     */
    @POST("Subscription")
    suspend fun addPremium(
        @Header(Authorization) authToken: String,
        @Body receipt: PremiumReceipt
    ): Response<PremiumResponse>

    @GET("Bike/CheckRegisterBike")
    suspend fun getRegisters(
        @Header(Authorization) authToken: String,
    ): Response<ResultRegisterBike>

    /**
     * The query key comes from the annotation value, so idReference is sent as bikeReference. The
     * same holds for unregisterQuamerelDevice below.
     */
    @POST("Bike/RegisterBike")
    suspend fun registerQuamerelDevice(
        @Header(Authorization) authToken: String,
        @Query(value = "bikeReference") idReference: String
    ): Response<ResultRegisterBike>

    @DELETE("Bike/UnregisterBike")
    suspend fun unregisterQuamerelDevice(
        @Header(Authorization) authToken: String,
        @Query(value = "bikeReference") idReference: String
    ): Response<ResultUnregisterBike>

    /**
     * Shares its path with getBikeTrainingDetail; the two differ only in the type the response is
     * decoded into, so the caller picks the method that matches the training it expects.
     */
    @GET("Training/Get")
    suspend fun getTrainingDetail(
        @Header(Authorization) authToken: String,
        @Query(value = "trainingId") trainingId: String
    ): Response<TrainingData>

    @GET("Training/Get")
    suspend fun getBikeTrainingDetail(
        @Header(Authorization) authToken: String,
        @Query(value = "trainingId") trainingId: String
    ): Response<BikeTrainingData>

    /**
     * Shares its path with addNewBikeSession; the body type alone decides which fields are posted.
     */
    @POST("Training/Add")
    suspend fun addNewSession(
        @Header(Authorization) authToken: String,
        @Body sessionData: SessionData
    ): Response<DetailSession>

    @POST("Training/Add")
    suspend fun addNewBikeSession(
        @Header(Authorization) authToken: String,
        @Body bikeSessionData: BikeSessionData
    ): Response<DetailSession>

    @GET("Profile/GetMonthSummary")
    suspend fun getMonthSummary(
        @Header(Authorization) authToken: String,
        @Query(value = "profileId") profileId: String,
    ): Response<List<DaysHistorial>>

    @GET("Profile/GetHistorical")
    suspend fun getHistoricalProfile(
        @Header(Authorization) authToken: String,
        @QueryMap map: Map<String, String>
    ): Response<FilterPageHistorical>

    /**
     * Identical to addPremium, so calling either one posts the same receipt to the same
     * Subscription path.
     */
    @POST("Subscription")
    suspend fun checkPremium(
        @Header(Authorization) authToken: String,
        @Body receipt: PremiumReceipt
    ): Response<PremiumResponse>

}

const val Authorization = "Authorization"
