package app.repository

import app.api.Result
import app.api.SolvarenService
import app.session.Session
import app.storymap.safeApiCall
import de.solvaren.solvaren.network.models.statistics.StatisticResponse
import de.solvaren.solvaren.network.models.statistics.StatisticsResponse
import java.util.Locale

/**
 * Statistics of a date range: the user's own, and the user's against the community's.
 */
class StatisticRepository(
    private val session: Session,
    private val trackerApi: SolvarenService
) {

    /**
     * Throws if the session holds no access token.
     */
    private val authToken: String
        get() = session.getAccessTokenResponse()!!.auth

    /**
     * The user's statistic and the community's, in that order.
     */
    suspend fun getStatistics(range: String): Result<StatisticsResponse> = safeApiCall {
        trackerApi.getStatistics(authToken, Locale.getDefault().language, range)
    }

    /**
     * The user's own statistic.
     */
    suspend fun loadStatistics(range: String): Result<StatisticResponse> = safeApiCall {
        trackerApi.getUserStatistic(authToken, Locale.getDefault().language, range)
    }
}
