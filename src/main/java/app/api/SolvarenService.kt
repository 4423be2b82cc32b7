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
import retrofit2.Response as t_2
import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2
import retrofit2.http.QueryMap as u_2

/**
 * Network API; authenticated endpoints take the Authorization header value as a parameter from the
 * caller.
 */
interface SolvarenService {
    @f_2("/json_api/tracking_validity")
    suspend fun getTrackingValidity(@i_2("Authorization") key: String): t_2<TrackingValidityResponse>

    @f_2("/json_api/surveys")
    suspend fun getSurveys(@i_2("Authorization") key: String): t_2<SurveysResponse>

    /**
     * The range goes into the path, so its text must be a path segment the server accepts.
     */
    @f_2("/json_api/statistics/{range}")
    suspend fun getStatistics(
        @i_2("Authorization") key: String,
        @i_2("Accept-Language") locale: String,
        @s_2("range") range: String
    ): t_2<StatisticsResponse>

    @f_2("/json_api/statistics/{range}/user")
    suspend fun getUserStatistic(
        @i_2("Authorization") key: String,
        @i_2("Accept-Language") locale: String,
        @s_2("range") range: String
    ): t_2<StatisticResponse>

    @f_2("/api/purposes")
    suspend fun getPurposes(
        @i_2("Authorization") key: String,
        @i_2("Accept-Language") locale: String
    ): t_2<PurposesResponse>

    @f_2("/api/modes")
    suspend fun getModes(
        @i_2("Authorization") key: String,
        @i_2("Accept-Language") locale: String
    ): t_2<ModesResponse>

    @f_2("/api/storyline/{day}")
    suspend fun getStoryline(
        @i_2("Authorization") key: String,
        @i_2("Accept-Language") locale: String,
        @s_2("day") day: String
    ): t_2<StorylineResponse>

    @f_2("/api/days")
    suspend fun getDays(@i_2("Authorization") key: String): t_2<DaysResponse>

    /**
     * Token and activation requests send no Authorization header, since they produce the access
     * token response.
     */
    @o_2("/api/token")
    suspend fun postToken(
        @i_2("Accept-Language") locale: String,
        @a_2 credentials: UserCredentials
    ): t_2<AccessTokenResponse>

    @o_2("/api/activation")
    suspend fun postActivation(@a_2 credentials: ActivationToken): t_2<AccessTokenResponse>

    /**
     * Deleting the user still returns a UserResponse body.
     */
    @b_2("/json_api/user")
    suspend fun deleteUser(@i_2("Authorization") key: String): t_2<UserResponse>

    /**
     * Endpoints typed as Unit expect no useful body.
     */
    @o_2("/api/device_token")
    suspend fun postDeviceToken(
        @i_2("Authorization") key: String,
        @a_2 deviceToken: DeviceToken
    ): t_2<Unit>

    /**
     * Updates to stays, tracks and days use the annotation at n_2, with the item id or day in the
     * path.
     */
    @n_2("/api/stays/{id}")
    suspend fun updateStay(
        @i_2("Authorization") key: String,
        @s_2("id") id: Long,
        @a_2 stayUpdate: UpdateStay
    ): t_2<Unit>

    @n_2("/api/tracks/{id}")
    suspend fun updateTrack(
        @i_2("Authorization") key: String,
        @s_2("id") id: Long,
        @a_2 trackUpdate: UpdateTrack
    ): t_2<Unit>

    @n_2("/api/days/{day}")
    suspend fun confirmDay(
        @i_2("Authorization") key: String,
        @s_2("day") day: String,
        @a_2 dayUpdate: ConfirmDay
    ): t_2<Unit>

    /**
     * The map is passed as a whole through u_2, one entry per case message with its boolean.
     */
    @p_2("/json_api/timetable_match_falsifications/{id}")
    suspend fun postTimetableMatchFalsifications(
        @i_2("Authorization") key: String,
        @i_2("Accept-Language") locale: String,
        @s_2("id") id: Long,
        @u_2 case_message_pairs: Map<String, Boolean>
    ): t_2<Unit>

    /**
     * Creating an annotation returns the annotation response; later updates and deletes address it
     * by uuid.
     */
    @o_2("/json_api/user_gap_annotations")
    suspend fun postUserGapAnnotation(
        @i_2("Authorization") key: String,
        @i_2("Accept-Language") locale: String,
        @a_2 userGapAnnotation: UserGapAnnotation
    ): t_2<UserGapAnnotationResponse>

    @n_2("/json_api/user_gap_annotations/{uuid}")
    suspend fun updateUserGapAnnotation(
        @i_2("Authorization") key: String,
        @i_2("Accept-Language") locale: String,
        @s_2("uuid") uuid: String,
        @a_2 userGapAnnotation: UserGapAnnotation
    ): t_2<UserGapAnnotationResponse>

    @b_2("/json_api/user_gap_annotations/{uuid}")
    suspend fun deleteUserGapAnnotation(
        @i_2("Authorization") key: String,
        @s_2("uuid") uuid: String
    ): t_2<UserGapAnnotationResponse>
}
