/*
 * Declares the backend's Retrofit endpoints as suspend functions that return raw Response objects,
 * so callers inspect the status and the body themselves. Every call except postToken and
 * postActivation sends the access key in the Authorization header, and many also send the locale
 * in Accept-Language. Paths mix the /api and /json_api prefixes. Segments such as the day, range,
 * id or uuid are filled from @Path arguments.
 */
package app.api

import de.solvaren.solvaren.network.models.commons.ModesResponse
import de.solvaren.solvaren.network.models.commons.PurposesResponse
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.ActivationToken
import de.solvaren.solvaren.network.models.credentials.DeviceToken
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.days.DaysResponse
import de.solvaren.solvaren.network.models.statistics.StatisticResponse
import de.solvaren.solvaren.network.models.statistics.StatisticsResponse
import de.solvaren.solvaren.network.models.storyline.StorylineResponse
import de.solvaren.solvaren.network.models.survey.SurveysResponse
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import de.solvaren.solvaren.network.models.updates.ConfirmDay
import de.solvaren.solvaren.network.models.updates.UpdateStay
import de.solvaren.solvaren.network.models.updates.UpdateTrack
import de.solvaren.solvaren.network.models.user.UserResponse
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface SolvarenService {
    @GET("/json_api/tracking_validity")
    suspend fun getTrackingValidity(@Header("Authorization") key: String): Response<TrackingValidityResponse>

    @GET("/json_api/surveys")
    suspend fun getSurveys(@Header("Authorization") key: String): Response<SurveysResponse>

    /**
     * The range value is inserted into the URL, so one endpoint serves each range. The same path
     * with /user appended returns a single StatisticResponse instead of a StatisticsResponse.
     */
    @GET("/json_api/statistics/{range}")
    suspend fun getStatistics(
        @Header("Authorization") key: String,
        @Header("Accept-Language") locale: String,
        @Path("range") range: String
    ): Response<StatisticsResponse>

    @GET("/json_api/statistics/{range}/user")
    suspend fun getUserStatistic(
        @Header("Authorization") key: String,
        @Header("Accept-Language") locale: String,
        @Path("range") range: String
    ): Response<StatisticResponse>

    @GET("/api/purposes")
    suspend fun getPurposes(
        @Header("Authorization") key: String,
        @Header("Accept-Language") locale: String
    ): Response<PurposesResponse>

    @GET("/api/modes")
    suspend fun getModes(
        @Header("Authorization") key: String,
        @Header("Accept-Language") locale: String
    ): Response<ModesResponse>

    /**
     * The day goes into the path as a plain string, in whatever format the caller passes, with no
     * parsing here.
     */
    @GET("/api/storyline/{day}")
    suspend fun getStoryline(
        @Header("Authorization") key: String,
        @Header("Accept-Language") locale: String,
        @Path("day") day: String
    ): Response<StorylineResponse>

    @GET("/api/days")
    suspend fun getDays(@Header("Authorization") key: String): Response<DaysResponse>

    /**
     * Logs in with UserCredentials and sends no Authorization header. postActivation does the same
     * with an ActivationToken, and both return an AccessTokenResponse.
     */
    @POST("/api/token")
    suspend fun postToken(
        @Header("Accept-Language") locale: String,
        @Body credentials: UserCredentials
    ): Response<AccessTokenResponse>

    @POST("/api/activation")
    suspend fun postActivation(@Body credentials: ActivationToken): Response<AccessTokenResponse>

    /**
     * Deletes the user identified by the key in the Authorization header, since the path carries
     * no id.
     */
    @DELETE("/json_api/user")
    suspend fun deleteUser(@Header("Authorization") key: String): Response<UserResponse>

    /**
     * The Response<Unit> type means callers read only the status of this call, not a parsed body.
     */
    @POST("/api/device_token")
    suspend fun postDeviceToken(
        @Header("Authorization") key: String,
        @Body deviceToken: DeviceToken
    ): Response<Unit>

    /**
     * Updates to stays, tracks and days are PATCH requests, with the item id or day in the path.
     */
    @PATCH("/api/stays/{id}")
    suspend fun updateStay(
        @Header("Authorization") key: String,
        @Path("id") id: Long,
        @Body stayUpdate: UpdateStay
    ): Response<Unit>

    /**
     * Has the same shape as updateStay but targets /api/tracks; the Long id becomes the last path
     * segment, so id 42 yields /api/tracks/42.
     */
    @PATCH("/api/tracks/{id}")
    suspend fun updateTrack(
        @Header("Authorization") key: String,
        @Path("id") id: Long,
        @Body trackUpdate: UpdateTrack
    ): Response<Unit>

    /**
     * Confirms a day addressed by a string day segment, as in getStoryline, rather than by a
     * numeric id.
     */
    @PATCH("/api/days/{day}")
    suspend fun confirmDay(
        @Header("Authorization") key: String,
        @Path("day") day: String,
        @Body dayUpdate: ConfirmDay
    ): Response<Unit>

    /**
     * The map is passed as a whole through QueryMap, one entry per case message with its boolean.
     */
    @PUT("/json_api/timetable_match_falsifications/{id}")
    suspend fun postTimetableMatchFalsifications(
        @Header("Authorization") key: String,
        @Header("Accept-Language") locale: String,
        @Path("id") id: Long,
        @QueryMap case_message_pairs: Map<String, Boolean>
    ): Response<Unit>

    /**
     * Creates an annotation by POSTing to the collection, whereas update and delete address a
     * single annotation by uuid in the path.
     */
    @POST("/json_api/user_gap_annotations")
    suspend fun postUserGapAnnotation(
        @Header("Authorization") key: String,
        @Header("Accept-Language") locale: String,
        @Body userGapAnnotation: UserGapAnnotation
    ): Response<UserGapAnnotationResponse>

    /**
     * Sends the whole UserGapAnnotation as the PATCH body for the annotation at that uuid.
     */
    @PATCH("/json_api/user_gap_annotations/{uuid}")
    suspend fun updateUserGapAnnotation(
        @Header("Authorization") key: String,
        @Header("Accept-Language") locale: String,
        @Path("uuid") uuid: String,
        @Body userGapAnnotation: UserGapAnnotation
    ): Response<UserGapAnnotationResponse>

    /**
     * Unlike create and update, this call sends no Accept-Language header, yet it still returns a
     * UserGapAnnotationResponse.
     */
    @DELETE("/json_api/user_gap_annotations/{uuid}")
    suspend fun deleteUserGapAnnotation(
        @Header("Authorization") key: String,
        @Path("uuid") uuid: String
    ): Response<UserGapAnnotationResponse>
}
