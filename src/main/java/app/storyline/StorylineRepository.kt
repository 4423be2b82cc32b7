/*
 * Wraps the tracker API for reading days and per-date storylines, and for sending corrections to
 * days, timetable-matched stations, stays, tracks and user gap annotations. Each method reads the
 * auth token from the session at call time and runs the request inside safeApiCall, returning its
 * Result instead of the raw response. Several calls also send the current language code from the
 * default Locale. The class keeps no mutable state of its own, so its methods can be called in any
 * order.
 */
package app.storyline

import app.api.SolvarenService
import app.api.Result
import app.session.Session
import app.storymap.safeApiCall
import de.solvaren.solvaren.network.models.days.DaysResponse
import de.solvaren.solvaren.network.models.storyline.StorylineResponse
import de.solvaren.solvaren.network.models.updates.ConfirmDay
import de.solvaren.solvaren.network.models.updates.UpdateStations
import de.solvaren.solvaren.network.models.updates.UpdateStay
import de.solvaren.solvaren.network.models.updates.UpdateTrack
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationResponse
import java.util.Locale

class StorylineRepository(
    private val session: Session,
    private val trackerApi: SolvarenService
) {

    /**
     * Re-read on every access, so each request uses the session's latest token; the !! throws
     * NullPointerException when the session holds no token response.
     */
    private val authToken: String
        get() = session.getAccessTokenResponse()!!.auth

    suspend fun getDays(): Result<DaysResponse> = safeApiCall {
        trackerApi.getDays(authToken)
    }

    suspend fun getStoryline(date: String): Result<StorylineResponse> {
        // Two-letter ISO language code, e.g. "de" for a German default locale, read fresh on each
        // call.
        val lang = Locale.getDefault().language
        return safeApiCall { trackerApi.getStoryline(authToken, lang, date) }
    }

    // -- Day Validation -------
    suspend fun confirmDay(day: ConfirmDay, date: String): Result<Unit> = safeApiCall {
        trackerApi.confirmDay(authToken, date, day)
    }

    // -- Timetable Matching Stations -------
    suspend fun updateStations(
        updateStations: UpdateStations,
        timetableMatchId: Long
    ): Result<Unit> {
        val lang = Locale.getDefault().language

        // Keys name the two station flags passed to the falsification call, each paired with the
        // matching value from updateStations.
        val falsifiedMatchings = mapOf(
            "start_station_misdetected" to updateStations.misdetectedStartStation,
            "end_station_misdetected" to updateStations.misdetectedEndStation
        )

        return safeApiCall {
            trackerApi.postTimetableMatchFalsifications(
                authToken,
                lang,
                timetableMatchId,
                falsifiedMatchings
            )
        }
    }

    // -- Stay -------
    suspend fun updateStay(
        updateStay: UpdateStay,
        stayId: Long
    ): Result<Unit> {
        return safeApiCall { trackerApi.updateStay(authToken, stayId, updateStay) }
    }

    // -- Track -------
    suspend fun updateTrack(
        updateTrack: UpdateTrack,
        trackId: Long
    ): Result<Unit> {
        return safeApiCall { trackerApi.updateTrack(authToken, trackId, updateTrack) }
    }

    // -- User Gap -------
    suspend fun addUserGapAnnotation(
        userGap: UserGapAnnotation
    ): Result<UserGapAnnotationResponse> {
        val lang = Locale.getDefault().language
        return safeApiCall { trackerApi.postUserGapAnnotation(authToken, lang, userGap) }
    }

    /**
     * Annotations are addressed by a String id, unlike the Long ids of stays and tracks.
     */
    suspend fun updateUserGapAnnotation(
        id: String,
        userGap: UserGapAnnotation
    ): Result<UserGapAnnotationResponse> {
        val lang = Locale.getDefault().language
        return safeApiCall { trackerApi.updateUserGapAnnotation(authToken, lang, id, userGap) }
    }

    suspend fun deleteUserGapAnnotation(
        id: String
    ): Result<UserGapAnnotationResponse> {
        // Unlike add and update, deletion sends no language code.
        return safeApiCall { trackerApi.deleteUserGapAnnotation(authToken, id) }
    }
}
